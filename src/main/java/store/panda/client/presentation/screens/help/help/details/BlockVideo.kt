/*
 * Shows a video help block as a tappable preview image. The picture comes from block.preview, and
 * a tap passes block.content to the listener's onVideoClick, which treats it as the video address.
 */
package store.panda.client.presentation.screens.help.help.details

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.HelpBlock
import store.panda.client.presentation.util.ImageLoader

class BlockVideo(itemView: View, private val listener: ContentActionListener?) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.imageViewConnectUsAnswerImage)
    lateinit var imageViewConnectUsAnswerImage: ImageView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(block: HelpBlock) {
        // A null or empty preview clears the old drawable, so a recycled row does not keep showing
        // another block's picture. A plain background colour fills the space.
        if (TextUtils.isEmpty(block.preview)) {
            imageViewConnectUsAnswerImage.setImageDrawable(null)
            imageViewConnectUsAnswerImage.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white_two))
        } else {
            ImageLoader.loadImageWithPlaceholderBg(imageViewConnectUsAnswerImage, block.preview)
        }

        // Cleared before rebinding so a recycled row loses its old target. Null content leaves the
        // row unclickable.
        itemView.setOnClickListener(null)
        block.content?.let { content ->
            itemView.setOnClickListener { listener?.onVideoClick(content) }
        }
    }
}
