package store.panda.client.presentation.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list row that shows one item of type T. bind(item) shows the whole item (by default through
 * bindItem); the payload forms rebind only the part a change names and do nothing by default.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item) {
        bindItem(item);
    }

    public void bindItem(T item) {
    }

    public void bind(Object payload, T item) {
    }

    public void bindPayloads(Object payload, Object item) {
    }
}
