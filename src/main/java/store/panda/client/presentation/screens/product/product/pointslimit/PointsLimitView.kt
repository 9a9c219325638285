/*
 * Callbacks the points presenter uses to fill the sheet, open bonus info and dismiss it.
 */
package store.panda.client.presentation.screens.product.product.pointslimit

import store.panda.client.data.model.UserInfo
import store.panda.client.presentation.base.MvpView

interface PointsLimitView : MvpView {

    fun showInfo(data: UserInfo)

    fun openBonusInfo()

    fun close()
}
