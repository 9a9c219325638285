/*
 * Resolves the localized display title for an insertion type key, using the same five keys as the
 * slug mapping.
 */
package store.panda.client.domain.mapping

import android.content.Context
import store.panda.client.R

class InsertionTitleMapper(private val context: Context) : Mapper<String, String?>() {

    /**
     * Unknown keys give null and skip the string lookup, because let runs only on a non-null
     * resource id.
     */
    override fun map(value: String) =
        when (value) {
            "insertionFastDelivery" -> R.string.item_insertion_title_fast_delivery
            "insertionBestOffers" -> R.string.item_insertion_title_best_offers
            "insertionProductOfADay" -> R.string.item_insertion_title_product_of_a_day
            "insertionProductOfAnHour" -> R.string.item_insertion_title_product_of_an_hour
            "insertionTopProductsForPoints" -> R.string.item_insertion_title_best_products_for_points
            else -> null
        }?.let(context::getString)
}
