/*
 * Translates an insertion type key into its snake_case slug; any key outside the five listed
 * returns null, so callers must handle unknown types.
 */
package store.panda.client.domain.mapping

class InsertionSlugMapper : Mapper<String, String?>() {

    override fun map(value: String) =
        when (value) {
            "insertionFastDelivery" -> "fast_delivery"
            "insertionBestOffers" -> "best_offers"
            "insertionProductOfADay" -> "product_of_a_day"
            "insertionProductOfAnHour" -> "product_of_an_hour"
            "insertionTopProductsForPoints" -> "best_products_for_points"
            else -> null
        }
}
