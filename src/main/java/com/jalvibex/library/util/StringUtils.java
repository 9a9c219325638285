/*
 * True for null or a zero-length string; a string of spaces counts as not empty.
 */
package com.jalvibex.library.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
