package store.panda.client.presentation.product

import store.panda.client.data.model.WarehouseStock as Inventory
import store.panda.client.data.model.ProductVariant

/**
 * What the user has chosen on the product screen. Maps are keyed by parameter group id:
 * selectedParameters holds the chosen value id, selectedTitles its title, unavailableValues the
 * value ids that cannot be chosen with the other selections.
 */
class ProductStateModel(val params: ProductParams, var variant: ProductVariant?) {
    val selectedParameters: HashMap<String, String> = HashMap()
    val selectedTitles: HashMap<String, String> = HashMap()
    val unavailableValues: HashMap<String, HashSet<String>> = HashMap()
    var inventory: Inventory? = null
    var shipmentId: String? = null
    var deliveryChoice: String? = null
}
