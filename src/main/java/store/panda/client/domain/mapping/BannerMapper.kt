package store.panda.client.domain.mapping

import store.panda.client.data.model.DiscountProductsBanner
import store.panda.client.data.model.Promo

/**
 * Both promoId and id take the banner's promoId, and the description becomes the caption.
 */
class BannerMapper : Mapper<DiscountProductsBanner, Promo>() {
    // Promo takes id, title, image, promoId, background and description, in that order.
    override fun map(value: DiscountProductsBanner) = Promo(
        value.promoId,
        value.title,
        value.image,
        value.promoId,
        value.background,
        value.description
    )
}
