package store.panda.client.domain.mapper

import store.panda.client.data.cart.CallingCode
import store.panda.client.data.cart.Country

class CountryPhoneMapper : Mapper<Country, CallingCode>() {

    companion object {

        private var callingCodePrefix = "+"
    }

    override fun map(value: Country): CallingCode {
        // Prefixes the calling code with "+", so 44 becomes "+44".
        return CallingCode(value.title, "$callingCodePrefix${value.callingCode}")
    }
}
