/*
 * Contract the change-address presenter drives: it switches between progress, data and error
 * screens, fills and selects the address list, shows the edit-deadline countdown and the apply
 * button state, and closes the screen.
 */
package store.panda.client.presentation.screens.addresses.changeaddress

import store.panda.client.data.model.Address
import store.panda.client.presentation.base.MvpView
import java.util.Date

interface ChangeAddressView : MvpView {

    fun showAddresses(addresses: List<Address>, addressId: String, purchaseId: String)

    fun showApplyButton()

    fun startAddressCreateScreen()

    fun updateTimer(currentDate: Date, editableTill: Date)

    fun showDisabledTimer()

    fun disableApplyButton()

    fun enableApplyButton()

    fun showProgressState()

    fun hideProgressState()

    fun showAddressChangeError()

    /**
     * Of the two finishScreen overloads, this one hands back the purchase id and chosen address,
     * while the other only closes.
     */
    fun finishScreen(purchaseId : String, address: Address)

    fun showProgressScreen()

    fun showDataScreen()

    fun showErrorScreen()

    fun addAddressItem(address: Address)

    fun finishScreen()

    fun showAddAddressButton()

    fun selectAddress(address: Address)
}
