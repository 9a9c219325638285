/*
 * Navigation calls HelpPresenter makes on the help host: go back, or show the root, item, detail
 * or loading screen.
 */
package store.panda.client.presentation.screens.help.help.main

import store.panda.client.data.model.HelpPage
import store.panda.client.presentation.base.MvpView

interface HelpView : MvpView {

    fun popScreenStack()

    fun showRootPage(query: String?)

    fun showItemPage(helpPage: HelpPage, query: String?)

    fun showDetailPage(helpPage: HelpPage)

    fun showLoadingPage(params: HelpPagesParams)
}
