/*
 * Turns a DeliveryModel into list items through DeliveryMapper and drives the view. Selecting a
 * variant updates the model and redraws the list. Confirming applies the variant, redraws, sends
 * the mapped result and closes the dialog. The presenter keeps no state of its own and changes the
 * model object it is given.
 */
package store.panda.client.presentation.screens.delivery

import store.panda.client.domain.mapper.DeliveryMapper
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.screens.delivery.model.DeliveryModel
import store.panda.client.presentation.screens.delivery.adapter.delivery.DeliveryAdapter.DeliveryVariant

class DeliveryPresenter(
        private val mapper: DeliveryMapper
): BasePresenter<DeliveryView>() {

    fun showItems(model: DeliveryModel) {
        view().showDeliveryItems(mapper.toListItems(model))
    }

    fun selectVariant(inventoryModel: DeliveryModel, variantModel: DeliveryVariant) {
        applyVariant(inventoryModel, variantModel, true)
    }

    fun confirmVariant(inventoryModel: DeliveryModel, variantModel: DeliveryVariant) {
        // Confirming always reapplies the variant, so the mapper builds the result from it.
        applyVariant(inventoryModel, variantModel, false)
        view().onDeliveryChosen(mapper.toResult(inventoryModel, variantModel))
        view().closeDialog()
    }

    private fun applyVariant(model: DeliveryModel, variant: DeliveryVariant, checkChanged: Boolean) {
        // With checkChanged true, the variant is applied only if none is chosen or the id differs.
        // Picking the same id "a" twice skips selectVariant but still redraws.
        if (model.selectedVariantId == null || model.selectedVariantId != variant.id || !checkChanged) {
            model.selectVariant(variant.id, variant.extra)
        }
        view().showDeliveryItems(mapper.toListItems(model))
    }

    /**
     * This holds nothing to release.
     */
    override fun onDestroy() {

    }

    fun closeView() {
        view().closeDialog()
    }
}
