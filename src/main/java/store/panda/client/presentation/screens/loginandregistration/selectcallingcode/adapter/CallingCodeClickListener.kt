/*
 * Callback that receives the CountryCode chosen from a calling-code list.
 */
package store.panda.client.presentation.screens.loginandregistration.selectcallingcode.adapter

import store.panda.client.data.model.CountryCode

interface CallingCodeClickListener {
    fun onCallingCodeClick(countryCode: CountryCode)
}
