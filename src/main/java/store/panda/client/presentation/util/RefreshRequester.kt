package store.panda.client.presentation.util

import e.e_2
import e.h.a_2

class RefreshRequester {

    private val requestRefreshSubject: a_2<Boolean> = a_2.k()

    val refreshRequests: e_2<Boolean>
        get() = requestRefreshSubject


    /**
     * Emits true to request a refresh, while cancelRefresh emits false on the same stream.
     */
    fun requestRefresh() {
        requestRefreshSubject.onNext(true)
    }

    fun cancelRefresh() {
        requestRefreshSubject.onNext(false)
    }

}
