/*
 * Callback that calling code rows use to report which calling code was tapped.
 */
package store.panda.client.presentation.screens.loginandregistration.selectcallingcode.adapter

import store.panda.client.data.model.CountryCode as CallingCode

interface OnCallingCodeClickListener {

    fun onCallingCodeClick(callingCode: CallingCode)

}
