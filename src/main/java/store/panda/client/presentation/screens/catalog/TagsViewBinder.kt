package store.panda.client.presentation.screens.catalog

import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.Category
import store.panda.client.data.model.Tag
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.util.CategoryIconHelper

/**
 * Fills the shared tag views (title, icon, delete button) for any tag view holder.
 */
class TagsViewBinder() {
    @BindView(R.id.textViewTagTitle)
    lateinit var textViewTagTitle: TextView
    @BindView(R.id.imageViewTagIcon)
    lateinit var imageViewTagIcon: ImageView
    @BindView(R.id.imageButtonTagDelete)
    lateinit var imageButtonTagDelete: ImageButton

    /**
     * Binds to one row's views at construction.
     *
     * @param itemView - item view
     */
    constructor(itemView: View) : this() {
        bindView(itemView)
    }

    /**
     * Points the fields at the given row's views; a binder shared by several rows is pointed at a
     * row before it fills it.
     */
    fun bindView(itemView: View) {
        ButterKnife.bind(this, itemView)
    }

    // The category icon wins only for tag types TAG_CATEGORY and TAG_CATEGORY_ALL whose content is
    // a Category and whose icon loaded. Otherwise the tag's iconUrl is used, and with neither the
    // icon is hidden.
    fun bind(tag: Tag<out Parcelable>, listener: TagClickListener?) {
        val isTaggedByCategory = tag.type == Tag.TAG_CATEGORY || tag.type == Tag.TAG_CATEGORY_ALL
        val content = tag.getObject()
        val isLoaded = if (content is Category) CategoryIconHelper.setCategoryIcon(imageViewTagIcon, content) else false
        val iconVisibility: Int
        if (isTaggedByCategory && isLoaded) {
            // show category icon (if tag is category tag)
            iconVisibility = View.VISIBLE
        } else if (!tag.iconUrl.isNullOrEmpty()) {
            // show icon, if defined in tag
            ImageLoader.load(imageViewTagIcon, tag.iconUrl)
            iconVisibility = View.VISIBLE
        } else {
            iconVisibility = View.GONE
        }
        imageViewTagIcon.visibility = iconVisibility

        val isTagDeletable = tag.isDeletable
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift between
        // deletable and fixed tags.
        imageButtonTagDelete.visibility = if (isTagDeletable) View.VISIBLE else View.INVISIBLE
        imageButtonTagDelete.setOnClickListener(DeleteClickListener(tag, listener))

        // A null or empty title falls back to the parent title.
        textViewTagTitle.text = if (!TextUtils.isEmpty(tag.title)) tag.title else tag.parentTitle
    }

    // Forwards the delete tap as a tag click. With no listener the tap does nothing.
    private class DeleteClickListener(private val tag: Tag<out Parcelable>, private val listener: TagClickListener?) : View.OnClickListener {

        override fun onClick(view: View) {
            if (listener != null) {
                listener.onTagClick(tag)
            }
        }
    }
}
