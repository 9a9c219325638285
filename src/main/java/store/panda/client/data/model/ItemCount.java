/*
 * Immutable wrapper around a single integer count set at construction.
 */
package store.panda.client.data.model;

public class ItemCount {
    private int count;

    public ItemCount(int count) {this.count = count;}

    public int getCount() {
        return count;
    }
}
