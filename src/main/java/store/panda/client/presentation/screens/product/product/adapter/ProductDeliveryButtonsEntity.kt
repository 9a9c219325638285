/*
 * Holds one warehouse stock group and its chosen delivery info id, which may be null.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.WarehouseStock

data class ProductDeliveryButtonsEntity(val inventoryGroup: WarehouseStock,
                                        val selectedDeliveryInfoId: String?) : ItemIndex(1)
