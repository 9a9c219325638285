/*
 * Parcels a target string with an optional id. Both are written and read in the same order, target
 * first, so the two strings stay in their own fields.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Preload(
        val target: String,
        val id: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Preload> = PreloadCreator()
    }

    class PreloadCreator : Parcelable.Creator<Preload> {
        /**
         * readString returns null where null was written, so an absent id comes back as null after
         * the round trip.
         */
        override fun createFromParcel(parcel: Parcel): Preload {
            return Preload(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Preload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(target)
            writeString(id)
        }
    }
}
