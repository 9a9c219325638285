/*
 * Binds an order's cancel and change-address controls and shows how long is left before cancelling
 * closes. bind points both buttons at the callbacks with the model's order, target screen, address
 * id and date, then checks the countdown against the current clock. The countdown text and the
 * button state change only when bind runs again.
 */
package store.panda.client.presentation.screens.orders.order.view.order

import android.view.View
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import java.util.Date

import store.panda.client.R
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.delegates.binder.OrderItemCallbacks
import store.panda.client.presentation.screens.orders.order.view.model.OrderInfoModel
import store.panda.client.presentation.util.DurationFormatter

class EditViewHolder(itemView: View, private val timerFormatter: DurationFormatter, private val orderClickListener: OrderItemCallbacks) :
        ItemViewHolder<OrderInfoModel>(itemView) {

    @BindView(R.id.buttonCancel)
    internal lateinit var buttonCancel: Button
    @BindView(R.id.buttonChangeAddress)
    internal lateinit var buttonChangeAddress: Button
    @BindView(R.id.textViewCancelTime)
    internal lateinit var textViewCancelTime: TextView

    /**
     * The lateinit views stay unset until ButterKnife binds them here, so this must run before
     * bind.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(entity: OrderInfoModel) {
        buttonCancel.setOnClickListener { orderClickListener.onOrderDeclined(entity.order, entity.targetScreen) }
        buttonChangeAddress.setOnClickListener { orderClickListener.onChangeAddressClicked(entity.order.id, entity.addressId, entity.date) }
        updateCancelTime(entity.date)
    }

    private fun updateCancelTime(cancelDate: Date) {
        val current = Date()
        // Cancelling stays allowed only while now is strictly before the deadline; at or after it
        // the button is disabled and dimmed to half opacity.
        val isDeclineAvailable = current.before(cancelDate)
        textViewCancelTime.text = timerFormatter.formatDuration(current, cancelDate)
        buttonCancel.isEnabled = isDeclineAvailable
        buttonCancel.alpha = if (isDeclineAvailable) 1f else 0.5f
    }
}
