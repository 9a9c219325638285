/*
 * Carries three nullable strings (id, title, type) through a Parcel, where writeToParcel and
 * CREATOR both handle them in the order id, title, type. Nothing marks the end of a field, so that
 * shared order is what ties each value back to its field.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class InsertionMetaData(
        val id: String?,
        val title: String?,
        val type: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null written with writeString is read back as null by readString, so nullable fields
        // need no separate presence flag here.
        parcel.apply {
            writeString(id)
            writeString(title)
            writeString(type)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsertionMetaData> = object : Parcelable.Creator<InsertionMetaData> {
            override fun newArray(size: Int): Array<InsertionMetaData?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): InsertionMetaData {
                return InsertionMetaData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }
        }
    }
}
