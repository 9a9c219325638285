/*
 * Holds the discount timing and analytics parameters attached to a discount push. It has value
 * equality and a hand-written parcel format that encodes the optional list with a presence flag.
 */
package store.panda.client.presentation.delegates.notification

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import store.panda.client.domain.analytics.common.AnalyticsParameter

@SuppressLint("ParcelCreator")
class PushExtraParams(val initSince: Long,
                      val secondsLeft: Long,
                      val analyticsParams: List<AnalyticsParameter>?) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushExtraParams) return false
        if (initSince != other.initSince) return false
        if (secondsLeft != other.secondsLeft) return false
        if (analyticsParams != other.analyticsParams) return false
        return true
    }

    override fun hashCode(): Int {
        var result = initSince.hashCode()
        result = 31 * result + secondsLeft.hashCode()
        // A null list hashes to 0 through Kotlin's null-safe hashCode.
        result = 31 * result + analyticsParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "PushExtraParams(initSince=$initSince, secondsLeft=$secondsLeft, analyticsParams=$analyticsParams)"
    }

    /**
     * Parcel layout is initSince, secondsLeft and a 1/0 flag, then, only when the flag is 1, the
     * list size and each parameter. The creator below reads exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(initSince)
        parcel.writeLong(secondsLeft)
        // The flag keeps null apart from an empty list: an empty list writes 1 and then size 0.
        if (analyticsParams != null) {
            parcel.writeInt(1)
            parcel.writeInt(analyticsParams.size)
            analyticsParams.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class PushExtraParamsCreator : Parcelable.Creator<PushExtraParams> {
        override fun createFromParcel(parcel: Parcel): PushExtraParams {
            val initSince = parcel.readLong()
            val secondsLeft = parcel.readLong()
            val params: MutableList<AnalyticsParameter>?
            val hasParams = parcel.readInt()
            // Any non-zero flag is read as present, and then that many entries are read one after
            // another.
            if (hasParams != 0) {
                val size = parcel.readInt()
                params = mutableListOf()
                repeat(size) {
                    params += AnalyticsParameter.CREATOR.createFromParcel(parcel)
                }
            } else {
                // A zero flag restores null rather than an empty list, so the result equals the
                // object that was written.
                params = null
            }
            return PushExtraParams(initSince, secondsLeft, params)
        }

        override fun newArray(size: Int): Array<PushExtraParams?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Static CREATOR field for Android's Parcelable lookup.
         */
        @JvmField
        val CREATOR = PushExtraParamsCreator()
    }
}
