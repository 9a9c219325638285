/*
 * Copies a promo banner's fields into a promo card, with promoId filling both the first and fourth
 * constructor arguments.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.model.PromoBanner2 as PromoBanner
import store.panda.client.data.cart.PromoCard

class PromoBannerMapper : Mapper<PromoBanner, PromoCard>() {

    override fun map(value: PromoBanner): PromoCard =
        PromoCard(value.promoId, value.title, value.image, value.promoId, value.background, value.description)

}
