/*
 * Shows a paged, filterable list of reviews for one product or one shop. The id, the display name
 * and the shop flag come from the intent built by createStartIntent. onCreate attaches the
 * activity to ProductShopReviewsPresenter and requests the first load. The presenter then drives
 * the screen back through showLoadingView, showReviews, showErrorView, showFilters and
 * applyPagingResult. Row clicks, filter changes and report-sheet choices are passed to the
 * presenter, which answers through the navigation and dialog methods here. The shop flag, id and
 * currentFilter are shared state sent with every load and page request, and the presenter is
 * detached in onDestroy.
 */
package store.panda.client.presentation.screens.reviews.productshopreviews

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

import javax.inject.Inject

import store.panda.client.R
import store.panda.client.data.model.Review
import store.panda.client.data.remote.response.ReviewFilter
import store.panda.client.domain.analytics.events.ReviewAnalyticsManager
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.product.ProductParams
import store.panda.client.presentation.screens.product.product.screen.ProductActivity
import store.panda.client.presentation.delegates.paging.PagingListener
import store.panda.client.presentation.delegates.paging.PagingRequest
import store.panda.client.presentation.delegates.paging.PagingResult
import store.panda.client.presentation.screens.main.MainActivity
import store.panda.client.presentation.screens.pictureviewer.FullscreenImageViewActivity
import store.panda.client.presentation.screens.reviews.common.FilterReviewBinder
import store.panda.client.presentation.screens.reviews.common.ReviewEntity
import store.panda.client.presentation.screens.reviews.myreviews.MyReviewsActivity
import store.panda.client.presentation.screens.reviews.review.ReviewEventListener
import store.panda.client.presentation.util.MainTab
import store.panda.client.presentation.util.ReviewDialogs
import store.panda.client.presentation.util.UiUtils
import store.panda.client.presentation.views.BottomShadowDecoration
import store.panda.client.presentation.views.EmptyRecyclerView
import store.panda.client.presentation.views.EmptyView
import store.panda.client.presentation.views.reportReview.ReportReviewActionBottomSheetFragment

/**
 * Acts as the presenter's view and also receives callbacks from the filter binder, the review rows
 * and the report bottom sheet.
 */
class ProductOrShopReviewsActivity : BaseDaggerActivity(),
        FilterReviewBinder.FilterChangeListener,
        ProductShopReviewsView,
        ReviewEventListener,
        ReportReviewActionBottomSheetFragment.ReportReviewActionListener {

    /**
     * Used only to build the review adapter.
     */
    @Inject
    lateinit var reviewAnalyticsManager: ReviewAnalyticsManager
    /**
     * Builds both the reported-review dialog and the confirmation dialog shown to unauthorized
     * users.
     */
    @Inject
    lateinit var alertDialogFactory: ReviewDialogs

    companion object {

        /**
         * Intent extra keys shared by createStartIntent and onCreate; the name extra only feeds
         * the toolbar subtitle.
         */
        private const val EXTRA_NAME = "ru.cynetro.jin.EXTRA.name"
        private const val EXTRA_ID = "ru.cynetro.jin.EXTRA.id"
        private const val EXTRA_SHOP = "ru.cynetro.jin.EXTRA.shop"
        /**
         * Request code for the my-reviews screen, matched in onActivityResult to decide whether to
         * reload.
         */
        private const val REQ_CHANGE_REVIEW = 1322

        /**
         * Always puts all three extras, which satisfies onCreate's requirement that the id extra
         * is present.
         */
        fun createStartIntent(context: Context, productOrShopIdId: String, productOrShopName: String, isShop: Boolean): Intent {
            return Intent(context, ProductOrShopReviewsActivity::class.java).apply {
                putExtra(EXTRA_ID, productOrShopIdId)
                putExtra(EXTRA_NAME, productOrShopName)
                putExtra(EXTRA_SHOP, isShop)
            }
        }
    }

    @Inject
    lateinit var productShopReviewsPresenter: ProductShopReviewsPresenter

    @BindView(R.id.viewContent)
    lateinit var viewContent: FrameLayout
    @BindView(R.id.viewEmptyReviews)
    lateinit var viewEmptyReviews: EmptyView
    @BindView(R.id.viewError)
    lateinit var viewError: View
    @BindView(R.id.recyclerViewReviews)
    lateinit var recyclerViewReviews: EmptyRecyclerView
    @BindView(R.id.buttonRetry)
    lateinit var buttonRetry: Button
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.appBarLayoutReview)
    lateinit var appBarLayoutReview: AppBarLayout
    @BindView(R.id.buttonBackToTop)
    lateinit var buttonBackToTop: Button
    @BindView(R.id.viewRoot)
    lateinit var viewRoot: View

    /**
     * Null until the first showLoadingView call, so every hide goes through a safe call.
     */
    private var skeletonScreen: SkeletonScreen? = null

    private lateinit var filterReviewBinder: FilterReviewBinder
    private lateinit var reviewAdapter: ProductShopReviewsAdapter
    /**
     * Stays null until the user picks a filter, and is passed to the presenter unchanged.
     */
    private var currentFilter: ReviewFilter? = null
    private var shop: Boolean = false
    private lateinit var id: String

    /**
     * The order matters: views are bound and dependencies injected before the presenter is
     * attached, and the lateinit fields are touched only after that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewiews)
        ButterKnife.bind(this)
        activityComponent().inject(this)
        productShopReviewsPresenter.attachView(this)

        // Falls back to false when extras are missing or lack the key, since getBoolean defaults
        // to false.
        shop = intent.extras?.getBoolean(EXTRA_SHOP) ?: false
        // Throws if the intent carries no extras or no id, so launches must go through
        // createStartIntent.
        id = intent.extras!!.getString(EXTRA_ID)!!

        UiUtils.setupBackNavigation(this, toolbar)
        toolbar.setTitle(R.string.product_reviews_title)
        // The subtitle is left unset when no name was passed.
        intent.extras?.let {
            it.getString(EXTRA_NAME)?.let {
                toolbar.setSubtitle(it)
            }
        }

        filterReviewBinder = FilterReviewBinder(appBarLayoutReview, this)

        // An offset of 0 means the app bar is fully expanded and the toolbar stays flat; any
        // collapse, such as an offset of -120, switches to half elevation.
        appBarLayoutReview.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                ViewCompat.setElevation(toolbar, if (verticalOffset == 0)
                    resources.getDimension(R.dimen.no_elevation)
                else
                    resources.getDimension(R.dimen.half_elevation))
            }
        })

        // The paging listener reads shop, currentFilter and id when each page is requested, so
        // pages follow the latest filter.
        reviewAdapter = ProductShopReviewsAdapter(this, reviewAnalyticsManager).apply {
            setPagingListener(object : PagingListener {
                override fun onPagingRequested(request: PagingRequest) {
                    productShopReviewsPresenter.fetchReviews(shop, currentFilter, id, request)
                }
            })
        }

        val linearLayoutManager = LinearLayoutManager(recyclerViewReviews.context)
        recyclerViewReviews.layoutManager = linearLayoutManager
        // Decides whether buttonBackToTop is shown while the list scrolls.
        recyclerViewReviews.addOnScrollListener(BackToTopScrollListener(linearLayoutManager, this))
        recyclerViewReviews.adapter = reviewAdapter
        val itemDecoration = DividerItemDecoration(recyclerViewReviews.context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ContextCompat.getDrawable(recyclerViewReviews.context, R.drawable.divider_white_three)!!)
        recyclerViewReviews.addItemDecoration(itemDecoration)
        recyclerViewReviews.addItemDecoration(BottomShadowDecoration(recyclerViewReviews.context))

        // Expands the app bar as well as jumping the list, so both the header and the first review
        // are back in view.
        buttonBackToTop.setOnClickListener({
            appBarLayoutReview.setExpanded(true, true)
            recyclerViewReviews.scrollToPosition(0)
        })

        // View heights are still 0 before the first layout pass, so the resizing waits for it. The
        // listener removes itself so it runs only once.
        viewRoot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("NewApi")
            override fun onGlobalLayout() {
                viewRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Sizes the empty and error views to the space below the app bar; for example, a
                // 1920 px root and a 400 px app bar give 1520 px.
                applyLayoutParamsToView(viewRoot, viewEmptyReviews)
                applyLayoutParamsToView(viewRoot, viewError)
            }
        })

        buttonRetry.setOnClickListener({

            productShopReviewsPresenter.loadReviews(shop, currentFilter, id)
        })

        // Initial load. Retries and returns from the my-reviews screen repeat the same call with
        // the current state.
        productShopReviewsPresenter.loadReviews(shop, currentFilter, id)
    }

    /**
     * Detaches before super so the presenter stops calling into a destroyed view.
     */
    override fun onDestroy() {
        productShopReviewsPresenter.detachView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only for an OK result from the my-reviews request; a cancelled edit keeps the
        // current list.
        if (resultCode == RESULT_OK && requestCode == REQ_CHANGE_REVIEW) {
            productShopReviewsPresenter.loadReviews(shop, currentFilter, id)
        }
    }

    /**
     * Page results go straight to the adapter, which keeps its own paging state.
     */
    override fun applyPagingResult(result: PagingResult) {
        reviewAdapter.updateFromResult(result)
    }

    override fun onMyReviewClick(review: Review) {
        productShopReviewsPresenter.openMyReviews(review)
    }

    override fun onImageClick(photos: List<String>, position: Int) {
        startActivity(FullscreenImageViewActivity.createStartIntent(this, photos, position))
    }

    override fun onLikeClick(review: Review) {
        productShopReviewsPresenter.toggleLike(review)
    }

    override fun onOpenProductClick(productParams: ProductParams) {
        // no-op
    }

    override fun showProductScreen(productParams: ProductParams) {
        startActivity(ProductActivity.createStartIntent(this, productParams))
    }

    override fun onReportClick(review: Review) {
        productShopReviewsPresenter.reportReview(review)
    }

    /**
     * Started for a result so that a changed review triggers a reload through onActivityResult.
     */
    override fun showMyReviewsScreen(review: Review?) {
        startActivityForResult(MyReviewsActivity.createStartIntent(this, review), REQ_CHANGE_REVIEW)
    }

    /**
     * Hides the list, error and empty views and puts a shimmering skeleton over viewContent; each
     * call binds a new skeleton and replaces the stored one.
     */
    override fun showLoadingView() {
        viewError.visibility = View.INVISIBLE
        viewEmptyReviews.visibility = View.INVISIBLE
        recyclerViewReviews.visibility = View.INVISIBLE
        viewContent.visibility = View.VISIBLE
        skeletonScreen = Skeleton.bind(viewContent)
                .load(R.layout.item_skeleton_review)
                .shimmer(true)
                .color(R.color.white)
                .angle(0)
                .show() as SkeletonScreen?
    }

    /**
     * Removes the skeleton so that only the retry view stays on screen.
     */
    override fun showErrorView() {
        skeletonScreen?.hide()
        viewContent.visibility = View.INVISIBLE
        viewEmptyReviews.visibility = View.INVISIBLE
        viewError.visibility = View.VISIBLE
        recyclerViewReviews.visibility = View.INVISIBLE
    }

    override fun showFilters(filters: List<ReviewFilter>) {
        filterReviewBinder.showFilters(filters)
    }

    /**
     * The list is shown even when empty. The empty view is chosen from the adapter's items after
     * the replace, not from the incoming list.
     */
    override fun showReviews(reviews: List<ReviewEntity>) {
        skeletonScreen?.hide()
        reviewAdapter.replaceReviews(reviews)
        viewContent.visibility = View.INVISIBLE
        viewError.visibility = View.INVISIBLE
        recyclerViewReviews.visibility = View.VISIBLE

        if (reviewAdapter.items.isEmpty()) {
            viewEmptyReviews.visibility = View.VISIBLE
        } else {
            viewEmptyReviews.visibility = View.INVISIBLE
        }
    }

    /**
     * Passes a fixed payload string along with the changed review, so the adapter can update that
     * row instead of replacing the whole list.
     */
    override fun updateReview(review: Review) {
        reviewAdapter.updateReviewInList(review, "like_changed_payload")
    }

    /**
     * The tag names the fragment inside supportFragmentManager.
     */
    override fun showReportReviewWidget(review: Review) {
        ReportReviewActionBottomSheetFragment
                .newInstance(review)
                .show(supportFragmentManager, "ReportReviewWidget")
    }

    override fun onReportSpamRequested(review: Review) {
        productShopReviewsPresenter.markAsSpam(review)
    }

    override fun onReportInappropriateRequested(review: Review) {
        productShopReviewsPresenter.markAsInappropriate(review)
    }

    override fun showAlreadyReportedReviewMessage() {
        Snackbar.make(viewRoot, R.string.reported_review_massage, Snackbar.LENGTH_SHORT).show()
    }

    override fun showReportedReviewDialog() {
        val reportedReviewDialog = alertDialogFactory.createReportedReviewDialog(this)
        reportedReviewDialog.show()
    }

    /**
     * Stores the filter before fetching, so later page requests from the adapter use the same
     * filter as this fetch.
     */
    override fun onFilterChanged(selectedFilter: ReviewFilter) {
        currentFilter = selectedFilter
        productShopReviewsPresenter.fetchReviews(shop, currentFilter, id)
    }

    override fun clearReviews() {
        reviewAdapter.clear()
    }

    /**
     * The cast requires the view's parent to be a FrameLayout. It also runs only after layout,
     * when both heights are real.
     */
    private fun applyLayoutParamsToView(viewParent: View, view: View) {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = viewParent.height - appBarLayoutReview.height
        view.layoutParams = layoutParams
    }

    /**
     * Declared as a nested class, not an inner one, so it is handed the activity explicitly to
     * reach buttonBackToTop.
     */
    class BackToTopScrollListener(private val manager: LinearLayoutManager, private val activity: ProductOrShopReviewsActivity) : RecyclerView.OnScrollListener() {

        /**
         * For example, when the first visible position is 0 the button hides; at position 5 with
         * 20 items and the list visible, it shows. Nothing changes while no adapter is set.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (recyclerView.adapter != null) {
                // The button is always hidden while the list is not VISIBLE, for example during
                // loading or on error. Otherwise the result depends on manager.findFirstVisibleItemPosition() and the
                // adapter's item count.
                if ((manager.findFirstVisibleItemPosition() == 0) || recyclerView.adapter!!.itemCount == 0 || recyclerView.visibility != View.VISIBLE) {
                    activity.buttonBackToTop.visibility = View.INVISIBLE
                } else activity.buttonBackToTop.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The like flag picks the dialog's subtitle: true gives the like wording, false the report
     * wording. Confirming asks the presenter to open authorization.
     */
    override fun showUnauthorizedAlertDialog(like: Boolean) {
        val confirmDialog = alertDialogFactory.createConfirmDialogWithResId(
                this,
                if (like) R.string.unauthorized_like_dialog_subtitle else R.string.unauthorized_report_dialog_subtitle,
                object : ReviewDialogs.ConfirmationCallback {

                    override fun onConfirm() {
                        productShopReviewsPresenter.openAuthorizationScreen()
                    }
                })
        confirmDialog.show()
    }

    /**
     * Starts MainActivity on the profile tab using its new-task intent.
     */
    override fun showAuthorizationScreen() {
        MainActivity.createStartIntentNewTask(this, MainTab.TAB_PROFILE)
                .also { startActivity(it) }
    }

}
