/*
 * Presenter for the points sheet: it logs an analytics event with the product id, shows the passed
 * user info, and turns close and points taps into view calls.
 */
package store.panda.client.presentation.screens.product.product.pointslimit

import store.panda.client.data.model.UserInfo
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.presentation.base.BasePresenter

class PointsLimitPresenter : BasePresenter<PointsLimitView>() {

    override fun onViewDetached() {

    }

    /**
     * A null UserInfo skips both the analytics event and showInfo, leaving the sheet unfilled.
     */
    fun loadPointsLimit(data: UserInfo?, productId: String?) {
        if (data != null) {
            Analytics.trackEvent(Analytics.AnalyticsAction.ACTION_ALERT_NOT_ENOUGH_POINTS, Parameter("product_id", productId))
            view.showInfo(data)
        }
    }

    fun onCloseClicked() {
        view.close()
    }

    fun onPointsClicked() {
        view.openBonusInfo()
    }

}
