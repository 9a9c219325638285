/*
 * Holds what a title item without images needs: the product, its ContactInfo params, switches for
 * rating and payments, and a price in points, under index 10.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.Product
import store.panda.client.presentation.contract.ContactInfo

data class ProductTitleWithoutImagesEntity(val product: Product,
                                           val productParams: ContactInfo,
                                           val isEnableRating: Boolean,
                                           val priceInPoints: Float,
                                           val enablePayments: Boolean
                            ) : ItemIndex(10)
