/*
 * A push payload made of nullable nested aps, redirect and preload objects plus plain string
 * fields. Its accessors pull the message, target screen and id out of the nested parts. When
 * parcelled, each nested object is written as a 1 or 0 presence flag followed by its own data, and
 * createFromParcel mirrors that order field by field.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PushModel(val aps: Aps?,
                     val redirect: Redirect?,
                     val userID: String? = null,
                     val preload: Preload? = null,
                     val achievements: List<String>? = null,
                     val type: String? = null,
                     val segment: String? = null,
                     val segmentCustom: String? = null,
                     val image: String? = null
) : Parcelable {

    fun getMessage() : String? = aps?.message

    /**
     * Falls back to "main" when redirect is null or has no screen, so callers always get a
     * non-null screen name.
     */
    fun getScreen() : String = redirect?.screen ?: "main"

    fun getId(): String? = redirect?.id

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag comes first and the body after it. The reader checks that int before calling
        // Aps.CREATOR, so a null aps takes up a single int and nothing more.
        if (aps != null) {
            parcel.writeInt(1)
            aps.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (redirect != null) {
            parcel.writeInt(1)
            redirect.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.userID)
        if (preload != null) {
            parcel.writeInt(1)
            preload.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // writeStringList also accepts a null list, and createStringArrayList is its matching read
        // call, which gives back null for a list written as null.
        parcel.writeStringList(achievements)
        parcel.writeString(this.type)
        parcel.writeString(this.segment)
        parcel.writeString(this.segmentCustom)
        parcel.writeString(this.image)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PushModel> = object : Parcelable.Creator<PushModel> {

            override fun createFromParcel(parcel: Parcel): PushModel {
                return PushModel(
                        aps = if (parcel.readInt() != 0) Aps.CREATOR.createFromParcel(parcel) else null,
                        redirect = if (parcel.readInt() != 0) Redirect.CREATOR.createFromParcel(parcel) else null,
                        userID = parcel.readString(),
                        preload = if (parcel.readInt() != 0) Preload.CREATOR.createFromParcel(parcel) else null,
                        achievements = parcel.createStringArrayList(),
                        type = parcel.readString(),
                        segment = parcel.readString(),
                        segmentCustom = parcel.readString(),
                        image = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PushModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
