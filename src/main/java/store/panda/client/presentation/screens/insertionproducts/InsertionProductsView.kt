/*
 * Contract letting the presenter ask the hosting screen to close.
 */
package store.panda.client.presentation.screens.insertionproducts

import store.panda.client.presentation.base.MvpView

interface InsertionProductsView : MvpView {

    fun closeScreen()
}
