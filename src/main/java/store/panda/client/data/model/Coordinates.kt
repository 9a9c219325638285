/*
 * Holds a latitude and longitude as floats and makes them Parcelable by writing and reading two
 * floats in a fixed order.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Coordinates(val lat: Float, val lon: Float) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator reads the floats back in this same order, lat before lon, so swapping these lines
     * would swap the coordinates.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(lat)
        parcel.writeFloat(lon)
    }

    class Creator : Parcelable.Creator<Coordinates> {
        override fun createFromParcel(parcel: Parcel): Coordinates {
            // Kotlin evaluates arguments left to right, so the first float read becomes lat.
            return Coordinates(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<Coordinates?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coordinates> = Creator()
    }
}
