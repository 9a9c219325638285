package store.panda.client.domain.interactor

import store.panda.client.data.model.UserProfile
import store.panda.client.domain.usecase.UserCallback
import store.panda.client.domain.usecase.WebimChatManager
import rx.Observable

/**
 * Keeps the support chat in step with the signed-in user and drives its unread counter.
 */
class ChatProvider(private val chatManager: WebimChatManager) : UserCallback {

    /**
     * A new or changed user restarts the chat session for that user.
     */
    fun onSuccess(user: UserProfile) {
        chatManager.onChatDataChanged(user)
    }

    /** A stored user (login, logout) is a changed user for the chat as well. */
    override fun onUserSaved(user: UserProfile) = onSuccess(user)

    /** The unread support-message count, for counters shown beside the chat entry. */
    fun unreadObservable(): Observable<Int> = chatManager.unreadObservable()

    /**
     * Resumes the chat session, so unread messages are counted while the counter is shown. Each
     * call is paired with one resetCounter.
     */
    fun loadCounter() {
        chatManager.resume()
    }

    /**
     * Releases what loadCounter took: the session pauses once no screen shows the counter.
     */
    fun resetCounter() {
        chatManager.pause()
    }
}
