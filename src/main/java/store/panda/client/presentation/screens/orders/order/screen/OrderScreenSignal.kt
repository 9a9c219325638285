package store.panda.client.presentation.screens.orders.order.screen

import e.e_2
import e.h.b_2

class OrderScreenSignal {

    private val subject = b_2.k<Boolean>()

    fun observe(): e_2<Boolean> = subject

    /**
     * The value is always true; only the event itself matters.
     */
    fun trigger() {
        subject.onNext(true)
    }
}
