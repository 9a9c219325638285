/*
 * Shows a help block whose content is an image URL, loading it with a placeholder background. When
 * the block has content, tapping the row hands that URL to the listener's onImageClick.
 */
package store.panda.client.presentation.screens.help.help.details

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.HelpBlock
import store.panda.client.presentation.util.ImageLoader

class BlockImage(itemView: View, val listener: ContentActionListener?) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.imageViewConnectUsAnswerImage)
    lateinit var imageViewConnectUsAnswerImage: ImageView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(block: HelpBlock) {
        ImageLoader.loadImageWithPlaceholderBg(imageViewConnectUsAnswerImage, block.content)
        // Recycled holders keep the previous block's handler, so it is cleared first. A block with
        // null content is then left unclickable.
        itemView.setOnClickListener(null)
        block.content?.let { content ->
            itemView.setOnClickListener { listener?.onImageClick(content) }
        }
    }
}
