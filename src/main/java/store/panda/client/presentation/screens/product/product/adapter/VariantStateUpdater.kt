/*
 * Works out the chosen variant, its inventory group, the delivery id, the blocked parameter values
 * and the shown price from the per-group selections. dataForComputatuion maps a group id to value
 * ids and each value id to a set of variant ids. When selections exist, updateState intersects
 * their sets to choose a variant and recomputes which values are blocked. With no selections it
 * blocks only values that have no variants and falls back to the default variant.
 * removeIncompatibleValues drops earlier selections that conflict with a newly picked value.
 * refreshState runs updateState and then fills the selections from the chosen variant's first
 * parameter values.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.ProductVariant
import store.panda.client.presentation.contract.ProductScreenModel
import store.panda.client.presentation.contract.ProductVariantStateModel

class VariantStateUpdater {

    fun updateState(productScreenModel: ProductScreenModel, productVariantStateModel: ProductVariantStateModel, eventsListener: ProductAdapterItemHolders) {
        // Cleared first, so a variant without inventories leads to the product's minimum prices
        // below.
        productVariantStateModel.selectedInventoryGroup = null
        if (!productVariantStateModel.selectedVariantsIds.isEmpty()) {
            updateAvailableParameters(productVariantStateModel, productScreenModel)
        } else {
            resetAvailableValues(productVariantStateModel, productScreenModel)
        }
        val productVariant = productVariantStateModel.productVariant
        // The chosen variant's first image is handed to params through setPhone; variants without
        // images leave params unchanged.
        if (productVariant!=null&&!productVariant.images.isEmpty()) {
            productVariantStateModel.params.setPhone(productVariant.images[0])
        }
        val selectedInventoryGroup = productVariantStateModel.selectedInventoryGroup
        if (selectedInventoryGroup!=null) {
            eventsListener.updatePrice(selectedInventoryGroup.price, selectedInventoryGroup.discountPrice)
        } else {
            eventsListener.updatePrice(productScreenModel.product.minPrice, productScreenModel.product.minDiscountPrice)
        }
    }

    /**
     * dataForComputatuion maps group id to value id to a set of variant ids. The first selected
     * group seeds the set and each later one intersects it: red {v1,v2} and M {v2,v3} leave {v2}.
     */
    private fun updateAvailableParameters(stateModel: ProductVariantStateModel, screenModel: ProductScreenModel) {
        val availableInventories = HashSet<String?>()
        var first = true
        // Key order decides which group seeds the set. If the seeding group has no data, the set
        // stays empty, every later intersection keeps it empty, and the default variant stays
        // selected.
        for (groupKey in stateModel.selectedVariantsIds.keys) {
            if (first) {
                if (screenModel.dataForComputatuion[groupKey] != null) {
                    stateModel.selectedVariantsIds[groupKey]?.let {
                         screenModel.dataForComputatuion[groupKey]!!.get(it)?.let {
                             availableInventories.addAll(it)
                         }
                    }
                }
                first = false
            } else {
                if (screenModel.dataForComputatuion[groupKey] != null) {
                    stateModel.selectedVariantsIds[groupKey]?.let {
                        screenModel.dataForComputatuion[groupKey]!!.get(it)?.let {
                            availableInventories.retainAll(it)
                        }
                    }
                }
            }
        }
        // The default is set first and is replaced only by the first product variant, in list
        // order, whose id survives the intersection. This must finish before the blocked loop,
        // which reuses availableInventories as scratch.
        selectVariant(stateModel, screenModel.defaultProductVariant)
        for (i in 0 until (screenModel.product.variants ?: emptyList()).size) {
            val productVariant = screenModel.product.variants?.get(i)
            if (productVariant!=null) {
                if (availableInventories.contains(productVariant.id)) {
                    selectVariant(stateModel, screenModel.product.variants?.get(i))
                    break
                }
            }

        }
        // A value is blocked when no inventory matches it together with the other selected values
        for (groupKey in screenModel.dataForComputatuion.keys) {
            // getOrPut keeps the same set for the group and clears it, so a group whose values all
            // match ends with an empty blocked set.
            val blocked = stateModel.blockedIds.getOrPut(groupKey){ HashSet<String>() }
            blocked.clear()
            screenModel.dataForComputatuion[groupKey]?.keys?.forEach { key ->
                    availableInventories.clear()
                    for (k in screenModel.dataForComputatuion[groupKey]!!.keys) {
                        availableInventories.addAll(screenModel.dataForComputatuion[groupKey]!![k] ?: hashSetOf())
                    }
                    for (localComputeGroupId in stateModel.selectedVariantsIds.keys) {
                        if (localComputeGroupId != groupKey) {
                            screenModel.dataForComputatuion[localComputeGroupId]?.let { group ->
                                stateModel.selectedVariantsIds[localComputeGroupId]?.let {
                                    group[it]?.let {
                                        availableInventories.retainAll(it)
                                    }
                                }
                            }
                        }
                    }
                    screenModel.dataForComputatuion[groupKey]?.get(key)?.let {
                        availableInventories.retainAll(it)
                    }
                    if (availableInventories.isEmpty()) {
                        blocked.add(key)
                    }
            }
        }
    }

    /**
     * With nothing selected, a value is blocked only when its variant set is missing or empty.
     */
    private fun resetAvailableValues(stateModel: ProductVariantStateModel, screenModel: ProductScreenModel) {
        for (groupKey in screenModel.dataForComputatuion.keys) {
            val blocked = stateModel.blockedIds.getOrPut(groupKey) {HashSet<String>()}
            blocked.clear()
            screenModel.dataForComputatuion[groupKey]?.let { group ->
                for (key in group.keys) {
                    if ((group[key] ?: emptySet<String>()).isEmpty()) {
                        blocked.add(key)
                    }
                }
            }
        }
        selectVariant(stateModel, screenModel.defaultProductVariant)
    }

    /**
     * Picks the variant's first inventory group and that group's first shipment id. If the variant
     * is null or has no inventories, selectedInventoryGroup and selectedDeliveryInfoId keep
     * whatever values they had before.
     */
    private fun selectVariant(stateModel: ProductVariantStateModel, productVariant: ProductVariant?) {
        stateModel.productVariant = productVariant
        if (stateModel.productVariant!=null) {
            if(!stateModel.productVariant!!.inventories.isEmpty()) {
                stateModel.selectedInventoryGroup = stateModel.productVariant!!.inventories[0]
                if (stateModel.selectedInventoryGroup!=null) {
                    if(!stateModel.selectedInventoryGroup!!.shipments.isEmpty()) {
                        stateModel.selectedDeliveryInfoId = stateModel.selectedInventoryGroup!!.shipments[0].id
                    }
                }
            }
        }
    }

    /**
     * Starts from the new value's variant set and intersects it with each current selection in key
     * order. Another group whose selection empties the set is marked for removal; groupId itself
     * is never removed.
     */
    fun removeIncompatibleValues(productScreenModel: ProductScreenModel, productVariantStateModel: ProductVariantStateModel, groupId: String, valueId: String) {
        val inventories = HashSet<String>()
        val toRemove = ArrayList<String>()
        var first = true
        val valueInventories = productScreenModel.dataForComputatuion[groupId]?.get(valueId)
        if (valueInventories != null) {
            inventories.addAll(valueInventories)
        }
        for (localGroupId in productVariantStateModel.selectedVariantsIds.keys) {
            // A selection with no data in dataForComputatuion does not narrow the set.
            val set = productScreenModel.dataForComputatuion[localGroupId]?.get(productVariantStateModel.selectedVariantsIds[localGroupId])
            if(set != null) {
                inventories.retainAll(set)
            }
            if (inventories.isEmpty() && localGroupId != groupId) {
                toRemove.add(localGroupId)
                // Until some other group proves compatible, the set is reseeded from the new value
                // alone. Example: new L {v3}, with red {v1,v2} then cotton {v3} selected: red
                // empties the set and is removed, the set is reseeded to {v3}, and cotton keeps
                // it.
                if (first) {
                    valueInventories?.let {
                        inventories.addAll(it)
                    }

                }
            } else if (localGroupId != groupId) {
                // Once some other group has proved compatible, reseeding stops, so if the set
                // empties later, every group after that point is removed.
                first = false
            }
        }
        // Removal waits until the walk is over so the key set is not changed while it is being
        // iterated. Ids and names are removed together to keep the two maps in step.
        for (i in toRemove.indices) {
            productVariantStateModel.selectedVariantsIds.remove(toRemove[i])
            productVariantStateModel.selectedVariantsNames.remove(toRemove[i])
        }
    }

    /**
     * The order matters: updateState chooses the variant, and only then can applyDefaultSelection
     * copy that variant's values into the selections.
     */
    fun refreshState(productScreenModel: ProductScreenModel , productVariantStateModel: ProductVariantStateModel ,  eventsListener: ProductAdapterItemHolders) {
        updateState(productScreenModel, productVariantStateModel, eventsListener)
        applyDefaultSelection(productScreenModel, productVariantStateModel, eventsListener)
    }

    private fun applyDefaultSelection(screenModel: ProductScreenModel, stateModel: ProductVariantStateModel, eventsListener: ProductAdapterItemHolders) {
        val productVariant = stateModel.productVariant
        if (productVariant!=null) {
            for (parameter in productVariant.parameters) {
                val values = parameter.values

                if (values!=null && !values.isEmpty()) {
                    // Overwrites any existing selection for each parameter of the variant with
                    // that parameter's first value; parameters with no values are skipped.
                    stateModel.selectedVariantsIds[parameter.id] = values[0].id
                    stateModel.selectedVariantsNames[parameter.id] = values[0].title
                }
            }

            // Reports true only when the number of selected groups equals the product's parameter
            // count: two product parameters, both filled, gives true.
            eventsListener.onParametersSelected(stateModel.selectedVariantsIds.size == (screenModel.product.parametrs ?: emptyList()).size)
        }
    }
}
