package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.model.CountryCode as CallingCode
import store.panda.client.data.model.Country
import store.panda.client.presentation.product.CallingCodeSection

class CountryPhoneMapper : Mapper<Country, CallingCode>() {

    companion object {

        private var callingCodePrefix = "+"
    }

    override fun map(value: Country): CallingCode {
        // Prefixes the calling code with "+", so 44 becomes "+44".
        return CallingCode(value.title, "$callingCodePrefix${value.callingCode}")
    }

    /**
     * One section per first letter of the country name, in alphabetical order, each sorted by
     * country and code.
     */
    fun toCallingCodeSections(codes: List<CallingCode>): List<CallingCodeSection> =
            codes.sorted()
                    .groupBy { it.country.take(1).uppercase() }
                    .map { (letter, sectionCodes) -> CallingCodeSection(letter, sectionCodes) }
}
