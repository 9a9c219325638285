/*
 * Bundles the product screen and state models, whether the buy-for-points button started the flow,
 * and optional analytics markers into one value.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.analytics.common.AnalyticsMarkers
import store.panda.client.presentation.product.ProductScreenModel
import store.panda.client.presentation.product.ProductStateModel

data class CartParamsModel(

    val productScreenModel: ProductScreenModel,

    val stateModel: ProductStateModel,

    val isFromBuyForPointsButton: Boolean,

    val markers: AnalyticsMarkers?
)
