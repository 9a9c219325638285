package store.panda.client.presentation.base

import android.support.v7.util.DiffUtil
import store.panda.client.data.model.ListItem

/**
 * Rows are the same item when they are of the same view type and equal; equal rows show the same
 * content.
 */
class ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem.id == newItem.id && oldItem == newItem

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
}
