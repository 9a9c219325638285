/*
 * Emptiness checks for collections and arrays that count a null reference as empty, so callers
 * need no separate null test.
 */
package com.jalvibex.library.util;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
