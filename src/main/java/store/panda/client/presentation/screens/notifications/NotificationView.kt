package store.panda.client.presentation.screens.notifications

import store.panda.client.data.cart.NotificationsType
import store.panda.client.presentation.base.BaseView

interface NotificationView : BaseView {

    /**
     * Called once, before any markType call.
     */
    fun setData(types: List<NotificationsType>)
    /**
     * When marked is true, the tab gets its mark.
     */
    fun markType(type: NotificationsType, marked: Boolean)

}
