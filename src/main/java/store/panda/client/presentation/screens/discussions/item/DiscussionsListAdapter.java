/*
 * RecyclerView adapter that shows discussion items on top of PagingAdapter. Every row is a
 * DiscussionViewHolder sharing the one click listener given at construction. Binding runs the
 * paging base class first, then fills the holder from the DisputeItem at that position, while
 * setDiscussions appends a page and redraws.
 */
package store.panda.client.presentation.screens.discussions.item;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import store.panda.client.data.model.DisputeItem;
import store.panda.client.presentation.delegates.paging.PagingAdapter;

public class DiscussionsListAdapter extends PagingAdapter {

    private DiscussionViewHolder.OnDiscussionClickListener viewHolderListener;

    public DiscussionsListAdapter(DiscussionViewHolder.OnDiscussionClickListener viewHolderListener) {
        this.viewHolderListener = viewHolderListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDiscussionViewHolder((DiscussionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDiscussionViewHolder(parent, viewType);
    }

    public DiscussionViewHolder createDiscussionViewHolder(ViewGroup parent, int viewType) {
        return new DiscussionViewHolder(parent, viewHolderListener);
    }

    public void bindDiscussionViewHolder(DiscussionViewHolder holder, int position) {
        // The base class binding runs for every position before the row is filled; the cast below
        // assumes every stored item is a DisputeItem.
        super.onBindViewHolder(holder, position);
        holder.bind((DisputeItem) getItems().get(position));
    }

    /**
     * Items are appended, not replaced, so a fresh load must clear the list elsewhere first;
     * notifyDataSetChanged then redraws every row.
     */
    public void setDiscussions(List<DisputeItem> discussions) {
        addItems(discussions);
        notifyDataSetChanged();
    }
}
