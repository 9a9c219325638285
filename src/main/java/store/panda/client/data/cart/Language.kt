package store.panda.client.data.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * An app language: its ISO code and its name as shown in that language.
 */
data class Language(val code: String, val title: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Language> = object : Parcelable.Creator<Language> {
            override fun createFromParcel(source: Parcel): Language = Language(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int): Array<Language?> = arrayOfNulls(size)
        }
    }
}
