/*
 * Declares the callbacks the help-page presenter uses to show progress, a page or a retry prompt,
 * or to close.
 */
package store.panda.client.presentation.screens.guarantee

import store.panda.client.data.model.HelpPage
import store.panda.client.presentation.base.BaseView

interface InfoPageView : BaseView {

    fun showHelpPage(helpPage: HelpPage)

    fun close()

    fun showProgress()

    fun showRetry()
}
