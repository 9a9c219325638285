/*
 * Holds one review, with author, text, photos, product details, like and report state and three
 * ratings, and moves it through Android Parcels. writeToParcel writes the fields in constructor
 * order and createFromParcel reads them back in that same order, so both must change together.
 * likesCount, isLiked and isReported are var, so they can change after the object is built.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

@SuppressLint("ParcelCreator")
data class Review(
        val id: String?,
        val moderated: Boolean,
        val authorImage: String?,
        val authorFullName: String?,
        val review: String?,
        val createdDate: Date?,
        val photos: List<String>?,
        val productId: String,
        val productImage: String?,
        val productName: String?,
        val isMyReview: Boolean,
        var likesCount: Int,
        var isLiked: Boolean,
        var isReported: Boolean,
        val rating: Int,
        val ratingOfDescription: Int,
        val ratingOfDelivery: Int,
        val productParameters: List<ProductParameter>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Booleans are stored as 1 or 0, and reading treats any non-zero int as true.
        parcel.writeInt(if (moderated) 1 else 0)
        parcel.writeString(authorImage)
        parcel.writeString(authorFullName)
        parcel.writeString(review)
        // Writing the Date as a Serializable lets a null createdDate survive the round trip; it is
        // cast back to Date? when read.
        parcel.writeSerializable(createdDate)
        parcel.writeStringList(photos)
        parcel.writeString(productId)
        parcel.writeString(productImage)
        parcel.writeString(productName)
        parcel.writeInt(if (isMyReview) 1 else 0)
        parcel.writeInt(likesCount)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(if (isReported) 1 else 0)
        parcel.writeInt(rating)
        parcel.writeInt(ratingOfDescription)
        parcel.writeInt(ratingOfDelivery)
        // A null list is written as a marker and comes back null from createTypedArrayList, which
        // needs ProductParameter.CREATOR to rebuild each item.
        parcel.writeTypedList(productParameters)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Review> {

        const val REPORT_REASON_ID_INAPPROPRIATE = "inappropriate"
        const val REPORT_REASON_ID_SPAM = "spam"

        override fun createFromParcel(parcel: Parcel): Review {
            // Each read matches a write by position, so reordering or dropping one shifts every
            // later value.
            return Review(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createTypedArrayList(ProductParameter.CREATOR))
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }
}
