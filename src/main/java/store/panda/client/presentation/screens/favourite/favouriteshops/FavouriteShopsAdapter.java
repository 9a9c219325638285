/*
 * Lists favourite shops on top of the paging adapter and tracks which row positions have a removal
 * in progress. Holders are created with the listener set at that time. Each is bound with the shop
 * at its position and whether that position is in the loading set. showItemLoading,
 * hideItemLoading and removeItemAt change the set and notify the row so it rebinds. Because
 * positions are stored rather than shops, a removal renumbers the set so it keeps pointing at the
 * same rows.
 */
package store.panda.client.presentation.screens.favourite.favouriteshops;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import store.panda.client.R;
import store.panda.client.data.model.Shop;
import store.panda.client.presentation.delegates.paging.PagingAdapter;

public class FavouriteShopsAdapter extends PagingAdapter {

    /**
     * Stores positions, not shops, so entries must be renumbered whenever a row is removed.
     */
    private Set<Integer> loadingPositions = new HashSet<>();
    private FavouriteShopViewHolder.FavouriteShopListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds FavouriteShopViewHolder.
        bindViewHolder((FavouriteShopViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShopViewHolder(parent, viewType);
    }

    public FavouriteShopViewHolder createShopViewHolder(ViewGroup parent, int viewType) {
        // The listener is captured at creation, so setListener must be called before rows are
        // created; holders made earlier keep the listener they were given.
        return new FavouriteShopViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite_shop, parent, false),
                listener);
    }

    public void bindViewHolder(FavouriteShopViewHolder viewHolder, int position) {
        // Runs the paging adapter's own bind logic before the row is filled in.
        super.onBindViewHolder(viewHolder, position);
        Shop item = (Shop) getItems().get(position);
        boolean isLoading = loadingPositions.contains(position);
        viewHolder.bind(item, isLoading);
    }

    public void addShops(List<Shop> shops) {
        int oldSize = getItems().size();
        addItems(shops);
        // oldSize is read before adding, so the inserted range starts after the last existing
        // item. For example, 50 items plus 20 new ones notifies positions 50 to 69.
        notifyItemRangeInserted(oldSize, shops.size());
    }

    public void clearShops() {
        clear();
        // Loading positions are dropped too; otherwise they would mark rows of the next list.
        loadingPositions.clear();
    }

    public void setListener(FavouriteShopViewHolder.FavouriteShopListener listener) {
        this.listener = listener;
    }

    public void showItemLoading(int position) {
        loadingPositions.add(position);
        notifyItemChanged(position);
    }

    public void hideItemLoading(int position) {
        // Through autoboxing this calls the Set's remove(Object), so it removes the value, not an
        // index.
        loadingPositions.remove(position);
        notifyItemChanged(position);
    }

    public void removeItemAt(int position) {
        getItems().remove(position);
        Set<Integer> shifted = new HashSet<>();
        // Rebuilds the set: positions before the removed row stay, positions after it move down by
        // one, and the removed row's own entry is dropped. For example, {2, 5, 7} after removing 5
        // becomes {2, 6}.
        for (Integer loadingPosition : loadingPositions) {
            if (loadingPosition < position) {
                shifted.add(loadingPosition);
            } else if (loadingPosition > position) {
                shifted.add(loadingPosition - 1);
            }
        }
        loadingPositions = shifted;
        // Notified only after both the list and the set are updated, so rebinding rows see
        // consistent data.
        notifyItemRemoved(position);
    }

}
