package com.jalvibex.library.util;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** Orders two timestamps, oldest first. */
    public static int compare(long first, long second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }
}
