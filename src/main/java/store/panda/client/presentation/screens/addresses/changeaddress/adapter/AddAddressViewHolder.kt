/*
 * A list row whose only job is to report a tap anywhere on it to the given listener as a request
 * to add an address, with nothing to bind per position.
 */
package store.panda.client.presentation.screens.addresses.changeaddress.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import store.panda.client.presentation.screens.addresses.changeaddress.AddressClickListener

class AddAddressViewHolder(itemView: View,
                           listener: AddressClickListener
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener { listener.onAddressClicked() }
    }
}
