/*
 * Carries an item count and an optional total price across Android parcels. writeToParcel and
 * OrderTotalsCreator must keep the same field order, the int count first and then the nullable
 * Price, so a written instance reads back equal.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class OrderTotals(
        val numberOfItems: Int = 0,
        val sum: Price? =  null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTotals> = OrderTotalsCreator()
    }

    class OrderTotalsCreator : Parcelable.Creator<OrderTotals> {
        override fun createFromParcel(parcel: Parcel): OrderTotals {
            return OrderTotals(
                    parcel.readInt(),
                    parcel.readParcelable<Price>(OrderTotals::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<OrderTotals?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(numberOfItems)
        dest.writeParcelable(sum, flags)
    }
}
