/*
 * Holds one order's details and flattens them into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel are a pair: a Parcel carries no field names, so both must handle the
 * same values in the same order, and any mismatch shifts every later read. Nullable nested models
 * use one of two encodings. Some get an explicit 1/0 presence int followed by the model's own
 * writeToParcel; others go through writeParcelable, which records the class and null itself. Lists
 * are prefixed by their size, and Booleans travel as 1/0 ints.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

@SuppressLint("ParcelCreator")
data class OrderDetails(
        val id: String,
        @SerializedName("created_at")
        val createdAt: Date?,
        val totals: OrderTotals?,
        val status: OrderStatus,
        val image: String?,
        val protection: Protection?,
        val mayLeaveReview: Boolean,
        val canMarkAsDelivered: Boolean,
        val items: MutableList<OrderItem> = mutableListOf(),
        val deliveryInfo: DeliveryOption?,
        val shopInfo: ShopInfo?,
        val discussion: Dispute?,
        val trackingNumber: String?,
        val mayOpenDiscussion: Boolean,
        val dueReviewDate: Date?,
        val rawAddress: RawAddress?,
        val address: Address?,
        val discussionReasonList: List<StatusBlock>?,
        var pendingState: Boolean,
        val refundPrice: Price?
) : Parcelable {

    /**
     * No file descriptors or other special objects are written, so the content flags stay 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(createdAt)
        // Presence flag: when totals is null only the int 0 is written, so the reader sees 0,
        // skips OrderTotals.CREATOR and returns null. Otherwise 1 is followed by the totals' own
        // fields, with no class name.
        totals?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeParcelable(status, flags)
        parcel.writeString(image)

        protection?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        parcel.writeInt(if (mayLeaveReview) 1 else 0)
        parcel.writeInt(if (canMarkAsDelivered) 1 else 0)
        // Writes the count, then each item inline. With two items this writes 2 followed by both
        // items' fields, and the reader runs OrderItem.CREATOR twice. items is non-null, so it
        // needs no presence flag.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeParcelable(deliveryInfo, flags)
        shopInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        parcel.writeParcelable(discussion, flags)
        parcel.writeString(trackingNumber)
        parcel.writeInt(if (mayOpenDiscussion) 1 else 0)
        parcel.writeSerializable(dueReviewDate)
        parcel.writeParcelable(rawAddress, flags)
        parcel.writeParcelable(address, flags)
        // This nullable list needs both a presence flag and a size. Null writes just 0, while an
        // empty list writes 1 then 0, so null and empty stay distinct after the round trip.
        discussionReasonList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { parcel.writeParcelable(it, flags) }
        } ?: parcel.writeInt(0)
        // pendingState is the only var, so whatever value it holds at write time is the one
        // restored.
        parcel.writeInt(if (pendingState) 1 else 0)
        parcel.writeParcelable(refundPrice, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetails> = object : Parcelable.Creator<OrderDetails> {
            // Named arguments are evaluated top to bottom, so this list fixes the read order.
            // Reordering it, or adding a field here but not in writeToParcel, desynchronizes every
            // following read.
            override fun createFromParcel(parcel: Parcel): OrderDetails = with(parcel) {
                // Each readParcelable call resolves the class name that writeParcelable recorded,
                // using the class loader that loaded OrderDetails.
                OrderDetails(
                        id = readString(),
                        createdAt = readSerializable() as Date?,
                        totals = if (readInt() != 0) OrderTotals.CREATOR.createFromParcel(this) else null,
                        status = readParcelable(OrderDetails::class.java.classLoader),
                        image = readString(),
                        protection = if (readInt() != 0) Protection.CREATOR.createFromParcel(this) else null,
                        mayLeaveReview = readInt() != 0,
                        canMarkAsDelivered = readInt() != 0,
                        items = ArrayList<OrderItem>().apply {
                            // Reads the count first, then exactly that many items. A count of 0
                            // yields an empty list.
                            repeat(readInt()) { add(OrderItem.CREATOR.createFromParcel(parcel)) }
                        },
                        deliveryInfo = readParcelable(OrderDetails::class.java.classLoader),
                        shopInfo = if (readInt() != 0) ShopInfo.CREATOR.createFromParcel(this) else null,
                        discussion = readParcelable(OrderDetails::class.java.classLoader),
                        trackingNumber = readString(),
                        mayOpenDiscussion = readInt() != 0,
                        dueReviewDate = readSerializable() as Date?,
                        rawAddress = readParcelable(OrderDetails::class.java.classLoader),
                        address = readParcelable(OrderDetails::class.java.classLoader),
                        discussionReasonList = if (readInt() != 0) {
                            // This branch runs only when the presence flag was 1. An empty list
                            // then reads a size of 0 and comes back empty rather than null.
                            ArrayList<StatusBlock>().apply {
                                repeat(readInt()) { add(readParcelable(OrderDetails::class.java.classLoader)) }
                            }
                        } else null,
                        pendingState = readInt() != 0,
                        refundPrice = readParcelable(OrderDetails::class.java.classLoader)
                )
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<OrderDetails?> = arrayOfNulls(size)
        }
    }
}
