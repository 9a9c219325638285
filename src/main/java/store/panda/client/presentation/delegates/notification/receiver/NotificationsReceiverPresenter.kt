package store.panda.client.presentation.delegates.notification.receiver

import store.panda.client.data.cart.PushModel
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.events.PushAnalytics
import store.panda.client.domain.mapper.JsonMapper
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.delegates.notification.PushExtraParams

class NotificationsReceiverPresenter(private val pushAnalyticsManager: PushAnalytics, private val pushModelJsonMapper: JsonMapper) : BasePresenter<NotificationsReceiverView>() {

    fun handlePush(pushModelJson: String?, extraParams: PushExtraParams?) {
        if (extraParams != null) {
            val startSince = extraParams.initSince
            val secondsLeft = extraParams.secondsLeft

            if (secondsLeft > 0 && startSince > 0) {
                if (getRemainingTime(extraParams) <= 0) {
                    Analytics.trackWithParams(Analytics.Event.ACTION_PUSH_DISCOUNT_EXPIRED, *extraParams.analyticsParams)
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

    private fun getRemainingTime(extraParams: PushExtraParams): Long = extraParams.secondsLeft - (System.currentTimeMillis() / 1000 - extraParams.initSince)

    override fun onViewDetached() {

    }
}
