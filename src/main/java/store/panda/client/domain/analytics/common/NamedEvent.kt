/*
 * Works like AnalyticsEvent but is keyed by a free-form string instead of an action enum. It is
 * parcelled with the same layout: the string, a 0/1 flag for whether parameters exist, then their
 * count and each parameter.
 */
package store.panda.client.domain.analytics.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Because it is a data class holding an array, equals and hashCode compare params by array
 * reference, not by content.
 */
data class NamedEvent(val value: String, val params: Array<AnalyticsParameter>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        if (params != null) {
            dest.writeInt(1)
            dest.writeInt(params.size)
            for (item in params)
                item.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }


    class NamedEventCreator : Parcelable.Creator<NamedEvent> {
        override fun createFromParcel(parcel: Parcel): NamedEvent {
            val event = parcel.readString()
            return NamedEvent(event, if (parcel.readInt() != 0) {
                Array(parcel.readInt()) { AnalyticsParameter.CREATOR.createFromParcel(parcel) }
            } else {
                null
            })
        }

        override fun newArray(size: Int): Array<NamedEvent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = NamedEventCreator()
    }
}
