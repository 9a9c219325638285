package com.jalvibex.library.events;

/** Levels of app log entries, with android.util.Log's numbers. */
public enum JalvibexLogLevel {
    Verbose(2),
    Debug(3),
    Info(4),
    Warning(5),
    Error(6);

    private final int value;

    JalvibexLogLevel(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    /** Null for a number no level has. */
    public static JalvibexLogLevel fromIntValue(int value) {
        for (JalvibexLogLevel level : values()) {
            if (level.value == value) {
                return level;
            }
        }
        return null;
    }
}
