/*
 * Fills a video review card with the author's name, avatar, date and duration. It wires the play
 * button to an optional listener and logs an analytics view event. The preview image is loaded
 * only after the next layout pass, because the block's height is derived from its width, which is
 * unknown until then.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.VideoReview
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.presentation.screens.product.product.adapter.ProductVideoReviewEntity
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.views.AvaView
import java.text.SimpleDateFormat
import java.util.Locale

class ProductVideoReviewViewHolder(view: View,
                                   val videoListener: VideoReviewListener?
) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.avaViewPhoto)
    lateinit var avaViewPhoto: AvaView
    @BindView(R.id.imageViewPlayButton)
    lateinit var imageViewPlayButton: View
    @BindView(R.id.imageViewBackground)
    lateinit var imageViewBackground: ImageView
    @BindView(R.id.textViewName)
    lateinit var textViewName: TextView
    @BindView(R.id.textViewDate)
    lateinit var textViewDate: TextView
    @BindView(R.id.viewVideoBlock)
    lateinit var viewVideoBlock: View
    @BindView(R.id.textViewDuration)
    lateinit var textViewDuration: TextView

    private val rootView: View = view
    /**
     * Day number plus full month name, spelled in the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())
    /**
     * The dimension comes back in pixels and dividing by density turns it into dp, e.g. 24 px at
     * density 3 gives 8; the loader later receives it truncated to an int.
     */
    private val radius = (rootView.resources.getDimension(R.dimen.product_video_review_radius)
            / rootView.resources.displayMetrics.density)

    init {
        ButterKnife.bind(this, rootView)

    }

    fun bind(entity: ProductVideoReviewEntity) {
        val videoReview: VideoReview = entity.review
        textViewName.text = videoReview.authorFullName
        textViewDate.text = dateFormat.format(videoReview.createdDate)
        avaViewPhoto.loadAvatar(entity.review.authorFullName, videoReview.authorImage)
        textViewDuration.text = videoReview.duration
        // The listener is nullable, so without one the tap does nothing.
        imageViewPlayButton.setOnClickListener { videoListener?.onVideoClick(videoReview.url, entity.productId) }
        loadPreview(videoReview)
        // Runs on every bind, so a recycled holder bound again logs another view event.
        trackView(entity)
    }

    private fun trackView(entity: ProductVideoReviewEntity) {
        val parameters = arrayListOf(
                Parameter("type", "video"),
                Parameter("product_id", entity.productId),
                Parameter("duration", entity.review.duration)
        )
        Analytics.trackEventWithParams(AnalyticsEvent.REVIEW_VIEW, parameters)
    }

    private fun loadPreview(review: VideoReview) {
        viewVideoBlock.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the callback runs once for this bind; every bind registers a
                // fresh listener.
                viewVideoBlock.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // 16:9 block height from its width
                viewVideoBlock.layoutParams.height = (viewVideoBlock.width * 0.5625f).toInt()
                // Needed so the changed height is applied before the image fills the block.
                viewVideoBlock.requestLayout()
                ImageLoader.loadImageWithPlaceholderAndRadius(imageViewBackground, review.previewImage, radius.toInt())
            }
        })
    }
}
