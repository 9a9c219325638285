package store.panda.client.presentation.screens.mainpage.reviewinmain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import store.panda.client.R
import store.panda.client.data.model.Product
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.presentation.base.BaseBottomSheetFragment
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity
import store.panda.client.presentation.screens.reviews.createreview.CreateReviewActivity
import store.panda.client.presentation.views.AvaView
import javax.inject.Inject

/**
 * Bottom sheet that shows a product and asks for a star rating. Rating opens the review screen;
 * the other buttons only dismiss.
 */
class ReviewInMainBottomSheetFragment : BaseBottomSheetFragment(), ReviewInMainView {

    @BindView(R.id.avaViewReviewsImage)
    lateinit var avaViewReviewsImage: AvaView

    @BindView(R.id.textViewReviewsName)
    lateinit var textViewReviewsName: TextView

    @BindView(R.id.ratingBarCreateReview)
    lateinit var ratingBarCreateReview: MaterialRatingBar

    private lateinit var unbinder: Unbinder

    @Inject
    lateinit var presenter: ReviewInMainPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_fragment_review_in_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)

        // Both arguments are required and throw if absent; newInstance always sets them.
        val product = arguments!!.getParcelable<Product>(KEY_PRODUCT)!!

        avaViewReviewsImage.loadImage(product.image)
        textViewReviewsName.text = product.title

        ratingBarCreateReview.setOnRatingBarChangeListener(object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
                // Posted so that submitRating, which dismisses this sheet, runs after the rating
                // callback returns. For example, 3.5 is sent as 4 and 0 stays 0.
                ratingBar.post({
                    val orderId = arguments!!.getString(KEY_ORDER_ID)!!
                    // Fractional ratings are rounded up to whole stars
                    presenter.submitRating(orderId, Math.ceil(rating.toDouble()).toInt())
                })
            }
        })
    }

    override fun onDestroyView() {
        // Unbind the views before detaching, so no presenter call reaches a released view.
        unbinder.unbind()
        presenter.detachView()
        super.onDestroyView()
    }

    @OnClick(R.id.imageViewClose)
    fun onCloseButtonClicked() {
        presenter.onCloseClicked()
    }

    @OnClick(R.id.buttonNotNow)
    fun onNotNowButtonClicked() {
        presenter.onNotNowClicked()
    }

    override fun openCreateReview(reviewEntity: ReviewEntity) {
        startActivity(CreateReviewActivity.createStartIntent(context, reviewEntity, false, true))
    }

    override fun close() {
        dismiss()
    }

    companion object ReviewInMainBottomSheetFactory {

        private const val KEY_ORDER_ID = "order id"
        private const val KEY_PRODUCT = "product"

        @JvmStatic
        fun newInstance(orderId: String, product: Product): ReviewInMainBottomSheetFragment {
            // The show event is tracked when the instance is built, before the sheet is displayed.
            val fragment = ReviewInMainBottomSheetFragment()
            Analytics.trackWithParams(Analytics.AnalyticsAction.SHOW_REVIEWS_DIALOG,
                    AnalyticsParameter("product_id", product.id))
            val bundle = Bundle()
            bundle.putString(KEY_ORDER_ID, orderId)
            bundle.putParcelable(KEY_PRODUCT, product)
            fragment.arguments = bundle
            return fragment
        }
    }
}
