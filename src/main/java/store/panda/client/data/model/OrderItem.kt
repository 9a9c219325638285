/*
 * Represents one line of an order and serializes it to and from an Android Parcel. OrderDetails
 * writes each item by calling writeToParcel directly and reads it back through CREATOR, so the
 * field sequence here must match createFromParcel exactly. The nullable review uses an explicit
 * 1/0 presence int. The other nested models go through writeParcelable, and the parameters list is
 * prefixed by its size.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class OrderItem(
        @SerializedName("singleItemprice")
        val singleItemPrice: Price?,
        val totalPrice: Price?,
        val review: Review?,
        val deliveryInfo: DeliveryOption?,
        val parameters: List<ProductParameter> = mutableListOf(),
        val productVariantId: String?,
        val productId: String?,
        val title: String?,
        val amount: Int,
        @SerializedName("isPositiveStatusForReview")
        val positiveStatusForReview: Boolean,
        val image: String?,
        val mayLeaveReview: Boolean,
        val productForPoints: Boolean = false,
        val description: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags are passed on to each writeParcelable call, but review is written with 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(singleItemPrice, flags)
        parcel.writeParcelable(totalPrice, flags)
        // A null review writes only 0, and the reader then skips Review.CREATOR. Otherwise 1
        // precedes the review's own fields.
        review?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        parcel.writeParcelable(deliveryInfo, flags)
        // Writes the size, then each parameter. An empty list writes just 0 and reads back as an
        // empty ArrayList.
        parcel.writeInt(parameters.size)
        parameters.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(productVariantId)
        parcel.writeString(productId)
        parcel.writeString(title)
        parcel.writeInt(amount)
        parcel.writeInt(if (positiveStatusForReview) 1 else 0)
        parcel.writeString(image)
        parcel.writeInt(if (mayLeaveReview) 1 else 0)
        // productForPoints and description have constructor defaults but are still always written.
        // They remain part of the parcel layout and must stay last on both sides.
        parcel.writeInt(if (productForPoints) 1 else 0)
        parcel.writeString(description)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderItem> = object : Parcelable.Creator<OrderItem> {
            // Reads values in the exact order writeToParcel wrote them, because named arguments
            // are evaluated as listed.
            override fun createFromParcel(parcel: Parcel): OrderItem = with(parcel) {
                OrderItem(
                        singleItemPrice = readParcelable(OrderItem::class.java.classLoader),
                        totalPrice = readParcelable(OrderItem::class.java.classLoader),
                        review = if (readInt() != 0) Review.CREATOR.createFromParcel(this) else null,
                        deliveryInfo = readParcelable(OrderItem::class.java.classLoader),
                        parameters = ArrayList<ProductParameter>().apply {
                            // Reads the size, then that many parameters, each resolved with
                            // OrderItem's class loader.
                            repeat(readInt()) { add(readParcelable(OrderItem::class.java.classLoader)) }
                        },
                        productVariantId = readString(),
                        productId = readString(),
                        title = readString(),
                        amount = readInt(),
                        positiveStatusForReview = readInt() != 0,
                        image = readString(),
                        mayLeaveReview = readInt() != 0,
                        productForPoints = readInt() != 0,
                        description = readString()
                )
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<OrderItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
