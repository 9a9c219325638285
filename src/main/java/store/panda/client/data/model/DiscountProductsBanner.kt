/*
 * Holds a banner's title, image and promoId, plus an optional background and description.
 */
package store.panda.client.data.model

data class DiscountProductsBanner(
        val title: String,
        val image: String,
        val promoId: String,
        val background: String?,
        val description: String?)
