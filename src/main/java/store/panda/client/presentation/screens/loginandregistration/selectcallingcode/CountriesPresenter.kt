/*
 * Loads the country list, turns it into display sections, and filters them by country name on
 * request, reporting every result to a CountriesView. loadCountries shows loading, clears earlier
 * subscriptions, maps the provider's list through the mapper into sections, has the provider group
 * those sections, and then shows either the list or the error state. filterCallingCodes and
 * selectCallingCode run synchronously and call the view at once, so a view must already be
 * attached.
 */
package store.panda.client.presentation.screens.loginandregistration.selectcallingcode

import java.util.Locale
import rx.Subscriber
import rx.functions.Func1
import store.panda.client.data.model.CountryCode as CallingCode
import store.panda.client.domain.interactor.CountryProvider
import store.panda.client.domain.mapper.CountryPhoneMapper
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.product.CallingCodeSection

class CountriesPresenter(private val countryProvider: CountryProvider, private val mapper: CountryPhoneMapper) : BasePresenter<CountriesView>() {

    override fun onInit() {
        //no-op


    }

    fun loadCountries() {
        view().showLoading()
        clearSubscriptions()
        addSubscription(countryProvider.countries()
                .map(object : Func1<List<CallingCode>, List<CallingCodeSection>> {
                    override fun call(t: List<CallingCode>): List<CallingCodeSection> {
                        return mapper.toCallingCodeSections(t)
                    }

                })
                .map(object : Func1<List<CallingCodeSection>, List<CallingCodeSection>> {
                    override fun call(t: List<CallingCodeSection>): List<CallingCodeSection> {
                        return countryProvider.groupCountries(t)
                    }

                }), object : Subscriber<List<CallingCodeSection>>() {
                    override fun onNext(countriesSections: List<CallingCodeSection>) {
                        showCountries(countriesSections)
                    }

                    override fun onError(throwable: Throwable) {
                        view().setEmptyViewForLoadError(throwable)

                    }

                    fun showCountries(countriesSections: List<CallingCodeSection>) {
                        view().showCallingCodes(countriesSections)
                    }

                    override fun onCompleted() {
                    }
                })

    }

    /**
     * Matching is case-insensitive and uses the default locale. With query "ger", a section titled
     * "G" keeps "Germany", sections with no match are dropped, and the titles of the kept sections
     * stay unchanged. An empty query passes the sections through as given.
     */
    fun filterCallingCodes(sections: List<CallingCodeSection>, query: String) {
        var list: List<CallingCodeSection> = sections
        if (query.isNotEmpty()) {
            list = list.map {
                // Any element of callingCodeList that is not a CallingCode is dropped from the
                // filtered result.
                CallingCodeSection(it.title, it.callingCodeList.filter { it is CallingCode && it.country.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) })
            }.filter { !it.callingCodeList.isEmpty() }
        }
        // The list is scrolled to the top after every update, so the first remaining match is
        // visible.
        with(view()) {
            updateCallingCodes(list)
            scrollToTop()
        }

    }

    /**
     * The selection goes straight back to the view, which builds the activity result.
     */
    fun selectCallingCode(callingCode: CallingCode) {
        view().selectCallingCode(callingCode)
    }
}
