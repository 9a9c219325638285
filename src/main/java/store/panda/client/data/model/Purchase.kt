/*
 * A purchase with an id, a creation date, a decline deadline and an optional list of orders, which
 * can pass between Android components as a Parcelable. Both dates go through Java serialization.
 * The orders are written as a presence flag, then a count, then each order's own parcel data, and
 * createFromParcel reads them back in that same sequence.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import java.util.Date

@SuppressLint("ParcelCreator")
data class Purchase(
    val id: Long = 0L,
    val createAt: Date? = null,
    val declinableTill: Date?,
    val orders: List<Order>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeSerializable(this.createAt)
        parcel.writeSerializable(this.declinableTill)
        // The leading 1 or 0 keeps a null list apart from an empty one; for example, two orders
        // write 1, then 2, then both orders in turn.
        if (this.orders != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.orders.size)
            for (order in this.orders) {
                order.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Purchase> = object : Parcelable.Creator<Purchase> {

            override fun createFromParcel(parcel: Parcel): Purchase {
                return Purchase(
                    id = parcel.readLong(),
                    createAt = parcel.readSerializable() as Date?,
                    declinableTill = parcel.readSerializable() as Date?,
                    orders = if (parcel.readInt() != 0) {
                        // Counts down from the stored size: with 3, the loop reads three Orders
                        // from the parcel and stops when i reaches 0.
                        var i: Int = parcel.readInt()
                        ArrayList<Order>(i).apply {
                            while (i != 0) {
                                this.add(Order.CREATOR.createFromParcel(parcel))
                                i--
                            }
                        }
                    } else null
                )
            }

            override fun newArray(size: Int): Array<Purchase?> {
                return arrayOfNulls(size)
            }
        }
    }
}
