package store.panda.client.presentation.screens.product.product.screen

import store.panda.client.data.model.CartTotals
import store.panda.client.data.model.Price
import store.panda.client.data.model.Product2
import store.panda.client.data.model.ProductParameter
import store.panda.client.data.model.Review
import store.panda.client.data.model.UserInfo
import store.panda.client.data.model.WarehouseStock
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.mapping.ProductViewModel
import store.panda.client.presentation.base.MvpView
import store.panda.client.presentation.screens.help.videoplayer.VideoPlayerParams

/**
 * View экрана товара
 */
interface ProductView : MvpView {

    /**
     * Progress, refreshing and content each have a separate show and hide call.
     */
    fun showProgress()

    fun hideProgress()

    fun showImages(images: List<Product2>)

    fun showTitle(title: String)

    fun showPrice(title: String, subtitle: Price)

    fun showVideo(title: String, params: VideoPlayerParams)

    fun showProductInfo(product: CartTotals)

    fun showOffer(product: ProductViewModel)

    fun showPointsLimit(userInfo: UserInfo)

    fun showAttribute(key: ProductParameter, value: String)

    fun showStock(rating: Review)

    fun openProduct(productGroup: Product2, markers: EventAttributes)

    fun showProductId(productId: Long)

    fun showTags(selected: MutableList<String>)

    fun showDescription(formatProductDescription: String)

    fun showOption(warehouse: WarehouseStock, warehouseErrorMessage: String)

    fun showDiscount(discount: Review)

    /**
     * These setters take the full new state rather than toggling it, so repeating a call with the
     * same value changes nothing.
     */
    fun setFavoriteState(favoriteState: Boolean)

    fun showBrandName(brandName: String)

    fun setInCartState(cartInState: Boolean)

    fun showCurrency(currency: String)

    fun setLoadingState(loadingState: Boolean)

    fun showShareText(shareText: String)

    fun setReviewsVisible(visible: Boolean)

    fun openReviews()

    fun showError(message: String)

    fun openCart()

    fun showMessage(message: String)

    fun showEmptyState()

    fun scrollToTop()

    fun showRefreshing()

    fun hideRefreshing()

    fun openLogin()

    fun openSizeGuide()

    fun openShare()

    fun openWishlist()

    fun openFilters()

    fun openSearch()

    fun showCheckoutDialog()

    fun showAddToCartSuccess()

    fun showAddToCartError()

    fun openPointsLimit()

    fun openDescription()

    fun openMap()

    fun hideContent()

    fun showContent()

    fun closeScreen()
}
