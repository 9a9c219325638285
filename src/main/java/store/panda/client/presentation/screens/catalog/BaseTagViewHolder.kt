/*
 * Base holder for tag rows: each instance builds a TagsViewBinder over its own item view, and
 * subclasses fill the row through bindTag.
 */
package store.panda.client.presentation.screens.catalog

import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import android.view.View
import store.panda.client.data.model.Tag

abstract class BaseTagViewHolder
/**
 * Constructor
 *
 * @param itemView - item view
 */
(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected val mBinder: TagsViewBinder = TagsViewBinder(itemView)

    abstract fun bindTag(tag: Tag<out Parcelable>, listener: TagClickListener?)

    companion object
}
