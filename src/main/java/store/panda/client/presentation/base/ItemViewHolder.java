/*
 * RecyclerView holder that subclasses bind to a single item. bindExtra receives an extra object
 * together with the item and does nothing unless overridden.
 */
package store.panda.client.presentation.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemViewHolder<E> extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }

    public void bindExtra(Object extra, E item) {
    }

    public abstract void bind(E item);
}
