/*
 * Wraps a PublishSubject so one side emits DeclineData and others observe it; subscribers get only
 * values emitted after they subscribe.
 */
package store.panda.client.presentation.screens.orders.order.decline

import rx.Observable
import rx.subjects.PublishSubject

class DeclineDataSubject {
    private val subject = PublishSubject.create<DeclineData>()

    fun asObservable(): Observable<DeclineData> = subject

    fun emit(target: DeclineData) {
        subject.onNext(target)
    }

}
