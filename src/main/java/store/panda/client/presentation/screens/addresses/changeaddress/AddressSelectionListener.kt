/*
 * Callback that receives the Address a user has chosen.
 */
package store.panda.client.presentation.screens.addresses.changeaddress

import store.panda.client.data.model.Address

interface AddressSelectionListener {
    fun onAddressChosen(address : Address)
}
