/*
 * Holds one weekday's name, number and work-time text and round-trips them through a Parcel. The
 * Parcel constructor reads a string, an int and a string in the order writeToParcel writes them.
 * OpeningHoursCreator simply delegates to that constructor.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class OpeningHours(
        val weekdayName: String,
        val weekdayNumber: Int,
        val workTime: String
) : Parcelable {

    /**
     * Reading order must match writeToParcel exactly; changing one side without the other shifts
     * every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(weekdayName)
        parcel.writeInt(weekdayNumber)
        parcel.writeString(workTime)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = OpeningHoursCreator()
    }

    class OpeningHoursCreator : Parcelable.Creator<OpeningHours> {
        override fun createFromParcel(parcel: Parcel): OpeningHours {
            return OpeningHours(parcel)
        }

        override fun newArray(size: Int): Array<OpeningHours?> {
            return arrayOfNulls(size)
        }
    }
}
