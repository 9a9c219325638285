/*
 * Wraps one DeliveryTimeInfo as a product list item with index 13.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.DeliveryTimeInfo

data class ProductDeliveryTimeInfoEntity(val deliveryTimeInfo: DeliveryTimeInfo) : ItemIndex(13)
