/*
 * Contract the product screen presenter drives: loading, content, out-of-stock and error states,
 * the bottom buttons and cart, favourites, reviews, sharing, discounts and navigation to other
 * screens. Every method returns Unit, so the presenter only sends commands and reads nothing back
 * through this interface.
 */
package store.panda.client.presentation.screens.product.product.screen

import store.panda.client.data.model.CartTotals
import store.panda.client.data.model.Price
import store.panda.client.data.model.ProductSummary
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
     * Loading placeholders, out-of-stock, error and content states each have a separate call.
     */
    fun showSkeletons()

    /**
     * Paired with showSkeletons.
     */
    fun hideSkeletons()

    fun showOutOfStock()

    fun showErrorState()

    fun showProduct(model: ProductViewModel)

    fun hideMenuItems()

    fun showMenuItems()

    fun hideFavouriteMenu()

    fun setSimilarProducts(products: List<ProductSummary>)

    fun scrollToImage(url: String?)

    /**
     * The product id may be null while the minimum amount is always given.
     */
    fun showMinimumOrderAlert(productId: String?, minimumAmount: Price)

    fun openVideoPlayer(url: String, playerParams: VideoPlayerParams)

    fun setCartTotals(cartTotals: CartTotals)

    /**
     * Takes the same UserInfo type that the points sheet displays.
     */
    fun showPointsLimit(data: UserInfo)

    fun showSizeTable(group: ProductParameter, selectedValue: String?)

    fun replaceReview(review: Review)

    fun openProduct(product: ProductSummary, markers: EventAttributes)

    fun setAdditionalDiscountTimer(millies: Long)

    fun openFullscreenImages(photos: MutableList<String>)

    fun onProductUpdated(id: String)

    /**
     * Both the stock group and the variant id may be null.
     */
    fun applyDeliveryChoice(inventoryGroup: WarehouseStock?, variantId: String?)

    fun showReportDialog(review: Review)

    fun setShareEnabled(enabled: Boolean)

    fun showAdditionalDiscount(title: String)

    fun updateFavourite(favourite: Boolean)

    fun showErrorMessageRoot(error: String)

    fun shareProduct(preShare: String)

    fun showUnauthorizedDialog(review: Boolean)

    fun hideBottomView()

    fun setCartIcon(icon: String?)

    fun openCatalog()

    fun showErrorMessage(error: String)

    fun hideAdditionalDiscount()

    fun checkFavourite()

    fun toggleFavourite()

    /**
     * Paired with hideBottomProgress; setProgressVisible below toggles a progress indicator
     * through a single flag instead.
     */
    fun showBottomProgress()

    fun hideBottomProgress()

    fun playAddToCartAnimation()

    fun openCartWithAnimation()

    fun showReportError()

    fun showReportedReviewDialog()

    fun openProfile()

    fun updateExpiredPromo()

    fun hideCart()

    fun enableBottomButtons()

    fun setProgressVisible(visible: Boolean)

    fun closeScreen()
}
