/*
 * Abstract base that gives every address entry an integer type code, either ADDRESS (0) or
 * ADD_ADDRESS (1).
 */
package store.panda.client.data.model

abstract class AddressType(val type: Int) {
    companion object {
        const val ADDRESS = 0
        const val ADD_ADDRESS = 1
    }
}
