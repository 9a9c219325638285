/*
 * Pairs a text with an icon string and makes them Parcelable as two strings, with text written
 * first.
 */
package store.panda.client.data.model

import android.os.Parcel
import android.os.Parcelable

data class DeliveryTimeInfo(val text: String,
                            val icon: String) : Parcelable {

    /**
     * Reads the strings in the same order that writeToParcel writes them, text then icon.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field that the Parcelable framework
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryTimeInfo> {
        override fun createFromParcel(parcel: Parcel): DeliveryTimeInfo {
            return DeliveryTimeInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryTimeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
