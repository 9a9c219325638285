package com.jalvibex.library.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortedLists {
    private SortedLists() {
    }

    /** Binary search in a list sorted by the comparator; -1 when the key is absent. */
    public static <T> int indexOf(List<? extends T> list, T key, Comparator<? super T> comparator) {
        int index = Collections.binarySearch(list, key, comparator);
        return index >= 0 ? index : -1;
    }
}
