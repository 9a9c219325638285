/*
 * Tells DiffUtil how to compare two tag lists: rows match by tag type, and matching rows count as
 * unchanged when the tags are equal.
 */
package store.panda.client.presentation.screens.catalog;

import android.support.v7.util.DiffUtil;

import java.util.Collections;
import java.util.List;

import store.panda.client.data.model.Tag;

public class TagsDiffCallback extends DiffUtil.Callback {

  List<Tag> oldItems;
  List<Tag> newItems;

  public TagsDiffCallback(List<Tag> oldItems, List<Tag> newItems) {
    this.oldItems = oldItems;
    this.newItems = newItems;

    // Null lists become empty ones, so the size and lookup methods never dereference null.
    if (this.oldItems == null) {
      this.oldItems = Collections.emptyList();
    }

    if (this.newItems == null) {
      this.newItems = Collections.emptyList();
    }
  }

  @Override
  public int getOldListSize() {
    return oldItems.size();
  }

  @Override
  public int getNewListSize() {
    return newItems.size();
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    // Two tags of one type count as the same row. Replacing a tag with another of its type
    // therefore shows as a change, not as a removal plus an insertion.
    return oldItems.get(oldItemPosition).getType()
        == newItems.get(newItemPosition).getType();
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    Tag oldItem = oldItems.get(oldItemPosition);
    Tag newItem = newItems.get(newItemPosition);
    return oldItem.equals(newItem);
  }

  @Override
  public Object getChangePayload(int oldItemPosition, int newItemPosition) {
    // Delegates to DiffUtil's default, which yields no payload, so changed rows are rebound in
    // full.
    return super.getChangePayload(oldItemPosition, newItemPosition);
  }
}
