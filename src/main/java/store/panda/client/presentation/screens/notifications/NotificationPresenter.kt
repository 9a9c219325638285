package store.panda.client.presentation.screens.notifications

import rx.functions.Action1
import timber.log.Timber
import store.panda.client.data.model.Counters
import store.panda.client.data.cart.NotificationsType
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.domain.interactor.CountersRepository
import store.panda.client.domain.interactor.NotificationsInteractor
import store.panda.client.presentation.base.BasePresenter

class NotificationPresenter(private val countersProvider: CountersRepository,
                            private val notificationsProvider: NotificationsInteractor)
: BasePresenter<NotificationView>() {

    /**
     * setData must run before markType so the view's adapter exists. Each tab is marked from the
     * counters, then the first type is selected. If the list is empty, nothing is selected.
     */
    fun loadTypes(loadedTypes: Map<NotificationsType, Boolean>) {

        val notificationsTypes = notificationsProvider.getNotificationsTypes()
        view.setData(notificationsTypes)
        for (notificationsType in notificationsTypes) {
            view.markType(notificationsType, hasNotifications(notificationsType))
        }
        notificationsTypes.firstOrNull()?.let {
            selectType(it, loadedTypes)
        }
    }

    /**
     * Unlike refreshType, this also logs the transition.
     */
    fun selectType(selectedType: NotificationsType, loadedTypes: Map<NotificationsType, Boolean>) {
        markLoadedType(selectedType, loadedTypes)
        Analytics.trackWithParams(
        Analytics.AnalyticsAction.TRANSITION_TO_NOTIFICATION_SCREEN,
        AnalyticsParameter("type", selectedType.value))
    }

    fun refreshType(selectedType: NotificationsType, loadedTypes: Map<NotificationsType, Boolean>) {
        markLoadedType(selectedType, loadedTypes)
    }

    // Marks the type as read once its list was loaded and it is flagged or still has unread notifications
    private fun markLoadedType(type: NotificationsType, map: Map<NotificationsType, Boolean>) {
        if (map.containsKey(type) && (map.getValue(type) || hasNotifications(type))) {
            // The mark is cleared whether the request succeeds or fails.
            subscribe(
                    notificationsProvider.markNotificationsRead(type),
                    Action1<Counters> { view.markType(type, false) },
                    Action1<Throwable> { throwable ->
                        Timber.e(throwable)
                        view.markType(type, false)
                    }
            )
        }
    }

    private fun hasNotifications(type: NotificationsType): Boolean {
        val counters = countersProvider.counters
        // This when is used as an expression, so a new NotificationsType value needs a branch
        // here. Any nonzero count, even a negative one, counts as having notifications.
        return when (type) {
            NotificationsType.PROMOS -> counters.promosNotifications != 0
            NotificationsType.ORDERS -> counters.ordersNotifications != 0
        }
    }

}
