/*
 * Drives a screen for choosing a new delivery address for an existing purchase. It loads the saved
 * addresses and preselects the one matching the given id. A one-second countdown to editableTill
 * disables applying once the deadline passes; its single subscription is replaced on each
 * startTimer and cancelled by stopTimer or view detach. Confirming sends the purchase id and
 * chosen address id through the purchase interactor and closes the screen on success.
 */
package store.panda.client.presentation.screens.addresses.changeaddress

import java.util.Date
import java.util.concurrent.TimeUnit
import store.panda.client.data.model.Address
import store.panda.client.data.remote.response.EmptyAck
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.domain.usecase.DeliveryRepository
import store.panda.client.domain.usecase.PurchaseInteractor
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.util.SubscriptionUtils

class ChangeOrderAddressPresenter(
        private val addressProvider: DeliveryRepository,
        private val orderHistoryProvider: PurchaseInteractor
) : BasePresenter<ChangeAddressView>() {

    /**
     * Holds the running countdown; at most one timer is kept because startTimer cancels the
     * previous one before creating another.
     */
    private var timerSubscription: rx.Subscription? = null

    fun showAddresses(purchaseId: String, addressId: String) {
        loadAddresses(purchaseId, addressId)
    }

    fun startTimer(editableTill: Date) {
        // Cancels any earlier timer so repeated calls don't leave two intervals updating the view
        // at once.
        SubscriptionUtils.unsubscribeSafely(timerSubscription)

        // Ticks every second; once editableTill has passed the timer stops and applying is disabled.
        timerSubscription = rx.Observable.interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    val date = Date()
                    if (date.before(editableTill)) {
                        view.updateTimer(date, editableTill)
                    } else {
                        // The subscription cancels itself from its own callback, so the disable
                        // calls run once rather than on every later tick. For example, with
                        // editableTill 90 seconds ahead, the view gets about 90 updateTimer calls
                        // and then one disable.
                        SubscriptionUtils.unsubscribeSafely(timerSubscription)
                        view.showDisabledTimer()
                        view.disableApplyButton()
                    }
                }, { timber.log.Timber.e(it) })
    }

    fun stopTimer() {
        SubscriptionUtils.unsubscribeSafely(timerSubscription)
    }

    fun loadAddresses(purchaseId: String, addressId: String) {
        // Apply stays disabled until a matching address is found, so nothing can be applied while
        // loading or when addressId is not in the list.
        view.disableApplyButton()
        view.showProgressScreen()

        subscribe(addressProvider.fetchAddresses(), object : rx.Subscriber<List<Address>>() {
            override fun onNext(addresses: List<Address>) {
                with(this@ChangeOrderAddressPresenter.view) {
                    showDataScreen()
                    when {
                        addresses.isNotEmpty() -> {
                            showAddresses(addresses, addressId, purchaseId)
                            showAddAddressButton()
                            showApplyButton()

                            // With ids "a" and "b" and addressId "b", b is selected and apply is
                            // enabled; an id absent from the list leaves nothing selected and
                            // apply disabled.
                            val address = addresses.firstOrNull { it.id == addressId }
                            if (address != null) {
                                selectAddress(address)
                                enableApplyButton()
                            }
                        }
                        else -> {
                            // An empty list still reaches the view, but the add and apply buttons
                            // are not shown in this branch.
                            showAddresses(addresses, addressId, purchaseId)
                        }
                    }
                }
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                view.showErrorScreen()
                timber.log.Timber.e(e)
            }
        })
    }

    fun confirmAddressChange(purchaseId: String, address: Address) {
        Analytics.trackEventWithVarargs(
                Analytics.AnalyticsAction.ACTION_CHANGE_PURCHASE_ADDRESS_CONFIRM,
                Parameter("purchaseId", purchaseId),
                Parameter("addressId", address.id))

        view.showProgressState()

        // The result is only an acknowledgement, so success is signalled by onNext alone.
        subscribe(orderHistoryProvider.getPurchaseByPair(purchaseId, address.id), object : rx.Subscriber<EmptyAck>() {
            override fun onNext(emptyData: EmptyAck) {
                this@ChangeOrderAddressPresenter.view.hideProgressState()
                this@ChangeOrderAddressPresenter.view.finishScreen(purchaseId, address)
            }

            override fun onCompleted() {

            }

            // On failure the screen stays open with the chosen address, so the user can confirm
            // again.
            override fun onError(e: Throwable) {
                view.hideProgressState()
                view.showAddressChangeError()
            }
        })
    }

    fun onAddAddressClicked() {
        view.startAddressCreateScreen()
    }

    fun onAddressAdded(address: Address, addresses: List<Address>) {
        with(view) {
            addAddressItem(address)
            selectAddress(address)
            // The add button is shown only for an empty list, the case in which loadAddresses did
            // not show it.
            if (addresses.isEmpty()) {
                showAddAddressButton()
            }
            showApplyButton()
        }
    }

    fun onCloseClicked() {
        view.finishScreen()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Cancelling here stops ticks from reaching a view that is no longer attached.
        SubscriptionUtils.unsubscribeSafely(timerSubscription)
    }

    /**
     * Only ever enables the button; after the deadline it leaves the button state unchanged.
     */
    fun checkEditableTill(address: Address, editableTill: Date) {
        if (Date().before(editableTill)) {
            view.enableApplyButton()
        }
    }
}
