package store.panda.client.presentation.screens.help.help.base

import rx.Subscription
import rx.functions.Action1
import store.panda.client.data.model.HelpPage
import store.panda.client.domain.usecase.AccountService
import store.panda.client.domain.usecase.WebimChatManager
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.delegates.features.ChatFeatures

/**
 * The support icon of the help screens: shown on pages that offer it, with the unread badge while
 * support messages are unread, and opening the chat when the user may use it.
 */
abstract class BaseHelpPresenter<V : BaseHelpView>(private val chatManager: WebimChatManager,
                                                   private val chatFeatures: ChatFeatures,
                                                   private val authProvider: AccountService) : BasePresenter<V>() {

    private var counterSubscription: Subscription? = null

    /**
     * Follows the unread count from the screen's start (until updateCounter); each value reaches
     * the view's setChatCounter.
     */
    fun resetCounter() {
        counterSubscription?.unsubscribe()
        counterSubscription = subscribe(chatManager.unreadObservable(), Action1<Int> { count -> view?.setChatCounter(count) })
    }

    /**
     * Stops following the unread count when the screen stops.
     */
    fun updateCounter() {
        counterSubscription?.unsubscribe()
        counterSubscription = null
    }

    fun updateSupportState(helpPage: HelpPage?) {
        checkViewAttached()
        if (helpPage != null && helpPage.showSupportIcon) {
            if (chatManager.unreadCount > 0) view.showUnreadBadge() else view.showSupportIcon()
        } else {
            view.hideSupportIcon()
        }
    }

    /**
     * The support icon was tapped (wasViewed: it carried the unread badge). A guest may chat only
     * when chat for unauthorized users is on.
     */
    fun updateViewState(wasViewed: Boolean) {
        checkViewAttached()
        if (!authProvider.isProfileComplete && !chatFeatures.isChatForUnauthorizedEnabled) {
            view.showChatDisabledView()
        } else {
            view.startChatGeneral()
        }
    }
}
