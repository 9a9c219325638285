/*
 * Screen operations for help search: result list, empty, progress and error states, and opening a
 * page or the general chat.
 */
package store.panda.client.presentation.screens.help.search

import store.panda.client.presentation.base.MvpView

interface HelpSearchView : MvpView {

    fun clearData()

    fun showSearchResult(items: ArrayList<SearchItem>)

    fun showEmptyState()

    fun showPageScreen(id: Int, title: String, searchQuery: String?)

    fun showProgressView()

    fun showError()

    fun startChatGeneral()
    fun showChatDisabledView()

}
