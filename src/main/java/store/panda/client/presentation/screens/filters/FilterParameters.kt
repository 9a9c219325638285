/*
 * Holds the filter choices being edited on the filters screen, and is changed in place through the
 * FilterChangeListener callbacks. FiltersPresenter reads it to check the price range and to
 * rebuild catalog tags. The price methods compare the current prices against the bounds of
 * priceFilter, where -1 means no value. copy() and clone() return a separate instance.
 * writeToParcel and CREATOR must keep the same field order for a parcel to round-trip.
 */
package store.panda.client.presentation.screens.filters

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import store.panda.client.data.model.AppliedFilters
import store.panda.client.data.model.Price
import store.panda.client.data.model.PriceFilter
import store.panda.client.presentation.screens.filters.adapter.FilterChangeListener

@SuppressLint("ParcelCreator")
data class FilterParameters(var fastDelivery: Boolean,
                            var highRating: Boolean,
                            val appliedFilters: AppliedFilters,
                            var sort: String,
                            val priceFilter: PriceFilter?,
                            var currentPriceFrom: Float = -1f,
                            var currentPriceTo: Float = -1f,
                            private val categoryId: String?,
                            var hasDiscount: Boolean = false)
    : Parcelable, FilterChangeListener, Cloneable {
    public override fun clone(): Any {
        return copy()
    }

    /**
     * Builds new AppliedFilters and PriceFilter instances from the current ones, so the result
     * does not hold this object's instances; a null priceFilter stays null.
     */
    fun copy(): FilterParameters = FilterParameters(fastDelivery, highRating, AppliedFilters(appliedFilters), sort, priceFilter?.let { PriceFilter(priceFilter) }, currentPriceFrom, currentPriceTo, categoryId, hasDiscount)

    override fun onSortingChanged(sorting: String) {
        this.sort = sorting
    }

    override fun setCurrentPrices(currentPriceFrom: Float, currentPriceTo: Float) {
        this.currentPriceFrom = currentPriceFrom
        this.currentPriceTo = currentPriceTo
    }

    /**
     * Unlike setCurrentPrices, this ignores any value of -1 or less: updateCurrentPrices(-1f,
     * 500f) keeps currentPriceFrom and sets currentPriceTo to 500.
     */
    fun updateCurrentPrices(currentPriceFrom: Float, currentPriceTo: Float) {
        if (currentPriceFrom > -1) this.currentPriceFrom = currentPriceFrom
        if (currentPriceTo > -1) this.currentPriceTo = currentPriceTo
    }

    /**
     * The lower bound is floored before the comparison. With a bound of 12.7, a currentPriceFrom
     * of 12 counts as unchanged. With no priceFilter the result is always false.
     */
    fun isPriceFromChanged(): Boolean {
        return priceFilter != null && currentPriceFrom != Math.floor(priceFilter.getPriceFrom().price.toDouble()).toFloat()
    }

    fun getPriceFromFilter(): Price? {
        return priceFilter?.let { Price(currentPriceFrom, priceFilter.getPriceFrom().currency) }
    }

    /**
     * The upper bound is rounded up instead, so with a bound of 99.2 the unchanged value is 100.
     */
    fun isPriceToChanged(): Boolean {
        return priceFilter != null && currentPriceTo != Math.ceil(priceFilter.getPriceTo().price.toDouble()).toFloat()
    }

    fun getPriceToFilter(): Price? {
        return priceFilter?.let { Price(currentPriceTo, priceFilter.getPriceTo().currency) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints, and priceFilter as a presence flag followed by its body.
     * CREATOR reads the fields back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (fastDelivery) 1 else 0)
        parcel.writeInt(if (highRating) 1 else 0)
        parcel.writeParcelable(appliedFilters, flags)
        parcel.writeString(sort)
        if (priceFilter != null) {
            parcel.writeInt(1)
            priceFilter.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeFloat(currentPriceFrom)
        parcel.writeFloat(currentPriceTo)
        parcel.writeString(categoryId)
        parcel.writeInt(if (hasDiscount) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FilterParameters> = object : Parcelable.Creator<FilterParameters> {
            override fun createFromParcel(parcel: Parcel) = FilterParameters(parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable(FilterParameters::class.java.classLoader),
                    parcel.readString(),
                    if (parcel.readInt() != 0) PriceFilter.CREATOR.createFromParcel(parcel) else null,
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readString(),
                    parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<FilterParameters>(size)
        }
    }
}
