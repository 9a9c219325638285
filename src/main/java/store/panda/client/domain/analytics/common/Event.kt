/*
 * Event is an analytics event made of a name and an optional array of Parameter objects, which
 * Android can send through a Parcel. writeToParcel and EventCreator must read and write the same
 * fields in the same order.
 */
package store.panda.client.domain.analytics.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Event(val value: String,
                 val params: Array<Parameter>?) : Parcelable {

    override fun describeContents() = 0

    /**
     * The layout is the value string, then a presence flag. If params is present, the flag is 1
     * and is followed by the count and each Parameter's fields. If params is null, only the flag 0
     * is written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        if (params != null) {
            dest.writeInt(1)
            dest.writeInt(params.size)
            params.map { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Event> = EventCreator()
    }

    class EventCreator : Parcelable.Creator<Event> {
        override fun createFromParcel(`in`: Parcel): Event    {
            val event = `in`.readString()
            val params: Array<Parameter>?
            if (`in`.readInt() != 0) {
                params = Array(`in`.readInt()) { Parameter.CREATOR.createFromParcel(`in`) }
            } else {
                params = null
            }
            return Event(event, params)
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}
