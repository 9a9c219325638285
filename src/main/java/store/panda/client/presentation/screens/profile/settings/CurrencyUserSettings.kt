/*
 * Pairs the currencies the user may pick with the code of the current one and makes the pair
 * Parcelable. The parcel holds the item count, then each currency, then the selected code, and
 * createFromParcel reads them back in that same order.
 */
package store.panda.client.presentation.screens.profile.settings

import android.os.Parcel
import android.os.Parcelable
import store.panda.client.data.model.Currency

class CurrencyUserSettings(private val currencies: List<Currency>, private var selectedCode: String) : UserSettings(currencies, selectedCode), Parcelable {

    override fun getItems(): List<Currency> = currencies

    override fun getSelectedCode(): String = selectedCode

    fun setSelectedCode(value: String) {
        this.selectedCode = value
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currencies.size)
        currencies.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(selectedCode)
    }

    companion object {

        @JvmField
        @Suppress("UNUSED")
        val CREATOR = object : Parcelable.Creator<CurrencyUserSettings> {
            override fun createFromParcel(parcel: Parcel): CurrencyUserSettings {
                val count = parcel.readInt()
                val list = mutableListOf<Currency>().apply {
                    // writeParcelable stores each currency's class name with its data, so
                    // readParcelable needs this class loader to find the Currency class again; the
                    // loop runs exactly count times.
                    repeat(count) { this += parcel.readParcelable<Currency>(CurrencyUserSettings::class.java.classLoader) }
                }
                return CurrencyUserSettings(list, parcel.readString())
            }

            override fun newArray(size: Int): Array<CurrencyUserSettings?> = arrayOfNulls(size)
        }
    }
}
