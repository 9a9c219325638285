package store.panda.client.domain.mapping

import store.panda.client.data.model.DiscountProductsBanner
import store.panda.client.data.model.PromoBanner2

/**
 * Both promoId and id take the banner's promoId, and the description becomes the caption.
 */
class BannerMapper : Mapper<DiscountProductsBanner, PromoBanner2>() {
    override fun map(value: DiscountProductsBanner) = PromoBanner2(
        promoId = value.promoId,
        title = value.title,
        image = value.image,
        id = value.promoId,
        background = value.background,
        caption = value.description
    )
}
