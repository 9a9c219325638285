/*
 * Holds a title and a text and makes them Parcelable as two strings, with title written first.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Description(val title: String, val text: String) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match Creator's reads: title first, then text.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    class Creator : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            // Arguments are evaluated left to right, so the first string read becomes title.
            return Description(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Description> = Creator()
    }
}
