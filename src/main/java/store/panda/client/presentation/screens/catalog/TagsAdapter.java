/*
 * Shows the selected tags in a RecyclerView and animates list changes with DiffUtil. Each tag gets
 * a plain or a labeled row layout. setItems diffs the current list against the new one before
 * swapping it in; clearItems skips the diff and redraws everything. The click listener is handed
 * to each holder at bind time, so a listener set later applies only to rows bound after that.
 */
package store.panda.client.presentation.screens.catalog;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Tag;

public class TagsAdapter extends RecyclerView.Adapter {

  private TagClickListener clickListener;

  private final TagsViewBinder viewBinder;

  /**
   * Owned by the adapter: setItems copies into this list rather than keeping the caller's.
   */
  private List<Tag> items = new ArrayList<>();

  public TagsAdapter(TagsViewBinder viewBinder) {
    this.viewBinder = viewBinder;
  }

  @Override
  public BaseTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createTagViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindTagViewHolder((BaseTagViewHolder) holder, position);
  }

  public BaseTagViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // View type 0 inflates item_tag and receives the shared viewBinder; type 1 inflates
    // item_tag_labeled. Any other value throws, so getItemViewType must return only these two.
    switch (viewType) {
      case 0:
        return new TagsViewHolder(
            inflater.inflate(R.layout.item_tag, parent, false), viewBinder);
      case 1:
        return new LabeledTagsViewHolder(
            inflater.inflate(R.layout.item_tag_labeled, parent, false));
      default:
        throw new UnsupportedOperationException("Unknown view type: " + viewType);
    }
  }

  public void bindTagViewHolder(BaseTagViewHolder holder, int position) {
    holder.bindTag(items.get(position), clickListener);
  }

  @Override
  public int getItemViewType(int position) {
    Tag tag = items.get(position);
    // A positive icon label selects the labeled layout; zero or a negative value uses the plain
    // one.
    if (tag.getTagIconLabel() > 0) {
      return 1;
    }
    return 0;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setClickListener(TagClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public void setItems(List<Tag> items) {
    // The callback holds this.items itself as its old list, so calculateDiff must run before the
    // clear and addAll. Reversing that order would diff the new list against itself and dispatch
    // no changes.
    TagsDiffCallback callback = new TagsDiffCallback(this.items, items);
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
    this.items.clear();
    this.items.addAll(items);
    diffResult.dispatchUpdatesTo(this);
  }

  public void clearItems() {
    this.items.clear();
    notifyDataSetChanged();
  }
}
