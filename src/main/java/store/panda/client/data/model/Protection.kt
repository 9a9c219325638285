/*
 * A Gson-mapped record of three nullable strings that can also pass between Android components as
 * a Parcelable. Parcels are read back by position, so writeToParcel and CREATOR must keep the same
 * order: subtitle, state, title.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Protection(
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("state")
        val state: String?,
        @SerializedName("title")
        val title: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subtitle)
        parcel.writeString(state)
        parcel.writeString(title)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Protection> = object : Parcelable.Creator<Protection> {

            // Reads the strings in exactly the order writeToParcel wrote them, and a null that was
            // written comes back as null. Reordering either side would silently swap the field
            // values.
            override fun createFromParcel(parcel: Parcel): Protection {
                return Protection(
                        subtitle = parcel.readString(),
                        state = parcel.readString(),
                        title = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Protection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
