/*
 * Describes one parameter group for selection: the chosen variant's name and id, a nullable set of
 * blocked ids and a VariantState. Because it is a data class, changing any of these five fields
 * makes it compare unequal.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.ProductParameter

/**
 * Indicates product parameters
 */
data class ProductVariantsEntity(val productParameterGroup: ProductParameter,
                                 val selectedVariantName: String,
                                 val selectedVariantId: String,
                                 val blockedIds: HashSet<String>?,
                                 val state: VariantState) : ItemIndex(8) {

    enum class VariantState {
        DISABLED,
        BLACK,
        RED
    }
}
