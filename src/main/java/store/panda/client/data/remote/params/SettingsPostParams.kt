/*
 * Gathers optional country, locale and currency settings into one parameter object, filled by a
 * chaining builder; any field left unset stays null.
 */
package store.panda.client.data.remote.params

data class SettingsPostParams(var country: String? = null,
                              var currencyByCountry: Boolean? = null,
                              var locale: String? = null,
                              var currency: String? = null) {
    class SettingsPostParamsBuilder {
        private val instance = SettingsPostParams()

        /**
         * The country code and the currency-by-country flag are always set together, so one cannot
         * be given without the other.
         */
        fun setCountryCode(countryCode: String, currencyByCountry: Boolean): SettingsPostParamsBuilder {
            instance.country = countryCode
            instance.currencyByCountry = currencyByCountry
            return this
        }

        fun setLocale(locale: String): SettingsPostParamsBuilder {
            instance.locale = locale
            return this
        }

        fun setCurrency(currency: String): SettingsPostParamsBuilder {
            instance.currency = currency
            return this
        }

        fun build() = instance
    }

}
