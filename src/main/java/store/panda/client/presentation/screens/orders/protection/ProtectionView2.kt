package store.panda.client.presentation.screens.orders.protection

import store.panda.client.presentation.base.MvpView

interface ProtectionView2 : MvpView {
    /**
     * The fragment implementation dismisses itself when this is called.
     */
    fun clampRatios()
}
