/*
 * Holds a title, a list of Product items and an optional OptionalButton.
 */
package store.panda.client.data.model

data class FastDeliveryProducts(
        val title: String,
        val list: List<Product>,
        val viewProductsButton: OptionalButton?) {
}
