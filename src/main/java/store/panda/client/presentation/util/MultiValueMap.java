/*
 * LinkedHashMap from keys to lists of values that keeps key insertion order. addValue appends to a
 * key's list and creates a LinkedList the first time the key is seen.
 */
package store.panda.client.presentation.util;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class MultiValueMap<K, V> extends LinkedHashMap<K, List<V>> {

    public void addValue(K key, V value) {
        List<V> list;
        // Duplicate values are kept; each call appends exactly one element.
        if (containsKey(key)) {
            list = get(key);
        } else {
            list = new LinkedList<>();
            put(key, list);
        }
        list.add(value);
    }

}
