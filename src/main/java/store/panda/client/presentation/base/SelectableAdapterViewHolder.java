package store.panda.client.presentation.base;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import store.panda.client.R;
import store.panda.client.data.model.Identifiable;

/**
 * A row that can be selected: a click or long click goes to the listener, and the row shows the
 * selected background while the listener counts its item as selected.
 */
public abstract class SelectableAdapterViewHolder<T extends Identifiable> extends RecyclerView.ViewHolder {
    private final ItemClickListener<T> clickListener;
    private final boolean rippleEnabled;

    public SelectableAdapterViewHolder(View itemView, ItemClickListener<T> clickListener, boolean rippleEnabled) {
        super(itemView);
        this.clickListener = clickListener;
        this.rippleEnabled = rippleEnabled;
    }

    public void bind(T item, int position) {
        showState(clickListener.isSelected(getIdsKey(), item.getId()));
        getRootView().setOnClickListener(view ->
                showState(clickListener.onItemClick(item, getIdsKey())));
        getRootView().setOnLongClickListener(view -> {
            showState(clickListener.onItemLongClick(item, getIdsKey()));
            return true;
        });
    }

    private void showState(boolean selected) {
        View root = getRootView();
        root.setBackgroundResource(selected ? R.drawable.bg_item_selected : getItemBackgroundRes());
        if (rippleEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TypedValue outValue = new TypedValue();
            root.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            root.setForeground(outValue.resourceId != 0 ? root.getContext().getDrawable(outValue.resourceId) : null);
        }
    }

    public View getRootView() {
        return itemView;
    }

    public int getItemBackgroundRes() {
        return R.drawable.bg_item_normal;
    }

    /**
     * The group the item's id is selected under.
     */
    public abstract String getIdsKey();

    public interface ItemClickListener<T> {
        boolean isSelected(String idsKey, String id);

        /**
         * Returns whether the item is selected afterwards.
         */
        boolean onItemClick(T item, String idsKey);

        /**
         * Returns whether the item is selected afterwards.
         */
        boolean onItemLongClick(T item, String idsKey);
    }
}
