/*
 * Five optional strings, all defaulting to null, that can be passed through Android Parcels.
 * writeToParcel writes them in declaration order, and CREATOR reads them back in that same order.
 * Adding or moving a field therefore means changing both places together.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PushData(
        val id: String? = null,
        val title: String? = null,
        val icon: String? = null,
        val promocode: String? = null,
        val currency: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(promocode)
        parcel.writeString(currency)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<PushData> = object : Parcelable.Creator<PushData> {

            override fun createFromParcel(parcel: Parcel): PushData {
                return PushData(
                        id = parcel.readString(),
                        title = parcel.readString(),
                        icon = parcel.readString(),
                        promocode = parcel.readString(),
                        currency = parcel.readString()
                )
            }

            // Only allocates an array of the requested size filled with nulls, for use by the
            // Parcelable framework; no PushData objects are created here.
            override fun newArray(size: Int): Array<PushData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
