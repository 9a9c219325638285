/*
 * Parcelable holder for one nullable message string, written and read by hand through the nested
 * creator.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Aps(val message: String?) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = ApsCreator()
    }

    override fun describeContents() = 0

    /**
     * Writes only message, so createFromParcel must read exactly one string back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(message)

    class ApsCreator : Parcelable.Creator<Aps> {
        override fun createFromParcel(parcel: Parcel) = Aps(parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<Aps>(size)
    }
}
