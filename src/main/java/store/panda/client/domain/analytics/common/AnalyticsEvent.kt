/*
 * Carries an analytics action with an optional parameter array through Android parcels. The action
 * is written by enum name, followed by a 0/1 presence flag, the array size and each parameter in
 * turn. EventCreator must read these back in exactly that order.
 */
package store.panda.client.domain.analytics.common

import android.os.Parcel
import android.os.Parcelable
import store.panda.client.domain.analytics.Analytics.AnalyticsAction

class AnalyticsEvent constructor(val event: AnalyticsAction, val params: Array<AnalyticsParameter>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(event.name)
        // Null and empty arrays stay distinct: null writes only the flag 0, while an empty array
        // writes 1 and then size 0.
        if (params != null) {
            dest.writeInt(1)
            dest.writeInt(params.size)
            for (item in params)
                item.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }


    class EventCreator : Parcelable.Creator<AnalyticsEvent> {
        override fun createFromParcel(parcel: Parcel): AnalyticsEvent {
            // An action name with no matching enum constant makes valueOf throw.
            val event = AnalyticsAction.valueOf(parcel.readString())
            return AnalyticsEvent(event,
                if (parcel.readInt() != 0) {
                    Array(parcel.readInt()) { AnalyticsParameter.CREATOR.createFromParcel(parcel) }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<AnalyticsEvent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = EventCreator()
    }
}
