/*
 * Declares what the decline screen's presenter can ask of its view, and adds dismissal to the base
 * MVP contract.
 */
package store.panda.client.presentation.screens.orders.order.decline

import store.panda.client.presentation.base.MvpView
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleView

interface DeclineView : MvpView, DismissibleView {

    /**
     * A single flag enables or disables the slide-to-decline control.
     */
    fun setDeclineEnabled(isEnabled: Boolean)

    /**
     * Receives the full list to display, mixing selector and order items.
     */
    fun showDeclineEntities(items: List<DeclineOrderItem>)

    fun showTimeExpired()

    fun vibrateDevice()

    fun showMessage(message: String)

}
