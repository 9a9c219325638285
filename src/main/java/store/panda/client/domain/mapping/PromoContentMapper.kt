/*
 * Extracts InsertionMetaData, made of promo id, title and type, from an insertion whose content is
 * one of eight known models. The content is tested against each model in turn with smart casts,
 * and the first match builds the result. The type is always read from the wrapping insertion,
 * never from the content, so the same content class can carry different types.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.BestOffers
import store.panda.client.data.model.DiscountProductsBanner
import store.panda.client.data.model.FastDeliveryProducts
import store.panda.client.data.model.Insertion
import store.panda.client.data.model.InsertionMetaData
import store.panda.client.data.model.ProductsForPoints
import store.panda.client.data.model.ProductsOfADay
import store.panda.client.data.model.ProductsOfAnHour
import store.panda.client.data.model.Promo
import store.panda.client.data.model.TopShopsModel

class PromoContentMapper : Mapper<Insertion<Any>, InsertionMetaData?>() {
    override fun map(value: Insertion<Any>): InsertionMetaData? {
        // Only the content is checked; value.type is passed through as is in every branch.
        val insertion = value.content
        if (insertion is ProductsOfAnHour) {
            return InsertionMetaData(
                insertion.promoId,
                insertion.title,
                value.type
            )
        } else if (insertion is ProductsOfADay) {
            return InsertionMetaData(
                insertion.promoId,
                insertion.title,
                value.type
            )
        } else if (insertion is BestOffers) {
            return InsertionMetaData(
                insertion.promoId,
                insertion.title,
                value.type
            )
        } else if (insertion is ProductsForPoints) {
            return InsertionMetaData(
                insertion.promoId,
                insertion.title,
                value.type
            )
        } else if (insertion is TopShopsModel) {
            return InsertionMetaData(
                insertion.promoId,
                insertion.title,
                value.type
            )
        } else if (insertion is FastDeliveryProducts) {
            // Fast delivery content yields no promo id; its metadata carries only the title and
            // type.
            return InsertionMetaData(
                null,
                insertion.title,
                value.type
            )
        } else if (insertion is Promo) {
            return InsertionMetaData(
                insertion.promoId,
                insertion.title,
                value.type
            )
        } else if (insertion is DiscountProductsBanner) {
            return InsertionMetaData(
                insertion.promoId,
                insertion.title,
                value.type
            )
        }
        // Content of any other type, including null content, gives null rather than an exception,
        // so callers must handle a missing result.
        return null
    }
}
