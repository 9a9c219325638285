/*
 * Broadcasts a bare event: trigger pushes true to current subscribers, and late subscribers get no
 * replay.
 */
package store.panda.client.presentation.screens.orders.order.screen

import rx.Observable
import rx.subjects.PublishSubject

class OrderScreenSignal {

    private val subject = PublishSubject.create<Boolean>()

    fun observe(): Observable<Boolean> = subject

    fun trigger() {
        subject.onNext(true)
    }
}
