/*
 * Copies a Promo's id, title and list into a new PromoData, in that order.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.cart.Promo
import store.panda.client.data.cart.PromoData

class PromoMapper : Mapper<Promo, PromoData>() {
    override fun map(value: Promo): PromoData {
        return PromoData(value.promoId, value.title, value.list)
    }
}
