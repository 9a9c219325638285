package store.panda.client.presentation.screens.catalog

import android.view.View
import store.panda.client.data.model.Tag

/**
 * Tag row without a label image. All binding goes to the shared binder.
 */
internal class TagsViewHolder(itemView: View, private val tagsViewBinder: TagsViewBinder) : TagViewHolder(itemView) {

    init {
        tagsViewBinder.bindView(itemView)
    }

    override fun bind(tag: Tag<*>, listener: TagClickListener?) {
        tagsViewBinder.bind(tag, listener)
    }
}
