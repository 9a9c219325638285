package store.panda.client.presentation.screens.catalog

import android.os.Parcelable
import android.view.View
import store.panda.client.data.model.Tag

/**
 * Tag row without a label image. All binding goes to the shared binder.
 */
internal class TagsViewHolder(itemView: View, private val tagsViewBinder: TagsViewBinder) : TagViewHolder(itemView) {

    init {
        tagsViewBinder.bindView(itemView)
    }

    override fun bindTag(tag: Tag<out Parcelable>, listener: TagClickListener?) {
        // The binder is shared by every row, so it is pointed at this row's views before filling.
        tagsViewBinder.bindView(itemView)
        tagsViewBinder.bind(tag, listener)
    }
}
