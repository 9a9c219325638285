/*
 * Wraps the languages offered to the user and the code of the chosen one as a Parcelable. Unlike
 * the country and currency variants, each Language is written by its own writeToParcel and read by
 * Language.CREATOR, so no class name is stored and the reader must use that same creator.
 */
package store.panda.client.presentation.screens.profile.settings

import android.os.Parcel
import android.os.Parcelable
import store.panda.client.data.cart.Language

class LanguageUserSettings(private val languages: List<Language>, private var selectedCode: String) : UserSettings(languages, selectedCode), Parcelable {

    override fun getItems(): List<Language> = languages

    override fun getSelectedCode(): String = selectedCode

    fun setSelectedCode(value: String) {
        selectedCode = value
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(languages.size)
        languages.forEach { it.writeToParcel(parcel, 0) }
        // The selected code follows the last language, so it can only be read after all count
        // languages have been consumed.
        parcel.writeString(selectedCode)
    }

    companion object {

        @JvmField
        @Suppress("UNUSED")
        val CREATOR = object : Parcelable.Creator<LanguageUserSettings> {
            override fun createFromParcel(parcel: Parcel): LanguageUserSettings {
                val count = parcel.readInt()
                val languages = mutableListOf<Language>().apply {
                    repeat(count) { this += Language.CREATOR.createFromParcel(parcel) }
                }
                return LanguageUserSettings(languages, parcel.readString())
            }

            override fun newArray(size: Int): Array<LanguageUserSettings?> = arrayOfNulls(size)
        }
    }
}
