package store.panda.client.presentation.screens.help.help.main

/**
 * One instance is shared by LoadingPagesPresenter and HelpPresenter to pass page and dismiss
 * events.
 */
class HelpRouter {
    private val subjectPageEvent : e.h.b_2<PageRoutingEntity> = e.h.b_2.k()
    private val subjectDismiss: e.h.b_2<Boolean> = e.h.b_2.k()

    fun pageEvents(): e.e_2<PageRoutingEntity> {
       return subjectPageEvent
    }

    fun emitPage(entity: PageRoutingEntity) {
        subjectPageEvent.onNext(entity)
    }


    fun dismissEvents() : e.e_2<Boolean> {
        return subjectDismiss
    }

    fun dismiss() {
        subjectDismiss.onNext(true)
    }
}
