/*
 * Holds a promo banner with the analytics attributes attached to it and optional insertion
 * metadata, which may be null.
 */
package store.panda.client.presentation.screens.products.adapter.holder

import store.panda.client.data.model.InsertionMetaData
import store.panda.client.data.model.Promo
import store.panda.client.domain.analytics.common.EventAttributes

data class MarkedBanner(
        val banner: Promo,
        val bannerMarkers: EventAttributes,
        val insertionMetaData: InsertionMetaData?
)
