/*
 * Null-aware equality: the same reference, or two nulls, is true, and null against non-null is
 * false.
 */
package com.jalvibex.library.util;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
