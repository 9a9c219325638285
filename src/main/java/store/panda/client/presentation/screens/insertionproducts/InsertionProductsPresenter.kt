/*
 * Presenter that forwards close requests to its view; detaching needs no cleanup.
 */
package store.panda.client.presentation.screens.insertionproducts

import store.panda.client.presentation.base.BasePresenter

class InsertionProductsPresenter : BasePresenter<InsertionProductsView>() {

    fun onCloseRequested() = view.closeScreen()

    override fun onViewDetached() {}
}
