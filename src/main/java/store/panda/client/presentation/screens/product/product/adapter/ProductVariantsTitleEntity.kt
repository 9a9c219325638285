/*
 * Holds the image, title, price and isEnableFrom flag for a title item at index 0; the setters are
 * protected, and equality is written by hand.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.Price

/**
 * Passes the same index as ProductTitleEntity.
 */
class ProductVariantsTitleEntity protected constructor() : ItemIndex(0) {

    var image: String? = null
        protected set

    var title: String? = null
        protected set

    var price: Price? = null
        protected set

    var isEnableFrom: Boolean = false
        protected set

    /**
     * Two entities are equal when all four fields match, and two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProductVariantsTitleEntity) {
            return false
        }
        return (if (image != null) image == other.image else other.image == null) &&
                (if (title != null) title == other.title else other.title == null) &&
                (if (price != null) price == other.price else other.price == null) &&
                isEnableFrom == other.isEnableFrom
    }

    override fun hashCode(): Int {
        // Folds the fields as 31 * result + field hash, with null as 0 and isEnableFrom as 1 or 0,
        // so the hash agrees with equals; for example, all fields null and isEnableFrom true give
        // 1.
        var result = if (image != null) image!!.hashCode() else 0
        result = 31 * result + if (title != null) title!!.hashCode() else 0
        result = 31 * result + if (price != null) price!!.hashCode() else 0
        result = 31 * result + if (isEnableFrom) 1 else 0
        return result
    }

    override fun toString(): String =
            "ProductVariantsTitleEntity(image=$image, title=$title, price=$price, enableFrom=$isEnableFrom)"
}
