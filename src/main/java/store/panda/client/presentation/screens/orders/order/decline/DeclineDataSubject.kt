package store.panda.client.presentation.screens.orders.order.decline

import e.e_2
import e.h.b_2

class DeclineDataSubject {
    private val subject = b_2.k<DeclineData>()

    fun asObservable(): e_2<DeclineData> = subject

    /**
     * Passes the data on to the stream returned by asObservable().
     */
    fun emit(target: DeclineData) {
        subject.onNext(target)
    }

}
