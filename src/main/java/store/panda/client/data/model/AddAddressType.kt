/*
 * Fixes the address type code to ADD_ADDRESS, so every instance reports type 1.
 */
package store.panda.client.data.model

class AddAddressType : AddressType(AddressType.ADD_ADDRESS)
