/*
 * Presents the child pages of one help page. showPage fills the view's toolbar, title and list,
 * then lets the base presenter update the support state for that page. Clicks on sections and on
 * questions both go to the router as a PageRoutingEntity of the clicked page, and back dismisses
 * through the same router.
 */
package store.panda.client.presentation.screens.help.help.item

import store.panda.client.data.model.HelpPage
import store.panda.client.domain.usecase.AccountService
import store.panda.client.domain.usecase.WebimChatManager
import store.panda.client.presentation.delegates.features.ChatFeatures
import store.panda.client.presentation.screens.help.help.base.BaseHelpPresenter
import store.panda.client.presentation.screens.help.help.main.HelpRouter
import store.panda.client.presentation.screens.help.help.main.PageRoutingEntity

class ItemPagesPresenter(
        profileFirebaseConfig: ChatFeatures,
        chatManager: WebimChatManager,
        authProvider: AccountService,
        private val router: HelpRouter
) : BaseHelpPresenter<ItemsPagesView>(chatManager, profileFirebaseConfig, authProvider) {

    override fun onViewDetached() {

    }

    fun showPage(helpPage: HelpPage) {
        view.setupToolbar()
        view.showTitle(helpPage.title)
        // When items is null, showPages is never called, so the view keeps what it showed before.
        if (helpPage.items != null) {
            view.showPages(helpPage.items)
        }
        updateSupportState(helpPage)
    }

    fun onSearchClicked() {
        view.openSearch()
    }

    fun openSection(helpPage: HelpPage) {
        router.emitPage(PageRoutingEntity(helpPage))
    }

    fun openQuestion(helpPage: HelpPage) {
        router.emitPage(PageRoutingEntity(helpPage))
    }

    fun onBackPressed() {
        router.dismiss()
    }
}
