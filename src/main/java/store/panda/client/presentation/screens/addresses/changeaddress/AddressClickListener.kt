package store.panda.client.presentation.screens.addresses.changeaddress

/**
 * The "add address" row of the address list was tapped.
 */
interface AddressClickListener {
    fun onAddressClicked()
}
