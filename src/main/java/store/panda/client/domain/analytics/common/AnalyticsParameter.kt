/*
 * A name/value pair parcelled as two strings, name first and value second, and read back by the
 * creator in the same order. AnalyticsEvent and NamedEvent embed it by calling writeToParcel and
 * CREATOR directly, so its layout is part of theirs.
 */
package store.panda.client.domain.analytics.common

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsParameter(val name: String, val value: String?) : Parcelable {


    override fun toString(): String =
        "Parameter(name='$name', value=$value)"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    class AnalyticsParameterCreator : Parcelable.Creator<AnalyticsParameter> {
        override fun createFromParcel(parcel: Parcel) = AnalyticsParameter(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<AnalyticsParameter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = AnalyticsParameterCreator()
    }
}
