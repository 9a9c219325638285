package store.panda.client.presentation.base;

import java.util.List;

/**
 * A BaseAdapter whose partial updates (notifyItemChanged with a payload) reach the holder's
 * bindPayloads with the first payload, instead of a full bind.
 */
public abstract class BaseAdapter2<T> extends BaseAdapter<T> {

    public List<T> getData() {
        return getItems();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindPayloads(payloads.get(0), getItems().get(position));
        }
    }
}
