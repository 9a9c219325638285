package store.panda.client.domain.interactor

import rx.Observable
import store.panda.client.data.model.CountryCode
import store.panda.client.data.remote.response.CountriesData
import store.panda.client.domain.mapper.CountryPhoneMapper
import store.panda.client.domain.usecase.CountryUseCase
import store.panda.client.presentation.product.CallingCodeSection

/**
 * The countries the shop serves, as a list for the country chooser and as calling codes for the
 * phone field.
 */
class CountryProvider(private val countryUseCase: CountryUseCase,
                      private val mapper: CountryPhoneMapper) {

    /**
     * The countries with the one detected for this device marked as chosen.
     */
    fun getCountries(): Observable<CountriesData> =
            countryUseCase.loadCountries()
                    .map { CountriesData(it, countryUseCase.detectCountry().countryCode) }

    fun countries(): Observable<List<CountryCode>> =
            countryUseCase.loadCountries().map { mapper.mapList(it) }

    /**
     * Sections in title order; a section with no codes is dropped.
     */
    fun groupCountries(sections: List<CallingCodeSection>): List<CallingCodeSection> =
            sections.filter { it.callingCodeList.isNotEmpty() }.sortedBy { it.title }
}
