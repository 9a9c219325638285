/*
 * Keeps the cart totals both as Gson JSON in preference storage and in a BehaviorSubject, so a
 * save or clear writes storage first and then pushes the new value to observers. Observing first
 * replays any stored totals into the subject before returning it.
 */
package store.panda.client.domain.usecase

import com.google.gson.Gson
import timber.log.Timber
import rx.Observable
import rx.subjects.BehaviorSubject
import store.panda.client.data.local.PreferenceStorage
import store.panda.client.data.model.CartTotals

class CartTotalsCache(
    private val preferencesHelper: PreferenceStorage,
    private val gson: Gson,
) {

    private val updateSubject: BehaviorSubject<CartTotals> =
        BehaviorSubject.create<CartTotals>()

    fun saveCartTotals(cartTotals: CartTotals) {
        preferencesHelper.setCartTotals(gson.toJson(cartTotals))
        updateSubject.onNext(cartTotals)
    }

    fun clearCartTotals() {
        preferencesHelper.clearCartTotals()
        updateSubject.onNext(CartTotals())
    }

    fun observeCartTotals(): Observable<CartTotals> {
        // Each call re-reads storage and re-emits the stored totals, so current subscribers see a
        // repeat; if nothing is stored or parsing fails, the subject keeps its last value.
        readCachedCartTotals()?.also {
            updateSubject.onNext(it)
        }
        return updateSubject
    }

    private fun readCachedCartTotals(): CartTotals? {
        return preferencesHelper.getCartTotals()
            ?.let {
                try {
                    gson.fromJson<CartTotals>(it, CartTotals::class.java)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
    }

}
