package store.panda.client.domain.mapper

import store.panda.client.data.cart.Address
import store.panda.client.data.cart.AddressModel

class AddressMapper2 : Mapper<Address, AddressModel>() {
    override fun map(value: Address): AddressModel {
        // Wraps the whole Address without picking out fields.
        return AddressModel(value)
    }
}
