/*
 * Keeps the cart totals in preferences as Gson JSON and republishes them on two BehaviorSubjects:
 * one carries the whole totals and one carries only the product count. Saving writes to storage
 * first and then emits on both subjects. The observe methods re-read storage and push the stored
 * value before they return, so a new subscriber gets the persisted state even if nothing was saved
 * in this session.
 */
package store.panda.client.domain.interactor

import com.google.gson.Gson
import rx.Observable
import rx.subjects.BehaviorSubject
import store.panda.client.data.cart.CartTotals
import store.panda.client.data.local.PreferencesHelper
import timber.log.Timber

class CartTotalsCache(
        private val preferencesHelper: PreferencesHelper,
        private val gson: Gson) {

    /**
     * This is a var because clearCartTotals completes and replaces it. Subscribers to the old
     * subject receive onCompleted and must call observeCartTotals again to see later totals.
     */
    private var updateSubject = BehaviorSubject.create<CartTotals>()
    private val updateNumberSubject = BehaviorSubject.create<Int>()

    fun saveCartTotals(cartTotals: CartTotals) {
        preferencesHelper.putCartTotals(gson.toJson(cartTotals))
        updateSubject.onNext(cartTotals)
        updateNumberSubject.onNext(cartTotals.realNumberOfProducts)
    }

    fun clearCartTotals() {
        preferencesHelper.clearCartTotals()
        updateNumberSubject.onNext(0)
        updateSubject.onCompleted()
        updateSubject = BehaviorSubject.create()
    }

    /**
     * Each call re-emits the stored count, so current subscribers may receive the same value
     * again.
     */
    fun observeProductCount(): Observable<Int> {
        val cartTotals = readCartTotals()
        if (cartTotals != null) {
            updateNumberSubject.onNext(cartTotals.realNumberOfProducts)
        }
        return updateNumberSubject
    }

    fun observeCartTotals(): Observable<CartTotals> {
        val cartTotals = readCartTotals()
        if (cartTotals != null) {
            updateSubject.onNext(cartTotals)
        }
        return updateSubject
    }

    /**
     * Returns null both when nothing is stored and when the JSON fails to parse. A parse error is
     * only logged.
     */
    private fun readCartTotals(): CartTotals? {
        val totalsData = preferencesHelper.getCartTotals()
        if (totalsData != null) {
            try {
                return gson.fromJson(totalsData, CartTotals::class.java)
            } catch (e: Exception) {
                Timber.e(e)
                return null
            }

        }
        return null
    }
}
