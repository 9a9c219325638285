/*
 * Extends BaseHelpView with showing child pages, setting up the toolbar and opening search.
 */
package store.panda.client.presentation.screens.help.help.item

import store.panda.client.data.model.HelpPage
import store.panda.client.presentation.screens.help.help.base.BaseHelpView

interface ItemsPagesView : BaseHelpView {

    fun showPages(pages: List<HelpPage>)

    fun setupToolbar()

    fun openSearch()
}
