/*
 * Wraps an Address in a new AddressModel by passing it to the constructor, with no other
 * conversion.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.model.Address
import store.panda.client.data.cart.AddressModel

class AddressMapper2 : Mapper<Address, AddressModel>() {
    override fun map(value: Address): AddressModel {
        return AddressModel(value)
    }
}
