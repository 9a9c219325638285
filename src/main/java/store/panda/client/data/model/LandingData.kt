/*
 * Holds a landing entry's id and image plus its Landing, and round-trips all three through a
 * Parcel. writeToParcel writes the two strings and then the Landing's fields. LandingDataCreator
 * reads them back in that same order.
 */
package store.panda.client.data.model

import android.os.Parcel
import android.os.Parcelable

data class LandingData(
        val id: String,
        val image: String,
        val landing: Landing
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = LandingDataCreator()
    }

    class LandingDataCreator : Parcelable.Creator<LandingData> {
        override fun createFromParcel(parcel: Parcel): LandingData {
            return LandingData(
                    parcel.readString(),
                    parcel.readString(),
                    Landing.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LandingData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(image)
            // Written inline with no null marker, so landing must be non-null and the reader calls
            // Landing.CREATOR directly instead of readParcelable.
            landing.writeToParcel(dest, 0)
        }
    }
}
