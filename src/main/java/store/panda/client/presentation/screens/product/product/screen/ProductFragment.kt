/*
 * Runs a product detail screen as the view side of ProductPresenter. onViewCreated injects
 * dependencies, attaches the presenter and binds the views. It then wires the toolbar menu, bottom
 * bar, skeleton placeholders and the RecyclerView adapter, and finally asks the presenter to load
 * the product. The presenter answers through the ProductView methods. These switch the ViewFlipper
 * between product, out-of-stock and error states, fill ProductAdapter and the image pager, and
 * drive the bottom bar and the discount banner. User events from the adapter, the delivery sheet
 * and the report sheet go back to the presenter, usually with the markers argument. Most handlers
 * read productAdapter.product and productState and do nothing while these are null. The presenter
 * is bound in onStart, unsubscribed in onStop and detached in onDestroyView.
 */
package store.panda.client.presentation.screens.product.product.screen

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.app.Fragment
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.CartTotals
import store.panda.client.data.model.UserInfo
import store.panda.client.data.model.WarehouseStock as Inventory
import store.panda.client.data.model.Price
import store.panda.client.data.model.Product
import store.panda.client.data.model.ProductParameter
import store.panda.client.data.model.ProductSummary
import store.panda.client.data.model.Review
import store.panda.client.data.model.Shop
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.domain.analytics.events.ReviewAnalyticsManager
import store.panda.client.domain.mapping.ProductViewModel
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.behaviour.FixAppBarLayoutBehavior
import store.panda.client.presentation.contract.ContactInfo
import store.panda.client.presentation.product.ProductParams
import store.panda.client.presentation.screens.cartandordering.CartActivity
import store.panda.client.presentation.screens.delivery.DeliveryBottomSheetFragment
import store.panda.client.presentation.screens.delivery.DeliveryVariantListener
import store.panda.client.presentation.screens.delivery.model.DeliveryModel
import store.panda.client.presentation.screens.delivery.model.DeliverySelection
import store.panda.client.presentation.screens.guarantee.InfoPageBottomSheetFragment
import store.panda.client.presentation.screens.help.videoplayer.SimpleVideoPlayerActivity
import store.panda.client.presentation.screens.help.videoplayer.VideoPlayerParams
import store.panda.client.presentation.screens.main.MainActivity
import store.panda.client.presentation.screens.pictureviewer.FullscreenImageViewActivity
import store.panda.client.presentation.screens.product.product.adapter.EventsListener
import store.panda.client.presentation.screens.product.product.adapter.KeyExtractor
import store.panda.client.presentation.screens.product.product.adapter.ProductAdapter
import store.panda.client.presentation.screens.product.product.adapter.ImagePagerAdapter
import store.panda.client.presentation.screens.product.product.adapter.ProductItemDecoration
import store.panda.client.presentation.screens.product.product.adapter.ScreenNavigator
import store.panda.client.presentation.screens.product.product.adapter.VariantSelector
import store.panda.client.presentation.screens.product.product.pointslimit.PointsLimitBottomSheetFragment
import store.panda.client.presentation.screens.product.product.view.ProductBottomView
import store.panda.client.presentation.screens.product.productdescription.ProductDescriptionBottomSheetFragment
import store.panda.client.presentation.screens.product.sizetable.widget.ProductSizeBottomSheetFragment
import store.panda.client.presentation.screens.products.adapter.ProductViewHolderFactory
import store.panda.client.presentation.screens.reviews.myreviews.MyReviewsActivity
import store.panda.client.presentation.screens.reviews.productshopreviews.ProductOrShopReviewsActivity
import store.panda.client.presentation.screens.shop.ShopActivity
import store.panda.client.presentation.util.ReviewDialogs as AlertDialogFactory
import store.panda.client.presentation.util.Formatter
import store.panda.client.presentation.util.ShareHelper
import store.panda.client.presentation.util.SnackbarHelper
import store.panda.client.presentation.util.MainTab as TabType
import store.panda.client.presentation.views.appbar.AppBarLayoutDecorator
import store.panda.client.presentation.views.reportReview.ReportReviewActionBottomSheetFragment

/**
 * Implements ProductView for presenter callbacks and EventsListener for clicks from adapter rows.
 * It also implements DeliveryVariantListener for the delivery result and
 * ReportReviewActionListener for the report choices, so several sources call back into the same
 * instance.
 */
class ProductFragment : Fragment(), DeliveryVariantListener, EventsListener, ProductView, ReportReviewActionBottomSheetFragment.ReportReviewActionListener {

    /**
     * All injected fields are filled by the inject call in onViewCreated, and reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var productPresenter: ProductPresenter
    @Inject lateinit var productViewFactory: ProductViewHolderFactory
    @Inject lateinit var shareManager: ShareHelper
    @Inject lateinit var targetImageResolver: KeyExtractor
    @Inject lateinit var alertDialogFactory: AlertDialogFactory
    @Inject lateinit var reviewAnalyticsManager: ReviewAnalyticsManager
    @Inject lateinit var variantAdapterManager: VariantSelector

    /**
     * Bound by ButterKnife in onViewCreated. They are valid only until unbinder.unbind() in
     * onDestroyView.
     */
    @BindView(R.id.appBarLayout) lateinit var appBarLayout: AppBarLayout
    @BindView(R.id.bottomViewContainer) lateinit var bottomViewContainer: View
    @BindView(R.id.buttonBackToCatalogue) lateinit var buttonBackToCatalogue: Button
    @BindView(R.id.buttonRetry) lateinit var buttonRetry: Button
    @BindView(R.id.constraintLayoutProductInfo) lateinit var constraintLayoutProductInfo: ConstraintLayout
    @BindView(R.id.constraintLayoutViewPagerContainer) lateinit var constraintLayoutViewPagerContainer: ConstraintLayout
    @BindView(R.id.productBottomView) lateinit var productBottomView: ProductBottomView
    @BindView(R.id.recyclerViewProduct) lateinit var recyclerViewProduct: RecyclerView
    @BindView(R.id.rootView) lateinit var rootView: ViewGroup
    @BindView(R.id.textViewAdditionalDiscountTimer) lateinit var textViewAdditionalDiscountTimer: TextView
    @BindView(R.id.textViewAdditionalDiscountTitle) lateinit var textViewAdditionalDiscountTitle: TextView
    @BindView(R.id.textViewDiscount) lateinit var textViewDiscount: TextView
    @BindView(R.id.textViewProductImagesCount) lateinit var textViewProductImagesCount: AppCompatTextView
    @BindView(R.id.textViewTimer) lateinit var textViewTimer: TextView
    @BindView(R.id.toolbarProduct) lateinit var toolbarProduct: Toolbar
    @BindView(R.id.viewAdditionalDiscount) lateinit var viewAdditionalDiscount: View
    @BindView(R.id.viewFlipper) lateinit var viewFlipper: ViewFlipper
    @BindView(R.id.viewPagerProductImage) lateinit var viewPagerProductImage: ViewPager

    /**
     * Container height read when the discount banner is first shown. It is the base that the
     * banner animation adds to.
     */
    private var bottomContainerHeight: Int = 0
    /**
     * The running banner height animation. It is cancelled before a new one starts and in
     * onDestroyView, because its update listener writes bottomViewContainer's layout params.
     */
    private var heightAnimator: ValueAnimator? = null
    /**
     * Created in onViewCreated. Its product and productState hold the loaded model and the chosen
     * variant state, and most click handlers read them.
     */
    private lateinit var productAdapter: ProductAdapter
    /**
     * Replaced on every setupImages call. It stays uninitialised until the first showProduct that
     * carries a product, so scrollToImage before that would throw.
     */
    private lateinit var productImageAdapter: ImagePagerAdapter
    private lateinit var skeletonRecyclerView: ViewSkeletonScreen
    private lateinit var skeletonPhotos: ViewSkeletonScreen
    private lateinit var appBarLayoutDecorator: AppBarLayoutDecorator
    private lateinit var appBarLayoutBehavior: FixAppBarLayoutBehavior
    private lateinit var unbinder: Unbinder
    /**
     * Looked up after inflateMenu. They are nullable because findItem returns null for ids that
     * are missing from the menu.
     */
    private var shareMenuItem: MenuItem? = null
    private var favouriteMenuItem: MenuItem? = null
    /**
     * Kept so setupImages can remove the previous listener before adding one. Otherwise listeners
     * would pile up, each bound to an older product's image list.
     */
    private var imagePageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Read from the arguments on every access. If the entry is missing or of another type, a new
     * empty EventAttributes is returned, so repeated reads then yield distinct instances.
     */
    private val markers: EventAttributes
        get() {
            return arguments?.getSerializable("markers") as? EventAttributes ?: EventAttributes()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_product_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseDaggerActivity).activityComponent().inject(this)
        productPresenter.attachView(this)
        // The views must be bound before any listener or adapter setup below touches them.
        unbinder = ButterKnife.bind(this, view)
        // Read once into a local so every lambda below captures one instance. The property getter
        // would build a new empty EventAttributes on each read when the argument is missing.
        val markers = this.markers
        // The double-bang throws if the arguments or the params are absent. newInstance always
        // stores both under this key.
        val productParams = arguments?.getParcelable<ContactInfo>("ru.cynetro.jin.EXTRA.product.params")!!

        buttonBackToCatalogue.setOnClickListener { productPresenter.onInfoClicked() }

        SnackbarHelper.setupToolbar(toolbarProduct)
        toolbarProduct.setNavigationOnClickListener { productPresenter.onReload() }

        toolbarProduct.inflateMenu(R.menu.product_info)
        favouriteMenuItem = toolbarProduct.menu.findItem(R.id.action_favorite)
        shareMenuItem = toolbarProduct.menu.findItem(R.id.action_share)

        // Returning true marks the item as handled, and any other id returns false and stays
        // unhandled.
        toolbarProduct.setOnMenuItemClickListener { item ->
            when (item.itemId) {

                android.R.id.home -> {
                    productPresenter.onReload()
                    true
                }

                R.id.action_favorite -> {
                    // Before the product loads, the favourite action sends nothing to the
                    // presenter. The decorator update on the next line still runs.
                    productAdapter.product?.let {
                        val product = it.product
                        productPresenter.toggleFavourite(product, product.id, markers)
                    }
                    appBarLayoutDecorator.update()
                    true
                }

                R.id.action_share -> {
                    productAdapter.product?.let {
                        productPresenter.shareProduct(it.product.title, it.product.shareLink, markers)
                    }
                    true
                }

                else -> false
            }
        }

        // The FavouriteProvider reads the adapter on every call, so the decorator sees the current
        // product's favourite flag, or false before load. The decorator is registered as the app
        // bar offset listener just below.
        appBarLayoutDecorator = AppBarLayoutDecorator(context!!,
                toolbarProduct.background,
                toolbarProduct.navigationIcon,
                object : AppBarLayoutDecorator.FavouriteProvider {
                    override fun isFavourite(): Boolean {
                        return productAdapter.product?.product?.isFavourite ?: false
                    }
                },
                favouriteMenuItem,
                shareMenuItem)

        appBarLayout.addOnOffsetChangedListener(appBarLayoutDecorator)

        val lp = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // Assumes the layout declares FixAppBarLayoutBehavior on the app bar, otherwise the cast
        // throws. showSkeletons and hideSkeletons use it to lock and unlock scrolling.
        appBarLayoutBehavior = lp.behavior as FixAppBarLayoutBehavior

        // The first listener adds to cart with false as the third argument, while onBuyClick uses
        // the same call with true. It needs both the product and the variant state to be loaded.
        // The second listener reports a product view with the launch params.
        productBottomView.setClickListeners(View.OnClickListener {
            productAdapter.product?.let { product ->
                productAdapter.productState?.let { state ->
                    productPresenter.addToCart(product, state, false, markers)
                }
            }
        }, View.OnClickListener {
            productPresenter.trackProductView(productParams)
        })

        // Skeletons cover the flipper and the photo area at once. They stay until showProduct or
        // hideSkeletons hides them.
        viewFlipper.let {
            skeletonRecyclerView = Skeleton.bind(it)
                    .load(R.layout.view_skeleton_product_info)
                    .color(R.color.white)
                    .angle(0)
                    .show()
        }

        skeletonPhotos = Skeleton.bind(constraintLayoutViewPagerContainer)
                .load(R.layout.view_constraint_layout_view_pager)
                .color(R.color.white)
                .angle(0)
                .show()

        // Retry calls loadProductDetails, not the loadProductWithSizes call used for the first
        // load.
        buttonRetry.setOnClickListener { productPresenter.loadProductDetails(productParams, markers) }

        // This fragment is passed as the adapter's events listener, so row clicks arrive in the
        // EventsListener overrides below.
        productAdapter = ProductAdapter(productViewFactory, this, reviewAnalyticsManager, variantAdapterManager)

        val drawable = ContextCompat.getDrawable(context!!, R.drawable.divider_white_three)
        val itemDecoration = ProductItemDecoration(context!!)
        // The divider drawable is applied only when it resolves. Otherwise ProductItemDecoration
        // keeps its own default.
        if (drawable != null) {
            itemDecoration.setDrawable(drawable)
        }

        recyclerViewProduct.addItemDecoration(itemDecoration)

        recyclerViewProduct.layoutManager = LinearLayoutManager(recyclerViewProduct.context)
        recyclerViewProduct.adapter = productAdapter
        // Item animations are off, so rows replaced by updateModel or selectValueById change
        // without change animations.
        recyclerViewProduct.itemAnimator = null

        // The load starts last, after every view, skeleton and adapter exists, because the
        // presenter's callbacks touch all of them.
        productPresenter.loadProductWithSizes(productParams, markers)
    }

    override fun onStart() {
        super.onStart()
        // Hands the adapter's current product to the presenter. This is null on the first start,
        // before any load finishes.
        productPresenter.bindProductModel(productAdapter.product)
    }

    override fun onStop() {
        // Subscriptions are dropped while the fragment is stopped. onStart binds the model again.
        productPresenter.unsubscribeAll()
        super.onStop()
    }

    override fun onDestroyView() {
        // The presenter is detached before the views are unbound, so no callback reaches views
        // that are gone. The animator is cancelled because it would keep setting layout params.
        productPresenter.detachView()
        heightAnimator?.cancel()
        unbinder.unbind()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1322 is the request code used by onMyReviewClick. On RESULT_OK the product details are
        // reloaded from the stored params. If the arguments lack the params, nothing happens.
        if (resultCode == Activity.RESULT_OK && requestCode == 1322) {
            arguments?.getParcelable<ContactInfo>("ru.cynetro.jin.EXTRA.product.params")?.let {
                productPresenter.loadProductDetails(it, markers)
            }
        }
    }

    override fun playAddToCartAnimation() {
        productBottomView.playAddToCartAnimation()
    }

    override fun onInfoClick(group: ProductParameter) {
        // Ignored until both the product and the variant state exist. The selected variant is
        // passed along with the parameter group.
        productAdapter.product?.let { product ->
            productAdapter.productState?.let { state ->
                productPresenter.showProductParameters(group, state.productVariant, product.product, markers)
            }
        }
    }

    override fun openShop(shop: Shop) {
        // The shop screen gets the same markers this screen was opened with.
        startActivity(ShopActivity.createStartIntent(context, shop, markers))
    }

    override fun showProductDescription() {
        productAdapter.product?.let { product ->
            with(product.product) {
                // The description sheet gets the product id and both the plain and HTML
                // descriptions. The tag names it in childFragmentManager.
                ProductDescriptionBottomSheetFragment.newInstance(id, description, descriptionHtml, markers)
                        .show(childFragmentManager, "ProductDescriptionBottomSheetFragment")
            }
        }
    }

    /**
     * Builds the delivery model from the selected variant's inventories, the tapped warehouse and
     * the current shipment id. onDeliveryResult below is this fragment's DeliveryVariantListener
     * callback.
     */
    override fun showDeliveryInfo(inventory: Inventory, selectedDeliveryInfoId: String) {
        productAdapter.product?.let { product ->
            productAdapter.productState?.let { state ->
                val model = DeliveryModel.Builder()
                        .warehouses(state.productVariant?.inventories)
                        .warehouseId(inventory.warehouseId)
                        .shipmentId(selectedDeliveryInfoId)
                        .itemId(product.product.id)
                        .build()
                DeliveryBottomSheetFragment.newInstance(model, markers)
                        .show(childFragmentManager, "DeliveryBottomSheetFragment")
            }
        }
    }

    override fun showProtectionInfo(product: Product) {
        InfoPageBottomSheetFragment.newInstance(product, markers, "protection")
                .show(childFragmentManager, "InfoPageBottomSheetFragment")
    }

    /**
     * Same path as the bottom bar's buy listener, but with true as the third argument.
     */
    override fun onBuyClick() {
        productAdapter.product?.let { product ->
            productAdapter.productState?.let { state ->
                productPresenter.addToCart(product, state, true, markers)
            }
        }
    }

    override fun openProductReviews() {
        productAdapter.product?.let {
            // The transition is tracked before the reviews screen starts, with the product id as
            // the parameter.
            Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_PRODUCT_REVIEWS, AnalyticsParameter("product_id", it.product.id))
            val product = it.product
            startActivity(ProductOrShopReviewsActivity.createStartIntent(context!!, product.id, product.title, false))
        }
    }

    override fun onImageClick(photos: List<String>, position: Int) {
        startActivity(FullscreenImageViewActivity.createStartIntent(context!!, photos, position))
    }

    override fun onProductParamsSelected(contactInfo: ContactInfo?, selected: Boolean) {
        // Passes the adapter's current state and product as they are, either possibly null. The
        // presenter decides what selection results.
        productPresenter.selectVariant(contactInfo, productAdapter.productState, productAdapter.product, selected, markers)
    }

    /**
     * Moves the pager to the first image whose URL contains the key taken from url. For example,
     * with images ["a/k1.jpg", "a/k2.jpg"] and key "k2", index 1 is selected. An empty url, a
     * missing key, no images or no match leaves the pager unchanged.
     */
    override fun scrollToImage(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            val key = targetImageResolver.extractKey(url)
            if (key != null && !TextUtils.isEmpty(key)) {
                productImageAdapter.getImages()?.let { images ->
                    val index = images.indexOfFirst { it.contains(key) }
                    if (index >= 0) {
                        viewPagerProductImage.currentItem = index
                        // Setting currentItem to a different page fires the onPageSelected
                        // listener from setupImages, which logs the picture. Index 0 is logged
                        // here directly instead.
                        if (index == 0) {
                            productAdapter.product?.let { product ->
                                Analytics.trackWithParams(Analytics.AnalyticsAction.SHOW_PRODUCT_PIC, AnalyticsParameter("product_id", product.product.extraImages[index]))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setShareEnabled(enabled: Boolean) {
        // Safe call, because the menu item may not exist.
        shareMenuItem?.setEnabled(enabled)
    }

    override fun onVideoClick(url: String, productId: String) {
        productPresenter.openProductUrl(url, productId)
    }

    override fun openVideoPlayer(url: String, playerParams: VideoPlayerParams) {
        startActivity(SimpleVideoPlayerActivity.createStartIntent(context!!, url, playerParams))
    }

    override fun closeScreen() {
        activity?.finish()
    }

    /**
     * Intentionally does nothing here.
     */
    override fun onOpenProductClick(productParams: ProductParams) {}

    override fun onProductUpdated(id: String) {
        // The adapter selects the value with this id in its variant rows.
        productAdapter.selectValueById(id)
    }

    /**
     * Acts only when the banner is hidden, so repeated calls neither restart the animation nor
     * change the title. Heights are read after layout. The container grows by the animated value,
     * capped at banner plus bottom view height. For example, with a container of 120, a banner of
     * 40 and a bottom view of 120, an animated value of 40 gives min(160, 160) = 160.
     */
    override fun showAdditionalDiscount(title: String) {
        if (viewAdditionalDiscount.visibility != View.VISIBLE) {
            viewAdditionalDiscount.visibility = View.VISIBLE
            textViewAdditionalDiscountTitle.text = title
            // Heights are only known after layout, so the container is resized in a posted block
            viewAdditionalDiscount.post {
                bottomContainerHeight = bottomViewContainer.height
                // The animation is skipped when the container height already equals the banner
                // height.
                if (bottomContainerHeight != viewAdditionalDiscount.height) {
                    heightAnimator?.cancel()
                    val animator = ValueAnimator.ofInt(viewAdditionalDiscount.height)
                    animator.duration = 250L
                    animator.interpolator = LinearInterpolator()
                    animator.addUpdateListener { updated ->
                        val newHeight = Math.min(bottomContainerHeight + updated.animatedValue as Int, viewAdditionalDiscount.height + productBottomView.height)
                        applyBottomContainerHeight(newHeight)
                    }
                    animator.start()
                    heightAnimator = animator
                }
            }
        }
    }

    override fun hideAdditionalDiscount() {
        // Once the banner is gone, the container returns to wrap_content after the next layout
        // pass.
        viewAdditionalDiscount.visibility = View.GONE
        viewAdditionalDiscount.post {
            applyBottomContainerHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun setAdditionalDiscountTimer(millies: Long) {
        // The countdown text comes from Formatter, given the remaining milliseconds.
        textViewAdditionalDiscountTimer.text = Formatter.formatCountdown(textViewAdditionalDiscountTimer.context, millies, true)
    }

    override fun onMyReviewClick(review: Review) {
        // Started for result with 1322, so an OK result reloads the product in onActivityResult.
        startActivityForResult(MyReviewsActivity.createStartIntent(context, review), 1322)
    }

    override fun onLikeClick(review: Review) {
        productPresenter.markReviewHelpful(review)
    }

    override fun onReportClick(review: Review) {
        productPresenter.onReviewReportClicked(review)
    }

    /**
     * Only while the banner is visible, the container height is set to bottom view plus banner.
     * For example, 120 plus 40 gives 160. When the banner is hidden, the height is left as it is.
     */
    private fun updateBottomContainerHeight() {
        if (viewAdditionalDiscount.visibility == View.VISIBLE) {
            val newHeight = productBottomView.height + viewAdditionalDiscount.height
            applyBottomContainerHeight(newHeight)
        }
    }

    /**
     * The layout params are assigned back so the view requests a new layout with the new height.
     */
    private fun applyBottomContainerHeight(newHeight: Int) {
        val lp = bottomViewContainer.layoutParams
        lp.height = newHeight
        bottomViewContainer.layoutParams = lp
    }

    /**
     * Builds a new pager adapter from the product's extraImages and drops any previous page
     * listener. When there are images, it shows a counter starting at position 1. The listener
     * logs each selected image URL and updates the counter. It indexes the same extraImages list
     * the adapter holds.
     */
    private fun setupImages(product: Product) {
        productImageAdapter = ImagePagerAdapter(context).apply {
            setImages(product.extraImages)
            setOnImageClickListener(this@ProductFragment)
        }
        imagePageChangeListener?.let { viewPagerProductImage.removeOnPageChangeListener(it) }
        imagePageChangeListener = null
        viewPagerProductImage.adapter = productImageAdapter
        // Keeps two pages on each side of the current one alive.
        viewPagerProductImage.offscreenPageLimit = 2
        if (productImageAdapter.count != 0) {
            textViewProductImagesCount.visibility = View.VISIBLE
            // The counter uses the product_photo_counter format with a 1-based position and the
            // total, for example 1 and 5 for the first of five images.
            textViewProductImagesCount.text = String.format(Locale.getDefault(),
                    getString(R.string.product_photo_counter),
                    1,
                    productImageAdapter.count)

            val listener = object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                override fun onPageSelected(position: Int) {
                    Analytics.trackWithParams(Analytics.AnalyticsAction.SHOW_PRODUCT_PIC, AnalyticsParameter("product_id", product.extraImages[position]))
                    textViewProductImagesCount.text = String.format(Locale.getDefault(),
                            getString(R.string.product_photo_counter),
                            position + 1,
                            productImageAdapter.count)
                }

                override fun onPageScrollStateChanged(state: Int) = Unit
            }
            viewPagerProductImage.addOnPageChangeListener(listener)
            imagePageChangeListener = listener
        } else {
            textViewProductImagesCount.visibility = View.GONE
        }
    }

    /**
     * Points products take priority over any discount. Otherwise a positive discount, for example
     * 15, shows the discount string on the tangerine background. Zero or less hides the label.
     */
    private fun setupDiscount(isProductForPoints: Boolean, discount: Int) {
        if (isProductForPoints) {
            textViewDiscount.visibility = View.VISIBLE
            // The points tag is upper-cased using the default locale.
            textViewDiscount.text = textViewDiscount.context?.getString(R.string.catalog_filter_currency_point_tag)?.uppercase(Locale.getDefault())
            textViewDiscount.setBackgroundResource(R.drawable.bg_darksky_blue_two)
        } else if (discount > 0) {
            textViewDiscount.visibility = View.VISIBLE
            textViewDiscount.text = textViewDiscount.context?.getString(R.string.product_discount_value, discount)
            textViewDiscount.setBackgroundResource(R.drawable.bg_tangerine)
        } else {
            textViewDiscount.visibility = View.GONE
        }
    }

    /**
     * After the price changes, the container height is recomputed from the current bottom view
     * height in case the banner is showing.
     */
    override fun showPriceAndDiscount(price: Price?, oldPrice: Price?, discount: Int, isProductForPoints: Boolean) {
        productBottomView.setSum(price, oldPrice)
        setupDiscount(isProductForPoints, discount)
        updateBottomContainerHeight()
    }

    override fun setProgressVisible(visible: Boolean) {
        // Forwards straight back to the presenter.
        productPresenter.setProgressVisible(visible)
    }

    override fun onProductLoaded(product: Product) {
        // The bottom bar shows the product's minimum price and minimum discount price until a
        // variant price arrives through showPriceAndDiscount.
        productBottomView.setSum(product.minPrice, product.minDiscountPrice)
        updateBottomContainerHeight()
    }

    /**
     * The timer is hidden unless the product has an expiredPromo.
     */
    private fun setupPromoTimer(product: Product) {
        textViewTimer.visibility = View.GONE
        product.expiredPromo?.let {
            textViewTimer.visibility = View.VISIBLE
            // Seconds left, reduced by the time passed since the promo data was received
            val millies = it.secondsLeft - (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - it.initSince)
            // For example, with secondsLeft 3600, initSince 1000 and a current time of 1600 s, the
            // result is 3600 - 600 = 3000. That is positive, so the title plus the countdown is
            // shown. Zero or less shows the expired text instead.
            if (millies > 0L) {
                textViewTimer.text = "${it.title} ${Formatter.formatShortCountdown(context, millies)}"
            } else {
                textViewTimer.text = context!!.getString(R.string.product_promo_time_expired)
            }
        }
    }

    /**
     * Collapses the app bar without animation, locks its scrolling and hides the bottom bar while
     * the placeholders show.
     */
    override fun showSkeletons() {
        skeletonPhotos.show()
        skeletonRecyclerView.show()
        appBarLayout.setExpanded(false, false)
        appBarLayoutBehavior.setScrollEnabled(false)
        productBottomView.visibility = View.GONE
    }

    override fun showErrorMessage(error: String) {
        // The error snackbar is anchored to the toolbar here. showErrorMessageRoot anchors it to
        // the root view.
        SnackbarHelper.showError(toolbarProduct, error)
    }

    override fun showErrorState() {
        // The bottom bar is hidden along with switching to the error child.
        productBottomView.visibility = View.GONE
        // Flipper children: 0 is the product, 1 is the out-of-stock state and 2 is the error. Checked first so a
        // repeated call leaves the flipper untouched.
        if (viewFlipper.displayedChild != 2) {
            viewFlipper.displayedChild = 2
        }
    }

    override fun openFullscreenImages(photos: MutableList<String>) {
        // Opens the viewer at the first photo.
        startActivity(FullscreenImageViewActivity.createStartIntent(context!!, photos, 0))
    }

    override fun showBottomProgress() {
        productBottomView.resetBuyButton()
    }

    override fun hideBottomProgress() {
        productBottomView.setBuyText(false)
    }

    /**
     * Reverses showSkeletons for the app bar. The bottom bar stays GONE and only showProduct makes
     * it visible again.
     */
    override fun hideSkeletons() {
        skeletonRecyclerView.hide()
        skeletonPhotos.hide()
        appBarLayout.setExpanded(true, false)
        appBarLayoutBehavior.setScrollEnabled(true)
        productBottomView.visibility = View.GONE
    }

    /**
     * Leaves the bottom bar's visibility as it was, unlike showErrorState.
     */
    override fun showOutOfStock() {
        if (viewFlipper.displayedChild != 1) {
            viewFlipper.displayedChild = 1
        }
    }

    /**
     * Makes the product child and the bottom bar visible. If the model carries a product, it sets
     * up images, the discount and the promo timer from it. It then hides the skeletons, hands the
     * model to the adapter and finally passes the variant state's params to the presenter.
     */
    override fun showProduct(model: ProductViewModel) {
        // Set unconditionally, unlike showOutOfStock and showErrorState.
        viewFlipper.displayedChild = 0
        productBottomView.visibility = View.VISIBLE
        constraintLayoutProductInfo.visibility = View.VISIBLE
        model.screenModel?.product?.let {
            setupImages(it)
            setupDiscount(it.isProductForPoints, it.discount)
            setupPromoTimer(it)
        }
        skeletonRecyclerView.hide()
        skeletonPhotos.hide()
        productAdapter.updateModel(model)
        model.productVariantStateModel?.let {
            productPresenter.selectVariant(it.params)
        }
    }

    override fun openCatalog() {
        startActivity(MainActivity.createStartIntentNewTask(context!!, TabType.TAB_CATALOG))
    }

    /**
     * Writes the flag onto the adapter's product when one is loaded. It then sets the menu icon
     * and title, which happens even without a product.
     */
    override fun updateFavourite(favourite: Boolean) {
        productAdapter.product?.let {
            val product = it.product
            product?.isFavourite = favourite
        }
        favouriteMenuItem?.setIcon(if (favourite) R.drawable.ic_favourite_on else R.drawable.ic_favorite_white)
        favouriteMenuItem?.setTitle(if (favourite) getString(R.string.description_dislike_product) else getString(R.string.action_favorite))
    }

    override fun shareProduct(preShare: String) {
        // Sharing goes through ShareHelper with the host activity and the prepared text.
        shareManager.share(activity, preShare)
    }

    override fun replaceReview(review: Review) {
        productAdapter.replaceReview(review)
    }

    override fun checkFavourite() {
        productAdapter.product?.let {
            val product = it.product
            product?.isFavourite
        }
    }

    /**
     * Flips the flag on the loaded product locally and picks the icon from the new value. Nothing
     * changes before load.
     */
    override fun toggleFavourite() {
        productAdapter.product?.let {
            it.product?.let { product ->
                product.isFavourite = !product.isFavourite
                favouriteMenuItem?.setIcon(if (!product.isFavourite) R.drawable.ic_favourite_off else R.drawable.ic_favourite_on)
            }
        }
    }

    override fun setSimilarProducts(products: List<ProductSummary>) {
        productAdapter.setSimilarProducts(products)
    }

    override fun applyDeliveryChoice(inventoryGroup: Inventory?, variantId: String?) {
        productAdapter.applyDeliveryChoice(inventoryGroup, variantId)
    }

    override fun setCartTotals(cartTotals: CartTotals) {
        productBottomView.setCartTotals(cartTotals)
    }

    override fun hideCart() {
        productBottomView.setBuyNothingState()
    }

    override fun setCartIcon(icon: String?) {
        productBottomView.setIcon(icon)
    }

    override fun showReportDialog(review: Review) {
        // The spam or inappropriate choice comes back through onReportSpamRequested or
        // onReportInappropriateRequested below.
        ReportReviewActionBottomSheetFragment.newInstance(review)
                .show(childFragmentManager, "ReportReviewWidget")
    }

    override fun onReportSpamRequested(review: Review) {
        productPresenter.markReviewAsSpam(review)
    }

    override fun onReportInappropriateRequested(review: Review) {
        productPresenter.markReviewInappropriate(review)
    }

    override fun showReportedReviewDialog() {
        alertDialogFactory.createReportedReviewDialog(context!!).show()
    }

    override fun showReportError() {
        Snackbar.make(rootView, R.string.review_report_error, Snackbar.LENGTH_SHORT).show()
    }

    override fun openCartWithAnimation() {
        // Starts the cart with a scale-up animation from the cart button. For example, with a
        // button 56 wide at x 300 and y 500, the radius is 28, the start point is (328, 528) and
        // the start size is 56 by 56.
        val radius = productBottomView.fabCart.width / 2
        val x = (productBottomView.fabCart.x + radius).toInt()
        val y = (productBottomView.fabCart.y + radius).toInt()
        val intent = CartActivity.createStartIntent(context, 0, false, markers)
        startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(productBottomView.fabCart, x, y, radius * 2, radius * 2).toBundle())
    }

    override fun updateExpiredPromo() {
        productAdapter.updateExpiredPromo()
    }

    override fun openProduct(product: ProductSummary, markers: EventAttributes) {
        // Fills a ContactInfo from the summary. The default variant id goes in via setEmail, the
        // currency via setFirstName, the image via setPhone and the id via setLastName.
        val productParams = ContactInfo.ContactInfoBuilder()
                .setEmail(product.defaultProductVariantId)
                .setFirstName(product.currency)
                .setPhone(product.image)
                .setLastName(product.id)
                .build()
        // Inside a ScreenNavigator the new product screen replaces this one in the same activity with
        // the given markers. Otherwise ProductActivity is started with the params only.
        val screenHost = activity as? ScreenNavigator
        if (screenHost != null) {
            screenHost.showScreen(ProductFragment.newInstance(markers, productParams))
        } else {
            startActivity(ProductActivity.createStartIntent(context!!, productParams))
        }
    }

    /**
     * Both items are hidden through safe calls. showMenuItems restores both.
     */
    override fun hideMenuItems() {
        shareMenuItem?.setVisible(false)
        favouriteMenuItem?.setVisible(false)
    }

    override fun showMenuItems() {
        shareMenuItem?.setVisible(true)
        favouriteMenuItem?.setVisible(true)
    }

    override fun enableBottomButtons() {
        setBottomButtonsEnabled(true)
    }

    /**
     * Same as showErrorMessage, but the snackbar is anchored to the root view.
     */
    override fun showErrorMessageRoot(error: String) {
        SnackbarHelper.showError(rootView, error)
    }

    /**
     * Shown only when a loaded product exists. It passes the user data and the product id.
     */
    override fun showPointsLimit(data: UserInfo) {
        productAdapter.product?.let {
            val product = it.product
            if (product != null) {
                PointsLimitBottomSheetFragment.newInstance(data, product.id).show(childFragmentManager, "PointsLimitBottomSheetFragment")
            }
        }
    }

    override fun hideBottomView() {
        productBottomView.setBuyNothingState()
    }

    override fun onProductClick(product: ProductSummary, markers: EventAttributes) {
        // The click is forwarded with the markers the adapter supplied, not this screen's markers.
        productPresenter.showProductMarkers(product, markers)
    }

    override fun showSizeTable(group: ProductParameter, selectedValue: String?) {
        productAdapter.product?.let { product ->
            product.product?.let {
                // The size table gets the product id, the parameter group and the currently
                // selected value, which may be null.
                ProductSizeBottomSheetFragment.newInstance(it.id, group, selectedValue).show(childFragmentManager, "ProductSizeBottomSheetFragment")
            }
        }
    }

    override fun setBottomButtonsEnabled(enabled: Boolean) {
        // One switch covers both directions, and enableBottomButtons simply calls it with true.
        if (enabled) productBottomView.enableBuyButton() else productBottomView.disableBuyButton()
    }

    /**
     * The dialog cannot be dismissed by back or by an outside tap. Its OK button asks the
     * presenter to show the discount price for the product with a null second argument.
     */
    override fun showMinimumOrderAlert(productId: String?, minimumAmount: Price) {
        AlertDialog.Builder(context!!)
            .setTitle(R.string.ordering_order_limit_title)
            .setMessage(getString(R.string.cart_alert_first_order_description, Formatter.formatPrice(minimumAmount, context)))
            .setCancelable(false)
            .setPositiveButton(R.string.dialog_action_ok) { _, _ ->
                productPresenter.showDiscountPrice(productId, null)
            }
            .show()
    }

    override fun hideFavouriteMenu() {
        favouriteMenuItem?.setVisible(false)
    }

    override fun onDeliveryResult(deliverySelection: DeliverySelection) {
        // Only the warehouse and shipment id of the selection are passed on.
        productPresenter.showDeliveryInfo(deliverySelection.warehouse, deliverySelection.shipmentId)
    }

    /**
     * Favourite changes reported for listed summaries are ignored here.
     */
    override fun onFavouriteChanged(product: ProductSummary, productId: String, isSelected: Boolean) {}

    override fun showUnauthorizedDialog(review: Boolean) {
        // review selects the reviews text. Confirming opens the profile in either case.
        alertDialogFactory.createConfirmDialogWithResId(context!!, if (review) R.string.auth_required_for_reviews
        else R.string.unauthorized_report_dialog_subtitle, object : AlertDialogFactory.ConfirmationCallback {
            override fun onConfirm() {
                productPresenter.openProfile()
            }
        }).show()
    }

    /**
     * Opens the main screen on the profile tab as a new task.
     */
    override fun openProfile() {
        startActivity(MainActivity.createStartIntentNewTask(context!!, TabType.TAB_PROFILE))
    }

    companion object {
        /**
         * Stores the markers as Serializable and the params as Parcelable under the keys read back
         * in onViewCreated and onActivityResult. The cast throws if the markers are not
         * Serializable.
         */
        fun newInstance(markers: EventAttributes, productParams: ContactInfo): ProductFragment {
            val fragment = ProductFragment()
            val args = Bundle()
            args.putSerializable("markers", markers as Serializable)
            args.putParcelable("ru.cynetro.jin.EXTRA.product.params", productParams)
            fragment.arguments = args
            return fragment
        }
    }
}
