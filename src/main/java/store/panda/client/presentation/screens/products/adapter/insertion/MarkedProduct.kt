/*
 * Pairs a product with the analytics markers, possibly null, that are sent along with its clicks
 * and impressions.
 */
package store.panda.client.presentation.screens.products.adapter.insertion

import store.panda.client.data.model.Product
import store.panda.client.domain.analytics.common.EventAttributes

data class MarkedProduct(val product: Product, val markers: EventAttributes?)
