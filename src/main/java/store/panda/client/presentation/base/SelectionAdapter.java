/*
 * Adapter that records selection as a map from a key to a set of item ids and serves as the
 * SelectionCallback for its holders. Outside selection mode, a click goes to selectItem. A long
 * click calls enterSelection, which marks the item and the items after it, turns selection mode on
 * and informs the SelectionListener. In selection mode, toggleSelection flips items the same way
 * and reports the new total. clearSelection empties the map and leaves selection mode. The
 * listener must be set before selection mode is used, because it is called without a null check.
 */
package store.panda.client.presentation.base;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import store.panda.client.data.model.Identifiable;

public abstract class SelectionAdapter<T extends Identifiable, V extends SelectableViewHolder<T>>
        extends RecyclerView.Adapter<V>
        implements SelectableViewHolder.SelectionCallback<T> {

    private SelectionListener listener;
    /**
     * An id can be stored under several keys, and getSelectedCount counts it once per key.
     */
    protected HashMap<String, HashSet<String>> selectedIds = new HashMap<>();
    private boolean selectionMode = false;
    private boolean selectable = true;

    public void clearSelection() {
        selectionMode = false;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public abstract List<T> getItems();

    public abstract void selectItem(T item);

    public HashMap<String, HashSet<String>> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public boolean isSelectable(T item) {
        // The item is ignored; a single flag covers every item.
        return selectable;
    }

    @Override
    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public boolean isSelected(String id, String groupId) {
        return selectedIds.containsKey(groupId) && selectedIds.get(groupId).contains(id);
    }

    @Override
    public void toggleSelection(T item, int groupPos, int groupItemsAmount, String groupId, String id, String ownerGroupId) {
        // Outside selection mode a click is a plain selection: selectItem handles it, selectedIds
        // is untouched and the listener is not called.
        if (!selectionMode) {
            selectItem(item);
        } else {
            // Runs when groupId is non-empty and the item is already selected under key id, which
            // guarantees the set for id exists. The ownerGroupId set is created first so the
            // removal below cannot hit null. Afterwards the first row whose item id equals groupId
            // is refreshed.
            if (!TextUtils.isEmpty(groupId) && isSelected(item.getId(), id)) {
                if (!selectedIds.containsKey(ownerGroupId))
                selectedIds.put(ownerGroupId, new HashSet<>());
                selectedIds.get(id).remove(item.getId());
                selectedIds.get(ownerGroupId).remove(groupId);
                for (int i = 0; i < getItems().size(); i++) {
                    Identifiable tracker = getItems().get(i);
                    if (tracker.getId().equals(groupId)) {
                        notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                // For example, with groupPos 3 and groupItemsAmount 2, selectedPos is 4, so the
                // items at 4 and 5 are toggled. The clicked row itself is not notified, because
                // its holder already repainted itself in the click listener.
                int selectedPos = groupPos + 1;
                toggleItemSelection(item, selectedPos, groupItemsAmount, id, ownerGroupId);
                // The range is passed on only when selectedPos + groupItemsAmount does not exceed
                // getItemCount().
                if (selectedPos + groupItemsAmount <= getItemCount())
                    notifyItemRangeChanged(selectedPos, groupItemsAmount);
            }
            listener.onSelectedAmountChanged(getSelectedCount());
        }
    }

    @Override
    public void enterSelection(T item, int groupPos, int groupItemsAmount, String groupId, String ownerGroupId) {
        // Marks the item in the same way as toggleSelection, and only then turns selection mode
        // on, tells the listener the mode is enabled and reports the count.
        int selectedPos = groupPos + 1;
        toggleItemSelection(item, selectedPos, groupItemsAmount, groupId, ownerGroupId);
        if (selectedPos + groupItemsAmount <= getItemCount())
            notifyItemRangeChanged(selectedPos, groupItemsAmount);
        selectionMode = true;
        listener.onSelectionModeEnabled();
        listener.onSelectedAmountChanged(getSelectedCount());
    }

    /**
     * If the item's id is not yet under groupId, it is added there, and the ids of the items from
     * selectedPos up to selectedPos + amount - 1 are added under ownerGroupId; otherwise both are
     * removed. The ownerGroupId set is created only when amount is above zero, since only then do
     * the loops use it. Each position must lie within getItems(), or get throws
     * IndexOutOfBoundsException.
     */
    protected void toggleItemSelection(T item, int selectedPos, int amount, String groupId, String ownerGroupId) {
        if (!selectedIds.containsKey(groupId))
            selectedIds.put(groupId, new HashSet<>());
        if (amount > 0 && !selectedIds.containsKey(ownerGroupId))
            selectedIds.put(ownerGroupId, new HashSet<>());
        if (!selectedIds.get(groupId).contains(item.getId())) {
            selectedIds.get(groupId).add(item.getId());
            int addPos = selectedPos;
            while (addPos < selectedPos + amount) {
                String trackerId = getItems().get(addPos).getId();
                selectedIds.get(ownerGroupId).add(trackerId);
                addPos++;
            }
        } else {
            selectedIds.get(groupId).remove(item.getId());
            int removePos = selectedPos;
            while (removePos < selectedPos + amount) {
                String trackerId = getItems().get(removePos).getId();
                selectedIds.get(ownerGroupId).remove(trackerId);
                removePos++;
            }
        }
    }

    /**
     * Sums the sizes of all sets: empty sets add zero, and an id stored under two keys counts
     * twice.
     */
    protected int getSelectedCount() {
        int count = 0;
        for (String key : selectedIds.keySet()) {
            count += selectedIds.get(key).size();
        }
        return count;
    }

    /**
     * Receives the mode switch and every change in the selected total; it is installed with
     * setSelectionListener.
     */
    public interface SelectionListener {
        void onSelectionModeEnabled();

        void onSelectedAmountChanged(int amount);
    }
}
