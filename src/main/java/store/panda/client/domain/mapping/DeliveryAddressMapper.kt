/*
 * Wraps an Address in an AddressItem, passing the address straight to its constructor.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.Address
import store.panda.client.data.model.AddressItem

class DeliveryAddressMapper : Mapper<Address, AddressItem>() {

    override fun map(value: Address): AddressItem {
        return AddressItem(value)
    }

}
