/*
 * Reduces an insertion to its promo id, title and type for whichever of eight promo content kinds
 * it wraps, and returns null for any other content.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.model.BannerPromo
import store.panda.client.data.model.CategoryPromo
import store.panda.client.data.model.Insertion as InsertionContent
import store.panda.client.data.model.InsertionMetaData
import store.panda.client.data.model.PromoBanner2 as PromoBanner
import store.panda.client.data.model.PromoBlock
import store.panda.client.data.cart.PromoCard
import store.panda.client.data.model.ProductPromo
import store.panda.client.data.model.SalePromo
import store.panda.client.data.model.ShopPromo

class BannerContentMapper : Mapper<InsertionContent<Any>, InsertionMetaData?>() {
    /**
     * All eight branches build the same triple from the content's promoId and title plus the
     * wrapper's type, so their order decides only which branch runs, not the result; a new content
     * kind needs its own branch here or it maps to null.
     */
    override fun map(value: InsertionContent<Any>): InsertionMetaData? {
        val content = value.content
        return when (content) {
            is PromoBlock -> InsertionMetaData(content.promoId, content.title, value.type)
            is ProductPromo -> InsertionMetaData(content.promoId, content.title, value.type)
            is CategoryPromo -> InsertionMetaData(content.promoId, content.title, value.type)
            is SalePromo -> InsertionMetaData(content.promoId, content.title, value.type)
            is ShopPromo -> InsertionMetaData(content.promoId, content.title, value.type)
            is BannerPromo -> InsertionMetaData(content.promoId, content.title, value.type)
            is PromoCard -> InsertionMetaData(content.promoId, content.title, value.type)
            is PromoBanner -> InsertionMetaData(content.promoId, content.title, value.type)
            else -> null
        }
    }
}
