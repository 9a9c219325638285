/*
 * Keeps a product screen's variant selection consistent by choosing the matching variant, marking
 * values that can no longer be picked, and reporting the price. All state is written into the
 * passed ProductVariantStateModel, while dataForComputatuion is only read. refresh runs
 * refreshState and then fills the chosen variant's first parameter values into the selection.
 * pruneSelection is a separate step that drops earlier picks conflicting with a new one.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.ProductVariant
import store.panda.client.presentation.contract.ProductScreenModel
import store.panda.client.presentation.contract.ProductVariantStateModel

/**
 * dataForComputatuion maps a group id to value ids, and each value id to the set of variant ids that
 * carry it.
 */
class VariantSelector {
    /**
     * Recomputes blockedIds and the chosen variant, then reports one price. That price comes from
     * the chosen variant's first inventory group if there is one, and otherwise from the product's
     * minimum prices.
     */
    fun refreshState(productScreenModel: ProductScreenModel,
                     productVariantStateModel: ProductVariantStateModel,
                     eventsListener: EventsListener) {
        // This reset is needed because selectVariant only sets the group when a variant has
        // inventories; without it, a group from an earlier refresh would decide the price.
        productVariantStateModel.selectedInventoryGroup = null
        //first check if there are selected parameters
        if (!productVariantStateModel.selectedVariantsIds.isEmpty()) {
            filterAvailableValues(productVariantStateModel, productScreenModel)
        } else {
            resetAvailableValues(productVariantStateModel, productScreenModel)
        }
        //show variant image in header
        productVariantStateModel.productVariant?.let { productVariant ->
            if (!productVariant.images.isEmpty()) {
                // With no variant, or a variant without images, params.phone keeps its previous
                // value.
                productVariantStateModel.params.phone = productVariant.images[0]
            }
        }

        val inventory = productVariantStateModel.selectedInventoryGroup

        if (inventory != null) {
            eventsListener.showPriceAndDiscount(inventory.price, inventory.discountPrice, inventory.discount, productScreenModel.product.isProductForPoints)
        } else {
            eventsListener.showPriceAndDiscount(productScreenModel.product.minPrice, productScreenModel.product.minDiscountPrice, productScreenModel.product.discount, productScreenModel.product.isProductForPoints)
        }
    }

    /**
     * The three steps share availableVariants. First the variant ids of every selected value are
     * intersected, then a variant is chosen from that set, and finally the set is reused to
     * compute each group's blocked values.
     */
    private fun filterAvailableValues(productVariantStateModel: ProductVariantStateModel,
                                      productScreenModel: ProductScreenModel) {
        var isFirst = true

        val availableVariants = HashSet<String>()
        // If the first group's value has no entry, the set starts empty and stays empty. Later
        // groups without an entry are skipped. For example, red {v1,v2} then S {v1,v3} leaves
        // {v1}.
        for (groupId in productVariantStateModel.selectedVariantsIds.keys) {
            if (isFirst) {
                //initialize variants with first selection
                availableVariants.addAll(productScreenModel.dataForComputatuion[groupId]
                        ?.get(productVariantStateModel.selectedVariantsIds[groupId]) ?: emptySet())

                isFirst = false
            } else {
                //filter available values
                productScreenModel.dataForComputatuion[groupId]
                        ?.get(productVariantStateModel.selectedVariantsIds[groupId])
                        ?.let { availableVariants.retainAll(it) }
            }
        }
        // The default variant is kept when no product variant lies in the intersection; otherwise
        // the first match in product.variants order replaces it.
        selectVariant(productVariantStateModel, productScreenModel.defaultProductVariant)

        val variantsCount = (productScreenModel.product.variants ?: emptyList()).size

        //check available variants
        for (variantIndex in 0 until variantsCount) {
            if (availableVariants.contains(productScreenModel.product.variants?.get(variantIndex)?.id)) {
                selectVariant(productVariantStateModel, productScreenModel.product.variants?.get(variantIndex))
                break
            }
        }

        // This loop must run after the variant is chosen, because it clears availableVariants for
        // every value.
        for (groupId in productScreenModel.dataForComputatuion.keys) {
            // getOrPut reuses the set already stored for the group, and clear drops the previous
            // refresh's entries. The set then fills with this group's blocked value ids.
            val availableValues = productVariantStateModel.blockedIds.getOrPut(groupId) {
                HashSet()
            }
            availableValues.clear()

            for (valueId in productScreenModel.dataForComputatuion[groupId]?.keys ?: emptySet<String>()) {
                availableVariants.clear()

                for (innerValueId in (productScreenModel.dataForComputatuion[groupId]?.keys ?: emptySet<String>())) {
                    availableVariants.addAll(
                            productScreenModel.dataForComputatuion[groupId]?.get(innerValueId) ?: emptySet()
                    )
                }

                // Selections in the same group are skipped, so selecting a sibling value never
                // blocks a value.
                for (innerGroupId in productVariantStateModel.selectedVariantsIds.keys) {
                    //check intersections with other groups
                    if (innerGroupId != groupId) {
                        productScreenModel.dataForComputatuion[innerGroupId]?.let { innerGroupMap ->
                            productVariantStateModel.selectedVariantsIds[innerGroupId]?.let { selectedInnerValueId ->
                                innerGroupMap[selectedInnerValueId]?.let { availableVariants.retainAll(it) }
                            }
                        }
                    }
                }
                productScreenModel.dataForComputatuion[groupId]?.let { groupMap ->
                    groupMap[valueId]?.let { availableVariants.retainAll(it) }
                }
                // A value is blocked when no variant carries it together with every other group's
                // selected value. With color blue {v3} selected, size M {v2} leaves an empty set
                // and is blocked, while S {v1,v3} keeps v3.
                if (availableVariants.isEmpty()) {
                    availableValues.add(valueId)
                }
            }
        }
    }

    /**
     * With nothing selected, a value is blocked only when its variant set is empty or missing (?:
     * true), and then the default variant is chosen.
     */
    private fun resetAvailableValues(productVariantStateModel: ProductVariantStateModel,
                                     productScreenModel: ProductScreenModel) {
        for (groupId in productScreenModel.dataForComputatuion.keys) {
            val availableValues = productVariantStateModel.blockedIds.getOrPut(groupId) {
                HashSet()
            }
            availableValues.clear()
            for (valueId in productScreenModel.dataForComputatuion[groupId]?.keys ?: emptySet<String>()) {
                if (productScreenModel.dataForComputatuion[groupId]?.get(valueId)?.isEmpty() ?: true) {
                    availableValues.add(valueId)
                }
            }
        }

        selectVariant(productVariantStateModel, productScreenModel.defaultProductVariant)
    }

    /**
     * The fields are only ever overwritten. A null variant, or one without inventories, leaves
     * selectedInventoryGroup and selectedDeliveryInfoId as they were.
     */
    private fun selectVariant(productVariantStateModel: ProductVariantStateModel,
                              productVariant: ProductVariant?) {
        productVariantStateModel.productVariant = productVariant
        productVariantStateModel.productVariant?.let { variant ->
            if (!variant.inventories.isEmpty()) {
                productVariantStateModel.selectedInventoryGroup = variant.inventories[0]
                productVariantStateModel.selectedInventoryGroup?.let { inventory ->
                    if (!inventory.shipments.isEmpty()) {
                        val shipment = inventory.shipments[0]
                        productVariantStateModel.selectedDeliveryInfoId = shipment.id
                    }
                }
            }
        }
    }

    /**
     * Drops earlier selections in other groups that conflict with the newly picked value. The
     * result depends on the iteration order of selectedVariantsIds.
     */
    fun pruneSelection(productScreenModel: ProductScreenModel,
                       productVariantStateModel: ProductVariantStateModel,
                       groupId: String,
                       valueId: String) {
        val productsLeft = HashSet<String>()

        val groupsToRemove = ArrayList<String>()

        // isFirst stays true until some other group proves compatible. While it is true, a
        // conflicting group is dropped and the set is refilled, so later groups are tested against
        // the new value alone.
        var isFirst = true

        productsLeft.addAll(
                productScreenModel.dataForComputatuion[groupId]?.get(valueId) ?: emptySet()
        )

        for (previousGroupId in productVariantStateModel.selectedVariantsIds.keys) {

            // A group or value without an entry leaves the set unchanged. If groupId is already
            // selected, its old value is intersected too, but groupId is never removed.
            productScreenModel.dataForComputatuion[previousGroupId]?.let { productGroupMap ->
                productVariantStateModel.selectedVariantsIds[previousGroupId]?.let { selectedValueInGroup ->
                    productGroupMap[selectedValueInGroup]?.let { productsLeft.retainAll(it) }
                }
            }

            // Once isFirst is false, an emptied set is not refilled, so every later other group is
            // dropped as well. Example: the new pick is M {v2} and the selections are color blue
            // {v3}, then material x {v2,v3}. Color empties the set and is dropped, the set is
            // refilled to {v2}, and material is kept.
            if (productsLeft.isEmpty() && previousGroupId != groupId) {
                groupsToRemove.add(previousGroupId)

                if (isFirst) {
                    productsLeft.addAll(
                            productScreenModel.dataForComputatuion[groupId]?.get(valueId) ?: emptySet()
                    )
                }
            } else if (previousGroupId != groupId) {
                isFirst = false
            }
        }

        // Removal waits until after the loop, because selectedVariantsIds.keys must not change
        // while it is being iterated.
        for (index in groupsToRemove.indices) {
            productVariantStateModel.selectedVariantsIds.remove(groupsToRemove[index])
            productVariantStateModel.selectedVariantsNames.remove(groupsToRemove[index])
        }
    }

    /**
     * The order of these two calls matters. fillDefaultParameters reads the variant that
     * refreshState chose, so blockedIds and the price reflect the selection from before the
     * defaults are written.
     */
    fun refresh(productScreenModel: ProductScreenModel,
                productVariantStateModel: ProductVariantStateModel,
                eventsListener: EventsListener) {
        refreshState(productScreenModel, productVariantStateModel, eventsListener)
        fillDefaultParameters(productScreenModel, productVariantStateModel, eventsListener)
    }

    private fun fillDefaultParameters(productScreenModel: ProductScreenModel,
                                      productVariantStateModel: ProductVariantStateModel,
                                      eventsListener: EventsListener) {
        // With no variant, the selection is untouched and setBottomButtonsEnabled is not called.
        productVariantStateModel.productVariant?.let { productVariant ->
            for (productParameter in productVariant.parameters) {
                val parameterValues = productParameter.values
                // Parameters with null or empty value lists are skipped and leave their group
                // unselected.
                if (parameterValues != null && !parameterValues.isEmpty()) {
                    // This overwrites any value already selected for the same parameter id.
                    productVariantStateModel.selectedVariantsIds.put(productParameter.id,
                            parameterValues[0].id)
                    productVariantStateModel.selectedVariantsNames.put(productParameter.id,
                            parameterValues[0].title)
                }
            }

            // Only counts are compared: with two product parameters and two selected groups the
            // buttons are enabled, whatever the ids are.
            eventsListener.setBottomButtonsEnabled(
                    productVariantStateModel.selectedVariantsIds.size ==
                            (productScreenModel.product.parametrs ?: emptyList()).size
            )
        }
    }
}
