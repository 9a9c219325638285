/*
 * Callbacks that LandingPresenter drives on the landing sheet: setting the image and button
 * bitmaps, switching among progress, content and error, opening a product, shop or catalog, and
 * closing.
 */
package store.panda.client.presentation.screens.products.landing

import store.panda.client.data.model.Tag
import store.panda.client.presentation.base.MvpView
import store.panda.client.presentation.product.ProductParams
import store.panda.client.presentation.util.BitmapWrapper

interface LandingView : MvpView {

    fun showImage(bitmapWrapper: BitmapWrapper)

    fun showButtonBackground(bitmapWrapper: BitmapWrapper)

    fun showContent()

    fun showProgress()

    fun showError()

    fun openProduct(productParams: ProductParams)

    fun openShop(shopId: String)

    fun openCatalog(categoryTag: Tag<*>)

    fun closeSheet()
}
