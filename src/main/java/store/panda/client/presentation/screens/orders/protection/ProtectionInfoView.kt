/*
 * Contract the protection bottom sheet implements so its presenter can close it.
 */
package store.panda.client.presentation.screens.orders.protection

import store.panda.client.presentation.base.MvpView

interface ProtectionInfoView : MvpView {
    fun close()
}
