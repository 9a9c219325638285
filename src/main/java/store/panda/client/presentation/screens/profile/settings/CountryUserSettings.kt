/*
 * Keeps the countries offered to the user with the code of the chosen one and carries that pair as
 * a Parcelable. writeToParcel and CREATOR mirror each other: the size, then each country, then the
 * selected code, and reading must follow that same order.
 */
package store.panda.client.presentation.screens.profile.settings

import android.os.Parcel
import android.os.Parcelable
import store.panda.client.data.model.Country

class CountryUserSettings(private val countries: List<Country>, private var selectedCode: String) : UserSettings(countries, selectedCode), Parcelable {

    override fun getItems(): List<Country> = countries

    override fun getSelectedCode(): String = selectedCode

    /**
     * Updates only this subclass's field; the value passed to the UserSettings constructor is not
     * changed, and the getSelectedCode override is what exposes the new one.
     */
    fun setSelectedCode(value: String) {
        selectedCode = value
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countries.size)
        countries.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(selectedCode)
    }

    companion object {

        @JvmField
        @Suppress("UNUSED")
        val CREATOR = object : Parcelable.Creator<CountryUserSettings> {
            override fun createFromParcel(parcel: Parcel): CountryUserSettings {
                val count = parcel.readInt()
                val countries = mutableListOf<Country>()
                repeat(count) {
                    countries.add(parcel.readParcelable(CountryUserSettings::class.java.classLoader))
                }
                return CountryUserSettings(countries, parcel.readString())
            }

            override fun newArray(size: Int): Array<CountryUserSettings?> = arrayOfNulls(size)
        }
    }
}
