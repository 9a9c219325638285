/*
 * Maps a country to a country code that keeps its title and puts a plus before the calling code,
 * so 44 becomes +44.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.Country
import store.panda.client.data.model.CountryCode

class PhoneCountryMapper : Mapper<Country, CountryCode>() {
    override fun map(value: Country): CountryCode {
        return CountryCode(value.title, callingCodePrefix + value.callingCode)
    }

    companion object {

        private val callingCodePrefix: String = "+"
    }
}
