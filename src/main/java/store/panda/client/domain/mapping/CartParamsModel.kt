/*
 * Holds, as one immutable value with data-class equality and copy, a product screen model, a
 * variant state model, a buy-for-points flag and optional event attributes.
 */
package store.panda.client.domain.mapping

import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.presentation.contract.ProductScreenModel
import store.panda.client.presentation.contract.ProductVariantStateModel

data class CartParamsModel(val productScreenModel: ProductScreenModel,
                           val stateModel: ProductVariantStateModel,
                           val isFromBuyForPointsButton: Boolean,
                           val markers: EventAttributes?)
