package store.panda.client.presentation.screens.help.help.base

import store.panda.client.presentation.base.MvpView

/**
 * What every help screen shows besides its pages: its title, the support (chat) icon with or
 * without the unread badge, and the way into the chat.
 */
interface BaseHelpView : MvpView {

    fun showTitle(title: String)

    /**
     * The unread support message count changed.
     */
    fun setChatCounter(counter: Int)

    fun showSupportIcon()

    fun showUnreadBadge()

    fun hideSupportIcon()

    /**
     * The chat needs a complete profile: explains it.
     */
    fun showChatDisabledView()

    /**
     * Opens the support chat.
     */
    fun startChatGeneral()
}
