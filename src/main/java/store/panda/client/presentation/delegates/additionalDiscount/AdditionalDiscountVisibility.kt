package store.panda.client.presentation.delegates.additionalDiscount

import e.e_2
import e.h.b_2

class AdditionalDiscountVisibility {
    private val subject = b_2.k<Boolean>()

    val observeVisibility: e_2<Boolean>
        get() = subject

    /**
     * This only ever emits true. Nothing in this class emits false.
     */
    fun show() = subject.onNext(true)

}
