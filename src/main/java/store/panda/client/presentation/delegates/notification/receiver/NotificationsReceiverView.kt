/*
 * Callbacks the receiver presenter uses to pick the screen an opened push leads to.
 */
package store.panda.client.presentation.delegates.notification.receiver

import store.panda.client.data.model.PushModel
import store.panda.client.presentation.base.BaseView

interface NotificationsReceiverView : BaseView {

    fun showTargetScreen(pushModel: PushModel?)
    fun showAlertScreen()
    fun showCatalogueScreen()
}
