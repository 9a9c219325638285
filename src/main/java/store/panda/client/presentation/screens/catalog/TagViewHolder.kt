package store.panda.client.presentation.screens.catalog

import android.os.Parcelable
import android.view.View
import store.panda.client.data.cart.CatalogTag

/**
 * Plain tag holder that shows only the common fields.
 */
class TagViewHolder
/**
 * Constructor
 *
 * @param itemView - item view
 */
(itemView: View) : BaseTagViewHolder(itemView) {

    override fun bindTag(tag: CatalogTag<out Parcelable>, listener: TagClickListener?) {
        mBinder.bind(tag, listener)
    }
}
