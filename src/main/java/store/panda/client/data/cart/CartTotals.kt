/*
 * Holds the cart's summary figures (product counts and sums for products, delivery, total, points
 * and discounts) and passes them as a Parcel. As a data class, it gets equality, hashing and copy
 * from all twelve constructor properties. writeToParcel and the private Parcel constructor must
 * keep the same field order. Required Prices are written inline, and each nullable value is
 * preceded by a 1/0 flag. realNumberOfProducts is mutable, so the parcel records whatever value it
 * holds when it is written.
 */
package store.panda.client.data.cart

import android.os.Parcel
import android.os.Parcelable
import store.panda.client.data.model.Price

data class CartTotals(
    val numberOfProducts: Int,
    var realNumberOfProducts: Int?,
    val productsSum: Price,
    val originalProductsSum: Price?,
    val deliverySum: Price,
    val originalDeliverySum: Price?,
    val totalSum: Price,
    val originalTotalSum: Price?,
    val startingOriginalTotalSum: Price?,
    val pointsProductsSum: Price?,
    val pointsRewardSum: Price,
    val discountsSum: Price?
) : Parcelable {

    /**
     * With every optional value null, the stream reads: count, 0, productsSum, 0, deliverySum, 0,
     * totalSum, 0, 0, 0, pointsRewardSum, 0.
     */
    private constructor(source: Parcel) : this(
        source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        Price.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
        Price.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
        Price.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
        Price.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(numberOfProducts)
        if (realNumberOfProducts != null) {
            dest.writeInt(1)
            // realNumberOfProducts is a var and can't be smart-cast after the null check, so it is
            // re-read with !!.
            dest.writeInt(realNumberOfProducts!!)
        } else {
            dest.writeInt(0)
        }
        productsSum.writeToParcel(dest, 0)
        if (originalProductsSum != null) {
            dest.writeInt(1)
            originalProductsSum.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        deliverySum.writeToParcel(dest, 0)
        if (originalDeliverySum != null) {
            dest.writeInt(1)
            originalDeliverySum.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        totalSum.writeToParcel(dest, 0)
        if (originalTotalSum != null) {
            dest.writeInt(1)
            originalTotalSum.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // These two optional sums write their flags back to back; swapping them here without
        // swapping them in the reader would mix up the values.
        if (startingOriginalTotalSum != null) {
            dest.writeInt(1)
            startingOriginalTotalSum.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (pointsProductsSum != null) {
            dest.writeInt(1)
            pointsProductsSum.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // pointsRewardSum is required, so unlike pointsProductsSum it has no presence flag.
        pointsRewardSum.writeToParcel(dest, 0)
        if (discountsSum != null) {
            dest.writeInt(1)
            discountsSum.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        /**
         * Exposed as a static field so Android can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CartTotals> = object : Parcelable.Creator<CartTotals> {
            override fun createFromParcel(source: Parcel): CartTotals = CartTotals(source)
            override fun newArray(size: Int): Array<CartTotals?> = arrayOfNulls(size)
        }
    }
}
