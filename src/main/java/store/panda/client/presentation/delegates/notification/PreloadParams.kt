/*
 * Carries a push payload and its id to the preload job, with value equality over both fields and
 * hand-written Parcelable support.
 */
package store.panda.client.presentation.delegates.notification

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import store.panda.client.data.model.PushModel

@SuppressLint("ParcelCreator")
class PreloadParams(val pushModel: PushModel,
                    val id: String) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreloadParams) return false
        if (pushModel != other.pushModel) return false
        if (id != other.id) return false
        return true
    }

    /**
     * Equal instances hash alike because both methods use the same two fields.
     */
    override fun hashCode(): Int {
        var result = pushModel.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreloadParams(pushModel=$pushModel, id=$id)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order here must match createFromParcel: the push model first, then the id.
        pushModel.writeToParcel(dest, 0)
        dest.writeString(id)
    }

    class PreloadParamsCreator : Parcelable.Creator<PreloadParams> {
        override fun createFromParcel(parcel: Parcel): PreloadParams {
            // Reads in the order written, so the push model's creator consumes its own fields
            // before the id string is read.
            return PreloadParams(PushModel.CREATOR.createFromParcel(parcel), parcel.readString())
        }

        override fun newArray(size: Int): Array<PreloadParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static CREATOR field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = PreloadParamsCreator()
    }
}
