/*
 * Holds a single seconds count and makes it Parcelable by writing and reading it as one long.
 */
package store.panda.client.data.model

import android.os.Parcel
import android.os.Parcelable

data class ExpiredDiscount(val secondsLeft: Long) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(secondsLeft)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpiredDiscount> = object : Parcelable.Creator<ExpiredDiscount> {
            override fun createFromParcel(source: Parcel): ExpiredDiscount = ExpiredDiscount(source.readLong())
            override fun newArray(size: Int): Array<ExpiredDiscount?> = arrayOfNulls(size)
        }
    }
}
