/*
 * Shows one saved address with a radio button and turns a tap on the row into a selection. Tapping
 * the row checks the radio button, which fires the change listener installed in bind. That
 * listener reports the address to the adapter. A row is unchecked only when the adapter rebinds
 * it.
 */
package store.panda.client.presentation.screens.addresses.changeaddress.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.Address
import store.panda.client.presentation.screens.addresses.changeaddress.AddressSelectionListener
import store.panda.client.presentation.util.UiUtils

class AddressViewHolder(itemView: View, private val addressSelectionListener: AddressSelectionListener) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.radioButton) internal lateinit var radioButton: RadioButton
    @BindView(R.id.textViewName) internal lateinit var textViewName: TextView
    @BindView(R.id.textViewAddress) internal lateinit var textViewAddress: TextView

    init {
        ButterKnife.bind(this, itemView)
        itemView.setOnClickListener {
            // Tapping a row that is already checked does nothing, so no duplicate selection is
            // reported.
            if (!radioButton.isChecked) {
                radioButton.isChecked = true
            }
        }
    }

    fun bind(address: Address, checked: Boolean) {
        textViewName.text = UiUtils.formatFullName(address)
        textViewAddress.text = UiUtils.formatAddress(itemView.context, address)
        // The listener is detached before setting the state so that rebinding a recycled row does
        // not report a selection. Unchecking is not reported either.
        radioButton.setOnCheckedChangeListener(null)
        radioButton.isChecked = checked
        radioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                addressSelectionListener.onAddressChosen(address)
            }
        }
    }
}
