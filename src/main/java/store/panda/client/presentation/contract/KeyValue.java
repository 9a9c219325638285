/*
 * Holds a key and a value as two final strings fixed at construction.
 */
package store.panda.client.presentation.contract;

public class KeyValue {
    private final String key;
    private final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
