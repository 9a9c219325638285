/*
 * Wraps a delivery address as a row bound with the address-and-order-title view type.
 */
package store.panda.client.presentation.screens.cartandordering

import store.panda.client.data.model.Address

class AddressRow(content: Address) :
        CartListItem<Address>(content, CartAdapter.ADDRESS_WITH_TITLE)
