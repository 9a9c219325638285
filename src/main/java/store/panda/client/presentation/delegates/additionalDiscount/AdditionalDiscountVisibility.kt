/*
 * Broadcasts true to current subscribers whenever show is called; late subscribers get no earlier
 * values.
 */
package store.panda.client.presentation.delegates.additionalDiscount

import rx.Observable
import rx.subjects.PublishSubject

class AdditionalDiscountVisibility {
    private val subject = PublishSubject.create<Boolean>()

    val observeVisibility: Observable<Boolean>
        get() = subject

    fun show() = subject.onNext(true)

}
