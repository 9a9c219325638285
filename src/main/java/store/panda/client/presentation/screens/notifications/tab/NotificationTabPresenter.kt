/*
 * Loads notifications of one type from NotificationsInteractor in pages of 50, removes hidden ones
 * and passes the list or an error to the view. It also turns a clicked notification into a
 * navigation call on the view, chosen by the notification's subtype. The view must be attached
 * before either method is called, because both use view directly.
 */
package store.panda.client.presentation.screens.notifications.tab

import store.panda.client.data.model.Category
import store.panda.client.data.cart.CategoryNotification
import store.panda.client.data.cart.HiddenNotification
import store.panda.client.data.model.InsertionMetaData
import store.panda.client.data.cart.Notification
import store.panda.client.data.cart.NotificationContent
import store.panda.client.data.cart.NotificationsType
import store.panda.client.data.cart.OrderNotification
import store.panda.client.data.cart.ProductNotification
import store.panda.client.data.cart.PromoNotification
import store.panda.client.data.cart.PromocodeNotification
import store.panda.client.data.cart.ShopNotification
import store.panda.client.data.remote.params.BonusHistoryRequest as LimitOffsetParamsQueryBuilder
import store.panda.client.domain.interactor.NotificationsInteractor
import store.panda.client.domain.mapper.InsertionTypeMapper
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.delegates.paging.PagingRequest
import store.panda.client.presentation.product.ProductParams
import timber.log.Timber

class NotificationTabPresenter(
        private val notificationsProvider: NotificationsInteractor,
        private val insertionTypeMapper: InsertionTypeMapper
)
    : BasePresenter<NotificationsTabView>() {

    @JvmOverloads
    fun loadNotifications(notificationsType: NotificationsType, pagingRequest: PagingRequest = PagingRequest()) {
        // Every call shows the loading child, including paging requests, so the list is hidden
        // while a further page loads.
        view.showLoading()
        // The page size is fixed at 50, and only the offset comes from the request.
        val queryBuilder = LimitOffsetParamsQueryBuilder()
                .limit(50)
                .offset(pagingRequest.offset)

        subscribe(notificationsProvider.getNotifications(notificationsType, queryBuilder)
                // Hidden notifications are not shown in the list
                .map { list -> list.filter { it !is HiddenNotification } },
                { response -> view.showNotifications(response, notificationsType) },
                {
                    Timber.e(it)
                    view.showError()
                }
        )
    }

    fun onNotificationClicked(notification: Notification<out NotificationContent>) {
        // The when is a statement with no else branch, so any notification type not listed here
        // does nothing when clicked.
        when (notification) {
            is ProductNotification -> view.showProduct(ProductParams.Builder()
                    .productId(notification.content.id)
                    .build())
            is PromoNotification -> view.showNotificationPreview(InsertionMetaData(
                    notification.content.promoId,
                    notification.content.screenTitle,
                    insertionTypeMapper.map(notification.targetScreen)
            ))
            is OrderNotification -> view.showOrder(notification.content.id)
            is ShopNotification -> view.showShop(notification.content.id)
            is CategoryNotification -> view.showCategory(Category(
                    notification.content.id,
                    notification.content.icon,
                    notification.content.title
            ))
            is PromocodeNotification -> view.showPromo(notification.content.promocode)
        }
    }
}
