/*
 * Tag row that adds a label image. The shared binder fills the title, icon and delete button, then
 * the label ImageView shows the tag's tagIconLabel drawable.
 */
package store.panda.client.presentation.screens.catalog

import android.os.Parcelable
import android.support.v7.content.res.AppCompatResources
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.Tag

class LabeledTagsViewHolder
/**
 * Constructor
 *
 * @param itemView - item view
 */
(itemView: View) : BaseTagViewHolder(itemView) {

    @BindView(R.id.imageViewLabel)
    lateinit var labelView: ImageView

    init {
        // This has to run in the constructor, because labelView is lateinit and bindTag reads it.
        ButterKnife.bind(this, itemView)
    }

    override fun bindTag(tag: Tag<out Parcelable>, listener: TagClickListener?) {
        mBinder.bind(tag, listener)
        // tagIconLabel is used as a drawable resource id and is loaded with the label view's own
        // context.
        labelView.setImageDrawable(AppCompatResources.getDrawable(labelView.context, tag.tagIconLabel))
    }
}
