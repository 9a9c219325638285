/*
 * DiffUtil item callback that compares items only with equals for both checks. An edited item
 * therefore counts as removed and inserted rather than changed, and items must not be null.
 */
package store.panda.client.presentation.base;

public class DiffCallback<T> extends android.support.v7.util.DiffUtil.ItemCallback<T> {
    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return oldItem.equals(newItem);
    }
}
