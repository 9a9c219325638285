/*
 * Moves a screen name, an optional id and optional PushData through Android Parcels. writeToParcel
 * and the CREATOR companion handle the same fields in the same order, so a change to one must be
 * mirrored in the other.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Redirect(
        val screen: String,
        val id: String? = null,
        val data: PushData? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screen)
        parcel.writeString(id)
        // A 1 or 0 flag goes before the nested data so the reader knows whether PushData fields
        // follow; createFromParcel checks this int before reading them.
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Redirect> {

        override fun createFromParcel(parcel: Parcel): Redirect {
            return Redirect(parcel.readString(), parcel.readString(),
                    if (parcel.readInt() != 0) PushData.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Redirect?> {
            return arrayOfNulls(size)
        }
    }
}
