/*
 * Item holder with click-driven selection. bind shows the selected or normal look according to the
 * SelectionCallback's isSelected for this holder's group, then installs the click and long-click
 * listeners. A long click on a selectable item outside selection mode calls enterSelection. A
 * plain click updates the shown look and always reports to toggleSelection. Subclasses supply
 * getGroupId and may override the clickable view, background resources and selection key, and can
 * react through onSelectionStateChanged and onSelectionModeEntered.
 */
package store.panda.client.presentation.base;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import store.panda.client.R;
import store.panda.client.data.model.Identifiable;

public abstract class SelectableViewHolder<T extends Identifiable> extends RecyclerView.ViewHolder {
    protected SelectionCallback<T> listener;
    private boolean rippleEnabled;

    public SelectableViewHolder(View itemView, SelectionCallback<T> listener, boolean rippleEnabled) {
        super(itemView);
        this.listener = listener;
        this.rippleEnabled = rippleEnabled;
    }

    public abstract String getGroupId();

    public void bind(T item, int groupItemsAmount) {
        bind(item, groupItemsAmount, null);
    }

    public void bind(T item, int groupItemsAmount, final String groupId) {
        // Selection is looked up by the item id in the set keyed by getGroupId(), not by the
        // groupId argument.
        if (listener.isSelected(item.getId(), getGroupId())) {
            showSelectedState();
        } else {
            showNormalState();
        }
        // Each bind replaces the listeners, so a recycled holder acts on its newly bound item. A
        // click shows the selected look only in selection mode on a not-yet-selected item;
        // otherwise, including any click outside selection mode, it shows the normal look.
        getClickableView().setOnClickListener((view) -> {
            if (listener.isSelectable(item)) {
                if (listener.isSelectionMode() && !listener.isSelected(item.getId(), getGroupId())) {
                    showSelectedState();
                    onSelectionStateChanged(true);
                } else {
                    showNormalState();
                    onSelectionStateChanged(false);
                }
            }
            // This runs even when the item is not selectable. The last three arguments fill
            // toggleSelection's groupId, id and ownerGroupId in that order. With the default
            // getSelectionKey, id and ownerGroupId are equal.
            listener.toggleSelection(item, getAdapterPosition(), groupItemsAmount, groupId, getGroupId(), getSelectionKey());
        });
        getClickableView().setOnLongClickListener((view) -> {
            if (listener.isSelectable(item) && !listener.isSelectionMode()) {
                showSelectedState();
                listener.enterSelection(item, getAdapterPosition(), groupItemsAmount, getGroupId(), getSelectionKey());
                onSelectionModeEntered();
            }
            // Returning true consumes the long click even when nothing was done, so no click event
            // follows it.
            return true;
        });
    }

    /**
     * By default the selection key is the group id; subclasses can override it to key the owner
     * set separately.
     */
    public String getSelectionKey() {
        return getGroupId();
    }

    public void onSelectionStateChanged(boolean selected) {
    }

    public void onSelectionModeEntered() {
    }

    private void showSelectedState() {
        Drawable bg = itemView.getResources().getDrawable(getSelectedBackgroundRes());
        // View.setForeground exists from API 23 (M). From M on, the selected drawable is laid over
        // the background; below M it replaces the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getClickableView().setForeground(bg);
        else
            getClickableView().setBackground(bg);
    }

    private void showNormalState() {
        Drawable bg = itemView.getResources().getDrawable(getNormalBackgroundRes());
        // From M on, the normal state shows either the theme's selectableItemBackground as a
        // foreground, when ripple is enabled, or no foreground at all. The normal drawable is
        // applied only below M. Any exception while resolving the ripple falls back to no
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (rippleEnabled) {
                    TypedValue outValue = new TypedValue();
                    itemView.getContext().getTheme()
                            .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    bg = itemView.getResources().getDrawable(outValue.resourceId, itemView.getContext().getTheme());
                    getClickableView().setForeground(bg);
                } else {
                    getClickableView().setForeground(null);
                }
            } catch (Exception ex) {
                getClickableView().setForeground(null);
            }
        } else {
            getClickableView().setBackground(bg);
        }
    }

    public int getNormalBackgroundRes() {
        return R.drawable.bg_item_normal;
    }

    public int getSelectedBackgroundRes() {
        return R.drawable.bg_item_selected;
    }

    public View getClickableView() {
        return itemView;
    }

    /**
     * Implemented by SelectionAdapter. enterSelection receives the holder's getGroupId() and
     * getSelectionKey() as groupId and ownerGroupId.
     */
    public interface SelectionCallback<Q extends Identifiable> {

        boolean isSelectable(Q item);

        boolean isSelectionMode();

        boolean isSelected(String id, String groupId);

        void enterSelection(Q item, int groupPos, int groupItemsAmount, String groupId, String ownerGroupId);

        void toggleSelection(Q item, int pos, int groupItemsAmount, String groupId, String id, String ownerGroupId);
    }
}
