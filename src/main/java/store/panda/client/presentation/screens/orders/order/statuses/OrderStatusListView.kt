/*
 * Screen states the help page presenter drives: loading, retry, content and closing.
 */
package store.panda.client.presentation.screens.orders.order.statuses

import store.panda.client.data.model.HelpBlock
import store.panda.client.presentation.base.MvpView

interface OrderStatusListView : MvpView {
    fun showLoading()
    fun showRetry()
    fun showHeader(message: String)
    fun showHelpBlocks(helpBlocks: List<HelpBlock>)
    fun close()
}
