package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.model.CountryCode as CallingCode
import store.panda.client.data.model.Country

class CountryPhoneMapper : Mapper<Country, CallingCode>() {

    companion object {

        private var callingCodePrefix = "+"
    }

    override fun map(value: Country): CallingCode {
        // Prefixes the calling code with "+", so 44 becomes "+44".
        return CallingCode(value.title, "$callingCodePrefix${value.callingCode}")
    }
}
