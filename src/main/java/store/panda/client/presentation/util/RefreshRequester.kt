/*
 * Publishes refresh requests as booleans: true to request, false to cancel. A BehaviorSubject
 * replays the latest value to each new subscriber, and replays nothing before the first call.
 */
package store.panda.client.presentation.util

import rx.Observable
import rx.subjects.BehaviorSubject

class RefreshRequester {

    private val requestRefreshSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    val refreshRequests: Observable<Boolean>
        get() = requestRefreshSubject


    fun requestRefresh() {
        requestRefreshSubject.onNext(true)
    }

    fun cancelRefresh() {
        requestRefreshSubject.onNext(false)
    }

}
