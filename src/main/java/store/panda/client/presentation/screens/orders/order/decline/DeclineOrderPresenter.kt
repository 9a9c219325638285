/*
 * Presenter for the decline sheet. loadPurchase maps the purchase to rows and shows them with
 * submission disabled. startTimer shows the remaining decline time every second, and once time
 * runs out it locks every row. onEntityChecked keeps the selector row and the order rows
 * consistent and enables submission only while at least one order is checked. submitDecline
 * collects the checked order ids, emits them through the DeclineDataSubject and closes the view.
 * Row flags are changed in place on the lists passed in.
 */
package store.panda.client.presentation.screens.orders.order.decline

import rx.Observable
import rx.Subscriber
import rx.Subscription
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import store.panda.client.data.model.Purchase
import store.panda.client.data.remote.params.RefundPostParams
import store.panda.client.domain.mapping.DeclineMapper
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.delegates.countdown.CountdownFormatter
import store.panda.client.presentation.delegates.countdown.FormatResult
import store.panda.client.presentation.util.SubscriptionUtils

class DeclineOrderPresenter(private val voMapper: DeclineMapper,
                            private val cancelDateFormatter: CountdownFormatter,
                            private val declineOrderManager: DeclineDataSubject) : BasePresenter<DeclineView>() {

    /**
     * Holds the running interval, so both stopTimer and the expiry branch can cancel it; each
     * startTimer replaces it.
     */
    private var timerSubscription: Subscription? = null

    fun close() {
        view.close()
    }

    fun loadPurchase(purchase: Purchase) {
        val declineOrderEntities = voMapper.map(purchase)

        view.showDeclineEntities(declineOrderEntities.list)
        view.setDeclineEnabled(false)
    }

    fun startTimer(purchase: Purchase) {

        // Without a declinableTill no timer starts and no message is shown. The interval starts at
        // 0, so the first message appears immediately, and onBackpressureDrop discards ticks the
        // subscriber cannot keep up with.
        if (purchase.declinableTill != null) {
            // Ticks once per second and formats the time left to decline
            timerSubscription = subscribe(Observable.interval(0, 1, TimeUnit.SECONDS)
                    .map<FormatResult>({ cancelDateFormatter.formatTimeLeft(purchase.declinableTill) })
                    .onBackpressureDrop(), object : Subscriber<FormatResult>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    timber.log.Timber.e(e)
                }

                override fun onNext(result: FormatResult) {
                    // Once the decline period is over, every item is locked
                    if (!result.validTime) {
                        // Unsubscribing inside onNext stops further ticks, but the current
                        // result's text is still shown below.
                        timerSubscription?.unsubscribe()
                        // Maps the purchase again and passes the new list to resetItems, which
                        // replaces what the adapter shows.
                        val declineOrderEntities = voMapper.map(purchase)
                        resetItems(declineOrderEntities.list)
                        view.showTimeExpired()
                        view.setDeclineEnabled(false)
                    }
                    view.showMessage(result.text)
                }
            })
        }
    }


    fun stopTimer() {
        SubscriptionUtils.unsubscribeSafely(timerSubscription)
    }

    /**
     * Unchecks and disables every row; OrderDeclineViewHolder removes the click listener from
     * disabled rows, so they can no longer be toggled.
     */
    private fun resetItems(items: List<DeclineOrderItem>) {
        for (item in items) {
            item.isChecked = false
            item.isDisabled = true
        }
        view.showDeclineEntities(items)
    }

    /**
     * Example: with rows [selector, A, B] all unchecked, checking A sets A, gives anyChecked true
     * and allChecked false, unchecks the selector and enables the slider. Checking B afterwards
     * gives allChecked true and checks the selector.
     */
    fun onEntityChecked(isChecked: Boolean, entity: DeclineOrderItem, data: List<DeclineOrderItem>) {
        var oneChecked = isChecked
        // The selector branch also sets the selector's own flag, and the slider follows the new
        // state.
        if (entity is DeclineSelectorEntity) {
            // The selector row checks or unchecks every item
            for (item in data) {
                item.isChecked = isChecked
            }
        } else if (entity is DeclineOrderEntity) {

            var anyChecked = false
            // allChecked starts true and can only become false, so it stays true when there are no
            // order rows.
            var allChecked = true

            for (item in data) {
                if (item is DeclineOrderEntity) {
                    // Rows are matched by order id, so every row sharing that id is toggled.
                    if (item.order.id == entity.order.id) {
                        item.isChecked = isChecked
                    }
                    if (!anyChecked) {
                        anyChecked = item.isChecked
                    }
                    if (allChecked) {
                        allChecked = item.isChecked
                    }
                }
            }
            // Keep the selector row in sync with the order rows
            if (!data.isEmpty() && data[0] is DeclineSelectorEntity) {
                // The selector is expected to be the first row; the check is skipped otherwise.
                data[0].isChecked = allChecked
            }

            oneChecked = anyChecked
        } else {
            // Any other row type turns submission off.
            oneChecked = false
        }

        view.showDeclineEntities(data)
        view.setDeclineEnabled(oneChecked)
    }

    fun submitDecline(declineOrderEntities: List<DeclineOrderItem>,
                      targetScreen: String?, purchaseId: Long) {
        // Vibrates before the ids are collected and emitted.
        view.vibrateDevice()

        val ids = ArrayList<Long>()
        for (item in declineOrderEntities) {
            // Only checked order rows are counted; the selector row contributes no id.
            if (item is DeclineOrderEntity && item.isChecked) {
                ids.add(item.order.id)
            }
        }
        // Bundles the refund ids, the target screen and the purchase id into one emission before
        // the sheet closes.
        declineOrderManager.emit(DeclineData(RefundPostParams(ids), targetScreen, purchaseId))
        view.close()
    }
}
