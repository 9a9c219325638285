/*
 * Feeds a RecyclerView with help blocks, one row per HelpBlock, and picks a text, image or video
 * row from the block's type string. getItemViewType turns that string into an integer.
 * onCreateViewHolder inflates the matching layout and holder for that integer, and
 * onBindViewHolder casts the holder back by the same integer, so these three mappings must stay in
 * step. The media listener is handed to image and video holders when they are created, so it
 * should be set before the list is filled.
 */
package store.panda.client.presentation.screens.help.help.details

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.data.model.HelpBlock

class BlockAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val blocks: ArrayList<HelpBlock> = ArrayList()

    private var mediaContentClickListener: ContentActionListener? = null

    override fun getItemViewType(position: Int): Int {
        // unknown block types fall back to the text layout
        return when (blocks[position].type) {
            "text" -> TYPE_TEXT
            "image" -> TYPE_IMAGE
            "video" -> TYPE_VIDEO
            else -> TYPE_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TEXT -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_connect_us_answer_text, parent, false)
                BlockText(view)
            }
            TYPE_IMAGE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_connect_us_answer_image, parent, false)
                BlockImage(view, mediaContentClickListener)
            }
            TYPE_VIDEO -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_connect_us_answer_video, parent, false)
                BlockVideo(view, mediaContentClickListener)
            }
            else -> throw UnsupportedOperationException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The cast holds because onCreateViewHolder built a holder of this class for the same
            // view type.
            TYPE_TEXT -> (holder as BlockText).bind(blocks[position])
            TYPE_IMAGE -> (holder as BlockImage).bind(blocks[position])
            TYPE_VIDEO -> (holder as BlockVideo).bind(blocks[position])
        }
    }

    override fun getItemCount(): Int {
        return blocks.size
    }

    /**
     * Only holders created after this call get the new listener; holders that already exist keep
     * the one they were built with.
     */
    fun setMediaContentClickListener(onMediaContentClickListener: ContentActionListener) {
        this.mediaContentClickListener = onMediaContentClickListener
    }

    /**
     * Replaces the whole list, and every row is rebound after the change; a null list leaves the
     * adapter empty.
     */
    fun setBlocks(newBlocks: List<HelpBlock>?) {
        blocks.clear()
        if (newBlocks != null) {
            blocks.addAll(newBlocks)
        }
        notifyDataSetChanged()
    }

    companion object {

        private const val TYPE_TEXT = 0
        private const val TYPE_IMAGE = 1
        private const val TYPE_VIDEO = 2
    }
}
