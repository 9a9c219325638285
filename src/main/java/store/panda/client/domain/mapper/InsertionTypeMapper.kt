/*
 * Translates insertion type names into snake-case keys through a fixed table, so insertionBanner
 * becomes banner.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper

class InsertionTypeMapper : Mapper<String, String?>() {

    /**
     * Matching is exact and case-sensitive; an unknown name gives null, and the top products entry
     * maps to best_products_for_points.
     */
    override fun map(value: String) = when (value) {
        "insertionFastDelivery" -> "fast_delivery"
        "insertionAdvertBannerManual" -> "advert_banner_manual"
        "insertionProductOfADay" -> "product_of_a_day"
        "insertionProductOfAnHour" -> "product_of_an_hour"
        "insertionDiscountProductsBanner" -> "discount_products_banner"
        "insertionTopProductsForPoints" -> "best_products_for_points"
        "insertionBanner" -> "banner"
        "insertionBestOffers" -> "best_offers"
        "insertionAdvertBannerAuto" -> "advert_banner_auto"
        else -> null
    }

}
