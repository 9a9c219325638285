/*
 * Parcelable set of optional identifiers and category display fields, all nullable strings.
 * writeToParcel and the nested creator must agree on field order, because a parcel is read back by
 * position rather than by name.
 */
package store.panda.client.data.model

import android.os.Parcel
import android.os.Parcelable

data class TargetParameters(val productId: String?,
                            val variantId: String?,
                            val promoId: String?,
                            val shopId: String?,
                            val categoryId: String?,
                            val categoryTitle: String?,
                            val categoryIcon: String?) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = TargetParametersCreator()
    }

    override fun describeContents() = 0

    /**
     * Seven strings are written in declaration order. A new field must be added here and in
     * createFromParcel at the same position; otherwise every later value shifts into the wrong
     * property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(variantId)
        dest.writeString(promoId)
        dest.writeString(shopId)
        dest.writeString(categoryId)
        dest.writeString(categoryTitle)
        dest.writeString(categoryIcon)
    }

    class TargetParametersCreator : Parcelable.Creator<TargetParameters> {
        override fun createFromParcel(parcel: Parcel) = TargetParameters(parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<TargetParameters>(size)
    }
}
