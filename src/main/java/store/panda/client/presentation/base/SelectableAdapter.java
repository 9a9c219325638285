/*
 * Selection state lives in selectedIds, a map from each holder's ids key to the set of selected
 * item ids, so rows of different groups are tracked apart. Holders call isSelected, onItemClick
 * and onItemLongClick through ItemClickListener and paint the state they get back. toggle keeps
 * the map and reports the total count to the SelectionListener. Only clearSelection leaves
 * selection mode and empties the map.
 */
package store.panda.client.presentation.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import store.panda.client.data.model.Identifiable;

/**
 * A list whose rows can be picked several at a time: a long click starts selection mode, then
 * clicks toggle rows; outside selection mode a click goes to onCardSelected.
 */
public abstract class SelectableAdapter<T extends Identifiable, V extends SelectableAdapterViewHolder<T>>
        extends RecyclerView.Adapter<V> implements SelectableAdapterViewHolder.ItemClickListener<T> {

    private final Map<String, Set<String>> selectedIds = new HashMap<>();
    private boolean selectionMode;
    private SelectionListener listener;

    public abstract List<T> getItems();

    public abstract void onCardSelected(T item);

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        selectionMode = false;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * A copy of the selected ids, grouped under each holder's ids key.
     */
    public HashMap<String, HashSet<String>> getSelectedItems() {
        HashMap<String, HashSet<String>> selected = new HashMap<>();
        for (Map.Entry<String, Set<String>> entry : selectedIds.entrySet()) {
            selected.put(entry.getKey(), new HashSet<>(entry.getValue()));
        }
        return selected;
    }

    @Override
    public boolean isSelected(String idsKey, String id) {
        Set<String> ids = selectedIds.get(idsKey);
        return ids != null && ids.contains(id);
    }

    @Override
    public boolean onItemClick(T item, String idsKey) {
        if (!selectionMode) {
            onCardSelected(item);
            return false;
        }
        return toggle(item, idsKey);
    }

    @Override
    public boolean onItemLongClick(T item, String idsKey) {
        if (selectionMode) {
            // A long click during selection mode changes nothing; it only reports the row's
            // current state so the holder repaints it unchanged.
            return isSelected(idsKey, item.getId());
        }
        selectionMode = true;
        if (listener != null) listener.onSelectionModeEnabled();
        return toggle(item, idsKey);
    }

    private boolean toggle(T item, String idsKey) {
        Set<String> ids = selectedIds.get(idsKey);
        if (ids == null) {
            ids = new HashSet<>();
            selectedIds.put(idsKey, ids);
        }
        // add returns true when the id was absent, so the row becomes selected; otherwise remove
        // drops it and the expression is false. Example: id already present, add gives false,
        // remove gives true, selected is false.
        boolean selected = ids.add(item.getId()) || !ids.remove(item.getId());
        int amount = 0;
        // The count spans all groups: 2 ids under one key and 1 under another report 3. Sets
        // emptied by toggling stay in the map but add 0.
        for (Set<String> set : selectedIds.values()) amount += set.size();
        if (listener != null) listener.onSelectedAmountChanged(amount);
        return selected;
    }

    public interface SelectionListener {
        void onSelectionModeEnabled();

        void onSelectedAmountChanged(int amount);
    }
}
