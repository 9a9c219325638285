/*
 * Loads notification history and marks it viewed through ApiService, keying each request by the
 * notification type's value string. Marking notifications read returns the updated counters and
 * stores them in CountersRepository before subscribers receive them.
 */
package store.panda.client.domain.interactor

import rx.Observable
import store.panda.client.data.model.Counters
import store.panda.client.data.cart.Notification
import store.panda.client.data.cart.NotificationContent
import store.panda.client.data.cart.NotificationsType
import store.panda.client.data.remote.ApiService
import store.panda.client.data.remote.params.BonusHistoryRequest as LimitOffsetParamsQueryBuilder
import store.panda.client.data.remote.params.MarkViewedBody

class NotificationsInteractor(private val pandaoApiService: ApiService,
                              private val countersProvider: CountersRepository) {

    /**
     * The order is fixed: PROMOS first, then ORDERS.
     */
    fun getNotificationsTypes() = listOf(NotificationsType.PROMOS, NotificationsType.ORDERS)

    fun getNotifications(notificationsType: NotificationsType,
                         params: LimitOffsetParamsQueryBuilder): Observable<List<Notification<out NotificationContent>>> {
        // params.build() runs when this method is called, not on subscription, so later changes to
        // params do not affect an Observable that already exists.
        return pandaoApiService.getNotificationHistory(notificationsType.value, params.build())
                .map { it.data.notifications }
    }

    fun markNotificationsRead(notificationsType: NotificationsType): Observable<Counters> =
            pandaoApiService.markNotificationsViewed(MarkViewedBody(notificationsType.value))
                    .map { it.data.counters }
                    .doOnNext { countersProvider.saveCounters(it) }
}
