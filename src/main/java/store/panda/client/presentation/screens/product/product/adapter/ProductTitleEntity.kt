package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.Product
import store.panda.client.presentation.contract.ContactInfo

/**
 * Passes the same index as ProductVariantsTitleEntity.
 */
data class ProductTitleEntity(val product: Product,
                              val productParams: ContactInfo) : ItemIndex(0)
