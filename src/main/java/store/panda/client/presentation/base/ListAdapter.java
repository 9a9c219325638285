/*
 * RecyclerView adapter over its own item list. setItems triggers a full refresh, while single adds
 * and removes use item-level notify calls; subclasses create the holders.
 */
package store.panda.client.presentation.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<E> extends RecyclerView.Adapter<ItemViewHolder<E>> {
    private List<E> items = new ArrayList<>();

    public void setItems(List<E> items) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not seen. Passing null leaves the adapter empty.
        this.items.clear();
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<E> getItems() {
        // Returns the live internal list, and editing it directly skips the notify calls.
        return items;
    }

    public void addItemBefore(E item, E greaterThan) {
        // If greaterThan is absent, indexOf returns -1 and the item goes first. For example, with
        // [a, b] and greaterThan = b, x is inserted at 1, giving [a, x, b].
        int pos = this.items.indexOf(greaterThan);
        if (pos < 0) pos = 0;
        this.items.add(pos, item);
        notifyItemInserted(pos);
    }

    public void addItem(E item) {
        this.items.add(item);
        notifyItemInserted(this.items.size()-1);
    }

    public void removeItem(E item) {
        int pos = this.items.indexOf(item);
        // A missing item is ignored and no notification is sent.
        if (pos >= 0) {
            items.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<E> holder, int position) {
        if (items.size() > 0) holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
