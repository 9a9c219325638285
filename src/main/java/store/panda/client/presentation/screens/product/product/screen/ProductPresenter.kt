/*
 * Drives a product detail screen: it loads a product together with reviews, maps them into a view
 * model and pushes that to the view, then starts follow-up loads for category products, a user
 * discount with its countdown and a promo timer. User actions such as favouriting, adding to cart,
 * sharing, liking or reporting reviews and opening size tables each call a service through the
 * base presenter's subscribe helper and send the results or parsed errors back to the view. Three
 * fields hold streams that are cancelled before being replaced. The presenter registers itself
 * with the discount provider as a DiscountScreen once a product is shown, and detaches before each
 * reload and in unsubscribeAll.
 */
package store.panda.client.presentation.screens.product.product.screen

import timber.log.Timber
import rx.Observable
import rx.Subscriber
import rx.Subscription
import java.util.concurrent.TimeUnit
import store.panda.client.data.model.CartTotals
import store.panda.client.data.model.CheckoutInfo
import store.panda.client.data.model.Price
import store.panda.client.data.model.Product
import store.panda.client.data.model.ProductSummary
import store.panda.client.data.model.ProductParameter
import store.panda.client.data.model.ProductVariant
import store.panda.client.data.model.RegistrationError
import store.panda.client.data.model.Review
import store.panda.client.data.model.UserDiscount
import store.panda.client.data.model.UserInfoResult
import store.panda.client.data.model.WarehouseStock
import store.panda.client.data.remote.params.FilteredQueryParams
import store.panda.client.data.remote.response.EmptyAck
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.events.ProductScreenAnalyticsManager
import store.panda.client.domain.mapping.CartItemRequestMapper
import store.panda.client.domain.mapping.CartParamsModel
import store.panda.client.domain.mapping.ProductDataModel
import store.panda.client.domain.mapping.ProductViewModel
import store.panda.client.domain.mapping.ProductViewModelMapper
import store.panda.client.domain.usecase.AccountService
import store.panda.client.domain.usecase.AppInfo
import store.panda.client.domain.usecase.CartLoader
import store.panda.client.domain.usecase.DiscountInteractor
import store.panda.client.domain.usecase.ProductInteractor
import store.panda.client.domain.usecase.ProductRepository
import store.panda.client.domain.usecase.ReviewProvider
import store.panda.client.domain.usecase.SplitRequestChecker
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.contract.ContactInfo
import store.panda.client.presentation.contract.ProductScreenModel
import store.panda.client.presentation.contract.ProductVariantStateModel
import store.panda.client.presentation.delegates.notification.DiscountScreen
import store.panda.client.presentation.screens.product.sizetable.relay.SizeSelectionRelay as ProductSizeSubject
import store.panda.client.presentation.util.ErrorParser
import store.panda.client.presentation.util.ScreenWidth
import store.panda.client.presentation.util.SubscriptionUtils

class ProductPresenter constructor(
  private val imageSizesProvider: ScreenWidth,
  private val sizeWidgetManager: ProductSizeSubject,
  private val productsProvider: ProductInteractor,
  private val reviewProvider: ReviewProvider,
  private val favouriteProvider: ProductRepository,
  private val cartProvider: CartLoader,
  private val appInfoProvider: AppInfo,
  private val userDiscountProvider: DiscountInteractor,
  private val authProvider: AccountService,
  private val productCartAnalyticsManager: ProductScreenAnalyticsManager,
  private val productViewMapper: ProductViewModelMapper,
  private val productCartParamsMapper: CartItemRequestMapper,
  private val productReviewsABTestProvider: SplitRequestChecker
) : BasePresenter<ProductView>(), DiscountScreen {

  /**
   * Holds the in-flight favourite request; toggleFavourite cancels it before starting another, so
   * only the latest toggle's result reaches the view.
   */
  private var favouriteSubscription: Subscription? = null
  /**
   * Holds the cart totals load started by loadCartTotals; it is cancelled there before each new
   * load and in unsubscribeAll.
   */
  private var sizesSubscription: Subscription? = null
  /**
   * Holds the one-shot promo timer; startPromoTimer replaces it for each product that has an
   * expiredPromo.
   */
  private var promoTimerSubscription: Subscription? = null

  /**
   * The override has an empty body, so calling it changes nothing on this screen.
   */
  override fun show() {

  }

  /**
   * The same attributes built from the product id feed both the play event and the player state
   * handed to the view.
   */
  fun openProductUrl(shareLink: String, productId: String) {
    val attr = productCartAnalyticsManager.productIdParam(productId)
    productCartAnalyticsManager.trackVideoReviewPlay(attr)
    view.openVideoPlayer(shareLink, productCartAnalyticsManager.buildVideoPlayerState(attr))
  }

  /**
   * With a model, the promo timer restarts and the presenter attaches to the discount provider;
   * with null, only the cart totals are loaded.
   */
  fun bindProductModel(screenModel: ProductScreenModel?) {
    screenModel?.let {
      startPromoTimer(screenModel.product)
      userDiscountProvider.attachScreen(this)
    }
    loadCartTotals()
  }

  /**
   * The favourite request is not cancelled here, and streams subscribed without a field stay as
   * they are.
   */
  fun unsubscribeAll() {
    SubscriptionUtils.unsubscribeSafely(sizesSubscription)
    SubscriptionUtils.unsubscribeSafely(promoTimerSubscription)
    userDiscountProvider.detachScreen(this)
  }

  fun showProductMarkers(product: ProductSummary, attrs: EventAttributes) {
    view.openProduct(product, attrs)
  }

  fun loadProductWithSizes(productParams: ContactInfo, attr: EventAttributes?) {
    // Every size selection emitted by the relay tells the view to update to the selected item's
    // id.
    subscribe(sizeWidgetManager.observe(), { sizesItem ->
      view.onProductUpdated(sizesItem.id)
    })
    // The product load starts right after the size listener is set up, so a selection made during
    // loading is still observed.
    loadProductDetails(productParams, attr)
  }

  fun loadProductDetails(requestParams: ContactInfo, attr: EventAttributes?) {
    // Detaching first keeps discount updates away from the view while skeletons show;
    // showProductData attaches again only after a product arrives.
    userDiscountProvider.detachScreen(this)
    view.showSkeletons()
    // The A/B test decides between featured reviews and the first page of regular reviews
    if (productReviewsABTestProvider.isAllowed()) {
        // zipWith waits for both the product and the reviews, and review failures become an empty
        // list, so only a getProduct failure reaches showError. Featured reviews go into the
        // second model slot.
        subscribe(productsProvider.getProduct(requestParams)
                .zipWith(reviewProvider.loadList(requestParams.lastName).onErrorReturn({ _ -> emptyList() }), { product, reviews ->
                    ProductDataModel(product, reviews, emptyList(), requestParams)
                })
                .map { productViewMapper.map(it) }, { showProductData(it, requestParams, attr) }, { showError(it) })
    } else {
        // This branch fetches offset 0 with limit 5, so at most five reviews, and places them in
        // the third model slot while the second stays empty.
        subscribe(productsProvider.getProduct(requestParams)
                .zipWith(reviewProvider.loadReviews(requestParams.lastName, FilteredQueryParams().offset(0).limit(5)).onErrorReturn({ _ -> emptyList() }), { product, reviews ->
                    ProductDataModel(product, emptyList(), reviews, requestParams)
                })
                .map { productViewMapper.map(it) }, { showProductData(it, requestParams, attr) }, { showError(it) })
    }
  }

  private fun showError(e: Throwable) {
    view.hideSkeletons()
    view.hideMenuItems()
    // Only a RegistrationError can produce the out-of-stock state; any other parsed error, or a
    // null result from isOutOfGoods, falls to the else branch and shows the generic error state.
    val outOfGoods = ErrorParser.parseError(e) as? RegistrationError
    when (outOfGoods?.isOutOfGoods()) {
      true -> view.showOutOfStock()
      else -> view.showErrorState()
    }
  }

  private fun showProductData(productViewModel: ProductViewModel, requestParams: ContactInfo,
                      attr: EventAttributes?) {
    // When the mapped model carries no product, none of the steps below run, so the view is not
    // updated.
    val product = productViewModel.screenModel?.product
    if (product != null) {
      view.showProduct(productViewModel)
      view.applyDeliveryChoice(productViewModel.inventory, productViewModel.inventoryId)
      view.showMenuItems()
      // Products bought with points get no favourite toggle, so their menu item is hidden instead.
      if (!product.isProductForPoints) {
        view.updateFavourite(product.isFavourite)
      } else {
        view.hideFavouriteMenu()
      }
      userDiscountProvider.attachScreen(this)
      productCartAnalyticsManager.trackProductView(product, attr)
      // requestParams.lastName serves as the identifier for the discount analytics and the
      // category products load.
      loadUserDiscount(requestParams.lastName)
      loadReviews(requestParams)
      startPromoTimer(product)
      // Only an explicit false hides the bottom view; a null screenModel leaves it visible.
      if (productViewModel.screenModel?.enablePayments == false) {
        view.hideBottomView()
      }
    }
  }

  fun onInfoClicked() {
    view.openCatalog()
  }

  fun onReload() {
    view.closeScreen()
  }

  /**
   * The flag is flipped and shown before the request is sent. On failure the error message is
   * shown and view.toggleFavourite is called.
   */
  fun toggleFavourite(product: Product, id: String, attr: EventAttributes?) {
    SubscriptionUtils.unsubscribeSafely(favouriteSubscription)
    product.setFavourite(!product.isFavourite)
    view.updateFavourite(product.isFavourite)
    // With attributes present, the attribute id is sent only when the source is "category"; for
    // any other source null is passed.
    val favoriteAction = when (attr) {
      null -> favouriteProvider.setProductFavourite(id, product.isFavourite)
      else -> favouriteProvider.setProductFavourite(id, product.isFavourite, attr.screen, attr.source, attr.referrer, attr.page, if ("category" == attr.source) attr.id else null)
    }
    favouriteSubscription = subscribe(favoriteAction, object : Subscriber<EmptyAck>() {
      override fun onNext(emptyData: EmptyAck) = view.checkFavourite()
      override fun onError(e: Throwable) {
        val apiResponse = ErrorParser.parseError(e)
        view.showErrorMessageRoot(apiResponse.error)
        view.toggleFavourite()
      }

      override fun onCompleted() {}
    })
  }

  /**
   * Progress shows at once and is cleared on error here, or on success through showDiscountPrice.
   */
  fun addToCart(productScreenModel: ProductScreenModel, productVariantStateModel: ProductVariantStateModel, forPoint: Boolean, interactor: EventAttributes?) {
    view.showBottomProgress()
    productCartAnalyticsManager.trackProductScreenSetPrice(productScreenModel)
    val productParamsModel = CartParamsModel(productScreenModel, productVariantStateModel, forPoint, interactor)
    val request = productCartParamsMapper.map(productParamsModel)
    subscribe(cartProvider.loadCartFromResponse(request), object : Subscriber<CheckoutInfo>() {

      override fun onNext(cart: CheckoutInfo) {
        productCartAnalyticsManager.trackCartChange(request, interactor)
        view.playAddToCartAnimation()
        // cart.minimumAmount decides whether showDiscountPrice shows the minimum order alert or
        // just updates the cart icon.
        showDiscountPrice(productVariantStateModel.productVariant?.icon, cart.minimumAmount)
      }

      override fun onError(e: Throwable) {
        // The loading state is cleared here on error; success goes through playAddToCartAnimation
        // and showDiscountPrice.
        view.hideBottomProgress()
        val apiResponse = ErrorParser.parseError(e)
        // A UserInfoResult with null data shows nothing more than the hidden progress; every other
        // error shows its message.
        if (apiResponse is UserInfoResult) {
          apiResponse.data?.let {
            view.showPointsLimit(it)
          }
        } else {
          view.showErrorMessage(apiResponse.error)
        }
      }

      override fun onCompleted() {}
    })
  }

  /**
   * Parameters with external content open the size table. The preselected id is the first value of
   * the selected variant's "size" parameter, and a later "size" entry overwrites an earlier one.
   * Other parameters open their content as fullscreen images. Analytics tags the two paths "new"
   * and "old".
   */
  fun showProductParameters(attr: ProductParameter, selectedVariant: ProductVariant?, product: Product, eventAttr: EventAttributes?) {
    var sizeId: String? = null
    if (attr.productParametrInfo.isHasExternalContent) {
      val parameters = selectedVariant?.parameters
      if (parameters != null) {
        for (item in parameters) {
          if (item.id == "size" && !item.values.isNullOrEmpty()) {
            sizeId = item.values[0].id
          }
        }
      }
      productCartAnalyticsManager.trackSizeTableOpened(product, eventAttr, "new")
      view.showSizeTable(attr, sizeId)
    } else {
      productCartAnalyticsManager.trackSizeTableOpened(product, eventAttr, "old")
      view.openFullscreenImages(attr.productParametrInfo.content)
    }
  }

  fun setProgressVisible(visible: Boolean) {
    if (visible) {
      view.showBottomProgress()
    } else {
      view.hideBottomProgress()
    }
  }

  /**
   * Records an add-to-cart event under requestParams.lastName and then opens the cart with an
   * animation.
   */
  fun trackProductView(requestParams: ContactInfo) {
    productCartAnalyticsManager.trackAddToCart(requestParams.lastName)
    view.openCartWithAnimation()
  }

  fun showDeliveryInfo(inventoryGroup: WarehouseStock, deliveryInfoId: String) {
    view.applyDeliveryChoice(inventoryGroup, deliveryInfoId)
  }

  fun showDiscountPrice(icon: String?, price: Price?) {
    // Once the flag is set, every later call takes the first branch. Only the first price that is
    // non-null and above the threshold reaches view.showMinimumOrderAlert.
    if (price == null || price.price <= Double.MIN_VALUE || appInfoProvider.isAnalyticsEnabled()) {
      view.hideBottomProgress()
      view.setCartIcon(icon)
    } else {
      // A price of 0.0 or any negative value fails the Double.MIN_VALUE test and takes the first
      // branch. For example, 150.0 with the flag unset comes here once. This path leaves the
      // bottom progress to the view.
      appInfoProvider.setAnalyticsEnabled(true)
      view.showMinimumOrderAlert(icon, price)
    }
  }

  fun shareProduct(desc: String, link: String, attr: EventAttributes?) {
    productCartAnalyticsManager.trackShareMarker(attr)
    view.setShareEnabled(false)
    // The share button comes back after one second, so repeated taps within that window do
    // nothing.
    subscribe(Observable.just(true).delay(1, TimeUnit.SECONDS), { enable -> view.setShareEnabled(enable) })
    // The shared text is the description and the link on two separate lines.
    view.shareProduct(String.format("%s\n%s", desc, link))
  }

  /**
   * Liking needs a complete profile; otherwise the unauthorized dialog opens with true, whereas
   * the report path passes false.
   */
  fun markReviewHelpful(review: Review) {
    if (authProvider.isProfileComplete()) {
      // On failure the error is only logged and the view keeps the old review.
      subscribe(reviewProvider.toggleLike(review), { newReview -> view.replaceReview(newReview) }, { e -> Timber.e(e) })
    } else {
      view.showUnauthorizedDialog(true)
    }
  }

  fun onReviewReportClicked(review: Review) {
    if (!authProvider.isProfileComplete()) {
      view.showUnauthorizedDialog(false)
    } else if (review.isReported) {
      view.showReportError()
    } else {
      view.showReportDialog(review)
    }
  }

  fun openProfile() {
    view.openProfile()
  }

  fun markReviewAsSpam(review: Review) {
    // The returned review replaces the old one, so the list shows its reported state.
    subscribe(reviewProvider.reportReview(review, SPAM), { newReview ->
      view.showReportedReviewDialog()
      view.replaceReview(newReview)
    }, { e -> Timber.e(e) })
  }

  fun markReviewInappropriate(review: Review) {
    subscribe(reviewProvider.reportReview(review, INAPPROPRIATE), { newReview ->
      view.showReportedReviewDialog()
      view.replaceReview(newReview)
    }, { e -> Timber.e(e) })
  }

  fun startPromoTimer(product: Product) {
    // Only products with an expiredPromo start a timer. interval(1s).first() emits once after one
    // second and completes, so updateExpiredPromo runs once per call.
    if (product.expiredPromo != null) {
      SubscriptionUtils.unsubscribeSafely(promoTimerSubscription)
      promoTimerSubscription = subscribe(Observable.interval(1, TimeUnit.SECONDS).first(), object : Subscriber<Long>() {
        override fun onNext(l: Long) {
          view.updateExpiredPromo()
        }

        override fun onError(e: Throwable) {
          Timber.e(e)
        }

        override fun onCompleted() {}
      })
    }
  }

  private fun loadReviews(info: ContactInfo) {
      // Requests category products using lastName, firstName and the screen's image width, and
      // shows them as similar products. Errors are swallowed and the view is left unchanged.
      subscribe(productsProvider.getProductsByCategory(info.lastName, info.firstName, imageSizesProvider.getImageWidth()), object : Subscriber<List<ProductSummary>>() {
          override fun onNext(products: List<ProductSummary>) {
              view.setSimilarProducts(products)
          }

          override fun onCompleted() {}

          override fun onError(error: Throwable) {
          }
      })
  }

  private fun loadCartTotals() {
    SubscriptionUtils.unsubscribeSafely(sizesSubscription)
    sizesSubscription = subscribe(cartProvider.loadCartTotals(), object : Subscriber<CartTotals>() {
      override fun onNext(cartTotals: CartTotals) {
        // Runs the base presenter's attachment check before the view is touched.
        checkViewAttached()
        view.setCartTotals(cartTotals)
      }

      override fun onError(e: Throwable) {
        Timber.e(e)
      }

      override fun onCompleted() {}
    })
  }

  private fun loadUserDiscount(id: String) {
    // A failing discount observable is only logged at debug level, and no discount bar is shown.
    subscribe(userDiscountProvider.getDiscountObservable(), { userDiscount ->
      view.showAdditionalDiscount(userDiscount.title)
      productCartAnalyticsManager.trackDiscountBarShown(userDiscount, id)
      loadDiscountTimer(id, userDiscount)
    }, { Timber.d("Additional discount not supported for this user") })
  }

  private fun loadDiscountTimer(id: String, userDiscount: UserDiscount) {
    // Each countdown tick updates the timer text. The bar is hidden and its auto-close tracked
    // only through the error callback, because no completion handler is passed.
    subscribe(userDiscountProvider.countdownDiscount(userDiscount), { view.setAdditionalDiscountTimer(it) }, {
      view.hideAdditionalDiscount()
      productCartAnalyticsManager.trackDiscountBarAutoClose(userDiscount, id)
    })
  }

  /**
   * The defaults let callers pass only variantParams, for example to scroll without firing
   * analytics.
   */
  fun selectVariant(variantParams: ContactInfo?, stateModel: ProductVariantStateModel? = null,
                         productScreenModel: ProductScreenModel? = null,
                         selected: Boolean = false, markers: EventAttributes? = null) {
    // Variant analytics fire only when a value was selected (not deselected) and all three models
    // are present.
    if (markers != null && stateModel != null && selected && productScreenModel != null) {
      productCartAnalyticsManager.trackVariantChosen(stateModel, productScreenModel, markers)
    }
    if (variantParams != null) {
      // The phone field of variantParams is the image target the view scrolls to.
      view.scrollToImage(variantParams.phone)
    }
  }

  companion object {
    /**
     * These values are passed to reviewProvider.reportReview as the report reason.
     */
    const val SPAM = "spam"
    const val INAPPROPRIATE = "inappropriate"
  }
}
