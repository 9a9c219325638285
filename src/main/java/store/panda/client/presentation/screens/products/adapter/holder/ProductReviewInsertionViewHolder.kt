/*
 * Binds one list row that shows a product together with one customer review of it: the product's
 * image, rating, orders count and price, then the review's text, author, date, photos and like or
 * report controls. ButterKnife injects the views in the constructor before the like or report
 * helper is built over the same item view. Call bindProductReview each time the holder is reused,
 * because it resets the collapsed text, the photo pager and the click handlers. bindLikeOrReport
 * later refreshes only the like button. Product taps go to the shared listener tagged with the
 * source "review_insertion", and photo taps go to the same listener through the pager adapter.
 */
package store.panda.client.presentation.screens.products.adapter.holder

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import java.text.SimpleDateFormat
import java.util.Locale
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import store.panda.client.R
import store.panda.client.data.model.Product
import store.panda.client.data.model.ProductReview
import store.panda.client.data.model.Review
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.events.ReviewAnalyticsManager
import store.panda.client.presentation.screens.product.product.adapter.ImagePagerAdapter
import store.panda.client.presentation.screens.products.adapter.ProductsListener
import store.panda.client.presentation.screens.reviews.review.LikeOrReportBinder
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.util.PriceFormatter
import store.panda.client.presentation.views.AvaView

class ProductReviewInsertionViewHolder(
        itemView: View,
        private val onProductReviewClickListener: ProductsListener,
        reviewAnalyticsManager: ReviewAnalyticsManager
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.imageViewProduct)
    lateinit var imageViewProduct: ImageView

    @BindView(R.id.ratingBarProductRating)
    lateinit var ratingBarProductRating: MaterialRatingBar

    @BindView(R.id.textViewProductTitle)
    lateinit var textViewProductTitle: TextView

    @BindView(R.id.textViewProductOrdersCount)
    lateinit var textViewProductOrdersCount: TextView

    @BindView(R.id.textViewReviewsPrice)
    lateinit var textViewReviewsPrice: TextView

    @BindView(R.id.textViewReviewsDescription)
    lateinit var textViewReviewsDescription: TextView

    @BindView(R.id.textViewProductImagesCount)
    lateinit var textViewProductImagesCount: TextView

    @BindView(R.id.imageViewUser)
    lateinit var imageViewUser: AvaView

    @BindView(R.id.textViewUsername)
    lateinit var textViewUsername: TextView

    @BindView(R.id.textViewDate)
    lateinit var textViewDate: TextView

    @BindView(R.id.viewPagerImages)
    lateinit var viewPagerImages: ViewPager

    @BindView(R.id.viewProductInfo)
    lateinit var viewProductInfo: View

    /**
     * Handles the like and report buttons inside this row, reporting with the same
     * "review_insertion" source.
     */
    private val likeOrReportBinder: LikeOrReportBinder

    /**
     * Day and full month name in the device locale, for example "05 March"; the year is not shown.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())

    init {
        ButterKnife.bind(this, itemView)

        // Must come after ButterKnife.bind, since the helper works on the same item view.
        likeOrReportBinder = LikeOrReportBinder(itemView, onProductReviewClickListener, reviewAnalyticsManager, "review_insertion")
    }

    fun bindProductReview(productReview: ProductReview) {
        ImageLoader.loadImage(imageViewProduct, productReview.product.image)
        bindProductRating(productReview.product)

        textViewProductTitle.text = productReview.product.title
        // Shows the discounted minimum price when there is one, and falls back to the regular
        // minimum price when it is null.
        textViewReviewsPrice.text = PriceFormatter.formatShortPrice(productReview.product.minDiscountPrice ?: productReview.product.minPrice, itemView.context)

        textViewReviewsDescription.text = productReview.review.review
        textViewReviewsDescription.visibility = if (TextUtils.isEmpty(productReview.review.review)) View.GONE else View.VISIBLE
        // Reset on every bind so a recycled row that was expanded by a tap starts collapsed again.
        textViewReviewsDescription.maxLines = 4
        textViewReviewsDescription.setOnClickListener {
            // show the whole review text once it is tapped
            textViewReviewsDescription.maxLines = Int.MAX_VALUE
        }

        imageViewUser.loadAvatar(productReview.review.authorFullName, productReview.review.authorImage)
        textViewUsername.text = productReview.review.authorFullName

        // Formats the review's creation date with the shared pattern above.
        textViewDate.text = dateFormat.format(productReview.review.createdDate)

        bindPhotos(productReview.review)

        likeOrReportBinder.bindReview(productReview.review)

        viewProductInfo.setOnClickListener {
            onProductReviewClickListener.onProductClick(productReview.product,
                    EventAttributes.withSource(EventAttributes(), "review_insertion"))
        }
    }

    /**
     * Builds a fresh pager adapter for each review, so photos from a previous binding are never
     * shown. The counter and pager are shown only when there are photos.
     */
    private fun bindPhotos(review: Review) {
        val context = itemView.context
        val adapter = ImagePagerAdapter(context)
        adapter.setImages(review.photos)
        adapter.setOnImageClickListener(onProductReviewClickListener)
        viewPagerImages.adapter = adapter
        if (adapter.count != 0) {
            textViewProductImagesCount.visibility = View.VISIBLE
            // The counter starts at the first photo, so three photos read as 1 of 3.
            textViewProductImagesCount.text = String.format(Locale.getDefault(), context.resources.getString(R.string.product_photo_counter), 1, adapter.count)
            // Removes the listener left by an earlier binding of this recycled holder, so no stale
            // listener updates the counter.
            viewPagerImages.clearOnPageChangeListeners()
            viewPagerImages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // Pages are zero-based; page 2 of 3 photos shows 3 of 3.
                    textViewProductImagesCount.text = String.format(Locale.getDefault(), itemView.context.resources.getString(R.string.product_photo_counter), position + 1, adapter.count)
                }
            })
            viewPagerImages.adapter = adapter
            viewPagerImages.visibility = View.VISIBLE
            textViewProductImagesCount.visibility = View.VISIBLE
        } else {
            viewPagerImages.visibility = View.GONE
            textViewProductImagesCount.visibility = View.GONE
        }
    }

    private fun bindProductRating(product: Product) {
        // The rating bar is hidden for products with no reviews, although the rating value is
        // still set.
        ratingBarProductRating.visibility = if (product.reviewsCount > 0) View.VISIBLE else View.GONE
        ratingBarProductRating.rating = product.rating

        if (product.ordersCount > 0) {
            textViewProductOrdersCount.visibility = View.VISIBLE
            // The count is passed both to choose the plural form and as the number put into the
            // text.
            textViewProductOrdersCount.text = itemView.context.resources.getQuantityString(R.plurals.orders_amount_plurals, product.ordersCount, product.ordersCount)
        } else {
            textViewProductOrdersCount.visibility = View.GONE
        }
    }

    /**
     * Updates only the like button for the given review, leaving the rest of the row as bound.
     */
    fun bindLikeOrReport(review: Review) {
        likeOrReportBinder.bindLikeButton(review)
    }
}
