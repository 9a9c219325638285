/*
 * Fills one review item view from a Review: author or product header, date, rating, product
 * parameters, text, photo grid, optional product block and like/report controls. ButterKnife binds
 * the views in init, before the like/report helper is built from the same itemView. bind runs the
 * private bind steps and stores productId, which the photo-load callbacks onSuccess and onError
 * later send to analytics. Taps go to the listener as own-review, product-open and image clicks.
 * The like state can be refreshed alone through updateLikeOrReport.
 */
package store.panda.client.presentation.screens.reviews.review

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.Review
import store.panda.client.domain.analytics.events.ReviewAnalyticsManager
import store.panda.client.presentation.product.ProductParams
import store.panda.client.presentation.screens.reviews.ReviewActionCallback
import store.panda.client.presentation.util.UiUtils
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.views.AvaView
import store.panda.client.presentation.views.GridSpacingItemDecoration
import store.panda.client.presentation.views.photo.SimplePhotosAdapter
import store.panda.client.presentation.views.photo.holder.PhotosViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class ReviewBinder(
        private val itemView: View,
        private val onReviewClickListener: ReviewEventListener,
        private val reviewAnalyticsManager: ReviewAnalyticsManager) : ReviewActionCallback {
    companion object {

        /**
         * Line limit for a collapsed description; tapping the text removes the limit.
         */
        private const val REVIEW_COLLAPSED_MAX_LINES = 6
    }

    @BindView(R.id.constraint_layout_product)
    lateinit var constraintLayoutProduct: ConstraintLayout

    @BindView(R.id.image_view_product_image)
    lateinit var imageViewProductImage: ImageView

    @BindView(R.id.text_view_product_title)
    lateinit var textViewProductTitle: TextView

    @BindView(R.id.text_view_product_params)
    lateinit var textViewProductParameters: TextView

    @BindView(R.id.ava_view_reviews_image)
    lateinit var avaViewReviewsImage: AvaView

    @BindView(R.id.rating_bar_reviews_good)
    lateinit var ratingBarReviewsGood: RatingBar

    @BindView(R.id.text_view_reviews_name)
    lateinit var textViewReviewsName: TextView

    /**
     * Nullable, unlike the other bound views, so the date is written with a safe call.
     */
    @JvmField
    @BindView(R.id.text_view_reviews_date)
    var textViewReviewsDate: TextView? = null

    @BindView(R.id.text_view_reviews_description)
    lateinit var textViewReviewsDescription: TextView

    @BindView(R.id.recycler_view_reviews_photos)
    lateinit var recyclerViewReviewsPhotos: RecyclerView

    /**
     * Built once so that bindPhotos can remove and re-add the same instance on every bind.
     */
    private val photoDecoration: GridSpacingItemDecoration = GridSpacingItemDecoration(3, UiUtils.dpToPx(8), false, true)

    /**
     * Day, full month name and year, in the device's default locale.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

    /**
     * Kotlin runs initializers in declaration order, so the views are bound before
     * likeOrReportBinder below is constructed.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    private val likeOrReportBinder: LikeOrReportBinder = LikeOrReportBinder(itemView, onReviewClickListener, reviewAnalyticsManager)

    /**
     * Set on each bind and read by the photo-load analytics callbacks; being lateinit, reading it
     * before the first bind throws.
     */
    private lateinit var productId: String

    /**
     * JvmOverloads gives Java callers a three-argument form in which showProduct is false.
     */
    @JvmOverloads
    fun bind(review: Review, collapsibleDescription: Boolean, showProductHeader: Boolean, showProduct: Boolean = false) {
        // Stored first so that photo-load callbacks report the product of the review now shown.
        productId = review.productId
        bindAuthor(review, showProductHeader)
        bindDescription(review, collapsibleDescription)
        bindPhotos(review)
        bindProduct(review, showProduct)
        likeOrReportBinder.bindReview(review)
        if (review.isMyReview) {
            itemView.setOnClickListener { onReviewClickListener.onMyReviewClick(review) }
        } else {
            // Setting a listener, even null, marks the view clickable, so clickability is switched
            // off explicitly afterwards.
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
    }

    /**
     * Refreshes only the like controls, without rebinding the author, text or photos.
     */
    fun updateLikeOrReport(review: Review) {
        likeOrReportBinder.bindLikeButton(review)
    }

    fun unbind() {
        likeOrReportBinder.hideLikeButton()
    }

    /**
     * Builds the same params as the avatar tap in bindAuthor, but has no empty-id check.
     */
    private fun openProduct(review: Review) {
        val params = ProductParams.Builder().productId(review.productId).image(review.productImage).build()
        onReviewClickListener.onOpenProductClick(params)
    }

    private fun bindProduct(review: Review, show: Boolean) {
        if (show) {
            constraintLayoutProduct.visibility = VISIBLE
            ImageLoader.loadProductImage(imageViewProductImage, review.productImage)
            textViewProductTitle.text = review.productName
            constraintLayoutProduct.setOnClickListener { openProduct(review) }
        } else {
            constraintLayoutProduct.visibility = GONE
        }
    }

    private fun bindAuthor(review: Review, showProductHeader: Boolean) {
        // An own review shown with a product header takes the product's name and image in place of
        // the author's.
        if (review.isMyReview && showProductHeader) {
            textViewReviewsName.text = review.productName
            avaViewReviewsImage.loadImage(review.productImage)
            avaViewReviewsImage.setOnClickListener {
                // Taps are ignored when productId is empty.
                if (!TextUtils.isEmpty(review.productId)) {
                    val params = ProductParams.Builder().productId(review.productId).image(review.productImage).build()
                    onReviewClickListener.onOpenProductClick(params)
                }
            }

        } else {
            textViewReviewsName.text = if (review.isMyReview) itemView.context.getString(R.string.common_my_review) else review.authorFullName
            avaViewReviewsImage.loadAvatar(review.authorFullName, review.authorImage)
            // Cleared because a reused view may still hold a product handler from an earlier bind.
            avaViewReviewsImage.setOnClickListener(null)
        }
        textViewReviewsDate?.text = dateFormat.format(review.createdDate)
        ratingBarReviewsGood.rating = review.rating.toFloat()

        val productParameters = review.productParameters
        // Each parameter becomes "title: first value", or just the title if it has no values; e.g.
        // Color [Red, Blue] and Size [] give "Color: Red, Size".
        val parameterText = productParameters?.joinToString(transform = { parameter ->
            if (parameter.values.size > 0) parameter.title + ": " + parameter.values.first().title
            else parameter.title
        })
        textViewProductParameters.text = parameterText
        // A null list gives null and an empty list gives an empty string; both hide the view.
        textViewProductParameters.visibility = if (TextUtils.isEmpty(parameterText)) GONE else VISIBLE
    }

    private fun bindDescription(review: Review, collapsible: Boolean) {
        textViewReviewsDescription.visibility = if (TextUtils.isEmpty(review.review)) GONE else VISIBLE
        textViewReviewsDescription.text = review.review
        // Reset first so that a reused view does not keep a collapsed limit from an earlier bind.
        textViewReviewsDescription.maxLines = Integer.MAX_VALUE
        if (collapsible) {
            textViewReviewsDescription.maxLines = REVIEW_COLLAPSED_MAX_LINES
            textViewReviewsDescription.setOnClickListener { textViewReviewsDescription.maxLines = Integer.MAX_VALUE }
        }
    }

    private fun bindPhotos(review: Review) {
        // Empty URLs are dropped; a null list, or nothing left after filtering, hides the grid.
        val photos = review.photos?.filter { url -> !TextUtils.isEmpty(url) }
        if (photos.isNullOrEmpty()) {
            recyclerViewReviewsPhotos.visibility = GONE
        } else {
            recyclerViewReviewsPhotos.visibility = VISIBLE
            recyclerViewReviewsPhotos.layoutManager = GridLayoutManager(itemView.context, 3)
            // remove before adding so the decoration is not applied twice on rebind
            recyclerViewReviewsPhotos.removeItemDecoration(photoDecoration)
            recyclerViewReviewsPhotos.addItemDecoration(photoDecoration)

            val adapter = SimplePhotosAdapter(object : PhotosViewHolder.PhotoActionListener {
                override fun onPhotoClick(photo: String) {
                    // indexOf returns the first match, so duplicate URLs open at the position of
                    // their first copy.
                    onReviewClickListener.onImageClick(photos, photos.indexOf(photo))
                }

                override fun onPhotoRemove(photo: String) {}
            }, this@ReviewBinder, R.layout.item_review_photo)
            adapter.setPhotos(photos)
            adapter.notifyDataSetChanged()
            recyclerViewReviewsPhotos.adapter = adapter
        }
    }

    /**
     * Load results are tagged with the productId stored by the latest bind.
     */
    override fun onSuccess(loadTime: Long, success: Boolean) {
        reviewAnalyticsManager.trackReviewPictureLoaded(loadTime, success, productId)
    }

    override fun onError(loadTime: Long, error: java.lang.Exception?) {
        reviewAnalyticsManager.trackReviewPictureFailed(loadTime, error, productId)
    }
}
