package store.panda.client.presentation.screens.orders.order.decline

import store.panda.client.presentation.base.MvpView
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleView

interface DeclineView : MvpView, DismissibleView {

    /**
     * A single flag turns the loading state on or off.
     */
    fun showLoading(isShowLoading: Boolean)

    fun showDeclineEntities(items: List<DeclineOrderItem>)

    fun showSuccess()

    fun showError()

    fun showMessage(message: String)

}
