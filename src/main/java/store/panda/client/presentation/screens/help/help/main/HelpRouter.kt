/*
 * Event bus for help navigation built on two PublishSubjects. A subscriber only gets events
 * emitted after it subscribed, and events emitted with no subscriber are lost.
 */
package store.panda.client.presentation.screens.help.help.main

import rx.Observable
import rx.subjects.PublishSubject

class HelpRouter {
    private val subjectPageEvent : PublishSubject<PageRoutingEntity> = PublishSubject.create()
    private val subjectDismiss: PublishSubject<Boolean> = PublishSubject.create()

    fun pageEvents(): Observable<PageRoutingEntity> {
       return subjectPageEvent
    }

    fun emitPage(entity: PageRoutingEntity) {
        subjectPageEvent.onNext(entity)
    }


    fun dismissEvents() : Observable<Boolean> {
        return subjectDismiss
    }

    fun dismiss() {
        subjectDismiss.onNext(true)
    }
}
