package store.panda.client.presentation.screens.help.help.details

import store.panda.client.data.model.HelpPage
import store.panda.client.presentation.screens.help.help.base.BaseHelpView

/**
 * View contract for a help details screen, adding page, loading, video and empty states to
 * BaseHelpView.
 */
interface HelpDetailsView : BaseHelpView {

    fun setupRateView(helpPage: HelpPage)

    fun setRateViewVisible(isVisible: Boolean)

    fun showImage(imageUrl: String)

    fun showPageContent(helpPage: HelpPage)

    fun showVideo(videoUrl: String)

    fun showLoginToRateDialog()

    fun showRateSuccessMessage()

    fun openProfile()
}
