/*
 * Pairs a view-type tag with the payload for one adapter row; the adapter branches on the tag and
 * casts the payload to match.
 */
package store.panda.client.presentation.screens.achievements.adapter;

public class AdapterItem<T> {
    private int type;
    private T data;

    public AdapterItem(final int type, final T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
