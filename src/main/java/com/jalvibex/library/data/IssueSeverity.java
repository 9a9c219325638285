/*
 * Report severity levels, each tied to a fixed integer from 1 to 5, with a lookup from the integer
 * back to the level.
 */
package com.jalvibex.library.data;

public enum IssueSeverity {
    Low(1),
    Medium(2),
    High(3),
    Critical(4),
    Blocker(5);

    private final int value;

    IssueSeverity(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    /** Null for a value no severity has. */
    public static IssueSeverity fromIntValue(int value) {
        // A linear scan over the five levels; for example, 3 gives High, and 0 or 6 gives null.
        for (IssueSeverity severity : values()) {
            if (severity.value == value) {
                return severity;
            }
        }
        return null;
    }
}
