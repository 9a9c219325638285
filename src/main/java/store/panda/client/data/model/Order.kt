/*
 * Describes one order with its status, totals, address, protection and delivery details, and
 * carries it through a Parcel. writeToParcel and the Parcel constructor must handle all eleven
 * fields in the same order, and OrderCreator rebuilds an Order through that constructor. Only
 * pendingState can be changed after construction.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

@SuppressLint("ParcelCreator")
data class Order(
        val id: Long,
        @SerializedName("created_at")
        val createdAt: Date?,
        val totals: OrderTotals?,
        val status: OrderStatus,
        val address: Address?,
        val image: String?,
        val protection: Protection?,
        val mayLeaveReview: Boolean,
        val canMarkAsDelivered: Boolean,
        val deliveryInfo: DeliveryOption?,
        var pendingState: Boolean
) : Parcelable {

    /**
     * Each nullable inline object is preceded by an int flag, where 0 means null and anything else
     * means the object's fields follow. Booleans are stored as ints, and any nonzero value reads
     * as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readSerializable() as Date?,
            if (parcel.readInt() == 0) null else OrderTotals.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(Order::class.java.classLoader)!!,
            parcel.readParcelable<Address?>(Order::class.java.classLoader),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Protection.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readParcelable<DeliveryOption?>(Order::class.java.classLoader),
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeSerializable(createdAt)
        // Totals go inline after a 1 flag rather than through writeParcelable, so the reader must
        // call OrderTotals.CREATOR directly.
        totals?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // Status goes through writeParcelable, which also records its class name, and the reader
        // asserts that it is non-null.
        parcel.writeParcelable(status, flags)
        parcel.writeParcelable(address, flags)
        parcel.writeString(image)
        protection?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (mayLeaveReview) 1 else 0)
        parcel.writeInt(if (canMarkAsDelivered) 1 else 0)
        parcel.writeParcelable(deliveryInfo, flags)
        // pendingState is written last, matching the final readInt in the constructor.
        parcel.writeInt(if (pendingState) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = OrderCreator()
    }

    class OrderCreator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
