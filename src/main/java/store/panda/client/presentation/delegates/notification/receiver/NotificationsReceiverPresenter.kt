/*
 * Decides what an opened push leads to. If expiry parameters say the time window has run out, it
 * logs an expiry event and asks the view for the alert screen. Otherwise it parses the push JSON,
 * logs the open and asks the view to show the target.
 */
package store.panda.client.presentation.delegates.notification.receiver

import store.panda.client.data.model.PushModel
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.events.PushAnalyticsManager
import store.panda.client.domain.mapping.InsertionJsonMapper
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.delegates.notification.PushExtraParams

class NotificationsReceiverPresenter(private val pushAnalyticsManager: PushAnalyticsManager, private val pushModelJsonMapper: InsertionJsonMapper) : BasePresenter<NotificationsReceiverView>() {

    fun handlePush(pushModelJson: String?, extraParams: PushExtraParams?) {
        if (extraParams != null) {
            val startSince = extraParams.initSince
            val secondsLeft = extraParams.secondsLeft

            // The expiry check runs only when both values are positive; zero or negative values,
            // like a null extraParams, let the push through to its target.
            if (secondsLeft > 0 && startSince > 0) {
                if (getRemainingTime(extraParams) <= 0) {
                    Analytics.trackList(Analytics.AnalyticsAction.ACTION_PUSH_DISCOUNT_EXPIRED, extraParams.analyticsParams)
                    getView().showAlertScreen()
                    return
                }
            }
        }

        val pushModel: PushModel? = pushModelJsonMapper.fromJson(pushModelJson)
        pushAnalyticsManager.trackPushOpen(pushModel)
        getView().showTargetScreen(pushModel)
    }

    fun navigateToCatalogue() = getView().showCatalogueScreen()

    /**
     * Seconds left minus seconds elapsed since initSince: with initSince 1000, secondsLeft 600 and
     * a clock at 1700 s, 600 - 700 = -100, so the push counts as expired.
     */
    private fun getRemainingTime(extraParams: PushExtraParams): Long = extraParams.secondsLeft - (System.currentTimeMillis() / 1000 - extraParams.initSince)

    override fun onViewDetached() {

    }
}
