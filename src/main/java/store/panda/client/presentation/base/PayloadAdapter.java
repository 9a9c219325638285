package store.panda.client.presentation.base;

import java.util.List;

/**
 * A BaseAdapter whose partial updates (notifyItemChanged with a payload) bind the item in full, as
 * RecyclerView does by default, and then reach the holder's bindPayloads with the first payload.
 */
public abstract class PayloadAdapter<T> extends BaseAdapter<T> {

    public List<T> getData() {
        return getItems();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
        if (!payloads.isEmpty()) {
            holder.bindPayloads(payloads.get(0), getItems().get(position));
        }
    }
}
