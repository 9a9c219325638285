/*
 * Loads the landing images and routes the buy action for LandingView. preloadImages puts the view
 * in progress, then shows the image and content or the error state, depending on how the
 * background image load ends. The optional button image is loaded on its own, and its failures are
 * only logged, so they never change the view state. openTarget maps the Landing's targetType
 * string to a product, catalog or shop navigation and then closes the sheet. retry simply repeats
 * the preload.
 */
package store.panda.client.presentation.screens.products.landing

import rx.functions.Action1
import timber.log.Timber
import store.panda.client.data.model.Tag
import store.panda.client.data.model.Category
import store.panda.client.data.model.Landing
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.product.ProductParams
import store.panda.client.presentation.util.BitmapLoader
import store.panda.client.presentation.util.BitmapWrapper

class LandingPresenter(private val preloadImageManager: BitmapLoader) : BasePresenter<LandingView>() {

    fun preloadImages(landing: Landing, requestedWidth: Int) {
        view.showProgress()
        // The subscription goes through BasePresenter.subscribe. Only this background image load
        // decides between the content state and the error state.
        subscribe(preloadImageManager.loadBitmap(landing.backgroundImage),
                Action1<BitmapWrapper> {
                    view.showImage(it)
                    view.showContent()
                },
                Action1<Throwable> {
                    view.showError()
                })

        // Only the button image is requested at the given width, and it is skipped when
        // backgroundImage is null.
        landing.button.backgroundImage?.let { imageUrl ->
            subscribe(preloadImageManager.loadBitmap(imageUrl, requestedWidth),
                    Action1<BitmapWrapper> { view.showButtonBackground(it) },
                    ErrorLogger)
        }
    }

    fun openTarget(landing: Landing) {
        val target = landing.targetParameters
        // A targetType other than the three strings opens nothing, but the sheet is still closed
        // below.
        when (landing.targetType) {
            "product" -> {
                val productParams = ProductParams.Builder()
                        .productId(target.productId)
                        .variantId(target.variantId)
                        .promoId(target.promoId)
                        .build()
                view.openProduct(productParams)
            }

            "category" -> {
                val tag = Tag.createCategoryTag(
                        Category(target.categoryId, target.categoryIcon, target.categoryTitle))
                view.openCatalog(tag)
            }

            "shop" -> view.openShop(target.shopId!!)
        }
        // Runs after every branch, so the sheet closes whichever target was opened.
        view.closeSheet()
    }

    fun retry(landing: Landing, requestedWidth: Int) {
        preloadImages(landing, requestedWidth)
    }

    fun dismiss() {
        view.closeSheet()
    }

    /**
     * Stateless and shared by every subscription; it passes the throwable to Timber.e.
     */
    private object ErrorLogger : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            Timber.e(throwable)
        }
    }
}
