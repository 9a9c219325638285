package store.panda.client.presentation.screens.orders.protection

import store.panda.client.presentation.base.BasePresenter

class ProtectionPresenter : BasePresenter<ProtectionInfoView>() {

    /**
     * Sends the close request back to the attached view's close().
     */
    fun dismissView() = view.close()

    override fun onViewDetached() {}
}
