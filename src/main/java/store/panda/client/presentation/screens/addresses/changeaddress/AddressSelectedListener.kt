package store.panda.client.presentation.screens.addresses.changeaddress

import store.panda.client.data.model.Address

/**
 * Клик на адрес из списка
 */
interface AddressSelectedListener {
    /**
     * The activity passes the tapped address on for an editable-deadline check.
     */
    fun onSelected(address : Address)
}
