/*
 * Plain tag row. bindTag only delegates to the shared binder, so the row has no label image.
 */
package store.panda.client.presentation.screens.catalog

import android.os.Parcelable
import android.view.View
import store.panda.client.data.model.Tag

open class TagViewHolder
/**
 * Constructor
 *
 * @param itemView - item view
 */
(itemView: View) : BaseTagViewHolder(itemView) {

    override fun bindTag(tag: Tag<out Parcelable>, listener: TagClickListener?) {
        mBinder.bind(tag, listener)
    }
}
