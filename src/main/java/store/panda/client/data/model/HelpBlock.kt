/*
 * Describes one help block by a type string, with constants for text, image and video, plus
 * optional content, a preview and the preview's size, and makes it Parcelable. The three strings
 * are written directly. Each nullable Int is written as a presence flag and then, only when
 * present, its value. Creator reads back exactly the same sequence.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class HelpBlock(val type: String,
                     val content: String?,
                     val preview: String?,
                     val previewWidth: Int?,
                     val previewHeight: Int?) : Parcelable {

    companion object {
        const val TYPE_TEXT = "text"
        const val TYPE_IMAGE = "image"
        const val TYPE_VIDEO = "video"

        @JvmField
        val CREATOR: Parcelable.Creator<HelpBlock> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(content)
        parcel.writeString(preview)
        // A present width writes flag 1 and then the value, while null writes only 0, e.g. 320
        // gives 1, 320 and null gives 0.
        if (previewWidth != null) {
            parcel.writeInt(1)
            parcel.writeInt(previewWidth)
        } else {
            parcel.writeInt(0)
        }
        // Height uses the same flag scheme, and it must come after width to match the reads in
        // Creator.
        if (previewHeight != null) {
            parcel.writeInt(1)
            parcel.writeInt(previewHeight)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<HelpBlock> {
        override fun createFromParcel(parcel: Parcel): HelpBlock {
            // a leading int flag marks whether the nullable dimension follows
            return HelpBlock(parcel.readString(), parcel.readString(), parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<HelpBlock?> {
            return arrayOfNulls(size)
        }
    }
}
