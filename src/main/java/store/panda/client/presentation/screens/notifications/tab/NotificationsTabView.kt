package store.panda.client.presentation.screens.notifications.tab

import store.panda.client.data.model.Category
import store.panda.client.data.model.InsertionMetaData
import store.panda.client.data.cart.Notification
import store.panda.client.data.cart.NotificationContent
import store.panda.client.data.cart.NotificationsType
import store.panda.client.presentation.base.BaseView
import store.panda.client.presentation.product.ProductParams

/**
 * Contract for one notifications tab. The presenter drives loading state, list contents, and
 * navigation to preview, product, order, shop, category or promo screens.
 */
interface NotificationsTabView : BaseView {
    fun showNotifications(items: List<Notification<NotificationContent>>, type: NotificationsType)
    fun showOrder(orderId: String)
    fun showLoading()
    fun showError()
    fun showPromo(promocode: String?)
    fun showNotificationPreview(data: InsertionMetaData)
    fun showProduct(params: ProductParams)
    fun showCategory(category: Category)
    fun showShop(shopId: String)
}
