/*
 * Callbacks the presenter uses to drive the calling-code screen: switching between loading, list
 * and error, replacing the list on load versus updating it after filtering, scrolling, and handing
 * back the chosen code.
 */
package store.panda.client.presentation.screens.loginandregistration.selectcallingcode

import store.panda.client.data.model.CountryCode as CallingCode
import store.panda.client.presentation.base.BaseView
import store.panda.client.presentation.product.CallingCodeSection

interface CountriesView : BaseView {

    fun showLoading()
    fun showCallingCodes(callingCodeSections: List<CallingCodeSection>)
    fun updateCallingCodes(callingCodeList: List<CallingCodeSection>)
    fun setEmptyViewForLoadError(throwable: Throwable)
    fun scrollToTop()

    fun selectCallingCode(callingCode: CallingCode)
}
