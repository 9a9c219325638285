/*
 * The screen contract RootPagesPresenter drives: one setup with the query, then loading, pages or
 * error states.
 */
package store.panda.client.presentation.screens.help.help.root

import store.panda.client.data.model.HelpPage
import store.panda.client.presentation.screens.help.help.base.BaseHelpView

interface RootPagesView: BaseHelpView {

    fun setupViews(query: String?)

    fun showError()

    fun showPages(pages: List<HelpPage>)

    fun openSearch()

    fun showLoading()

    fun showDefaultTitle()
}
