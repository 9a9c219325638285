/*
 * Declares what a presenter can ask of a diagnostics screen: show or hide loading, list diagnostic
 * items, share info or copy an item to the clipboard, report push and analytics send results, and
 * open a split-number screen.
 */
package store.panda.client.presentation.util.diagnostic

import store.panda.client.data.model.DiagnosticItem
import store.panda.client.presentation.base.MvpView

interface DiagnosticView : MvpView {

    fun setSharingInfo(info: String)

    fun share()

    fun copyToClipboard(diagnosticItem: DiagnosticItem)

    fun showLoading()

    fun hideLoading()

    fun showPushSuccess()

    fun showPushError(code: Int, error: String)

    fun showSendAnalyticsSuccess()

    fun showSendAnalyticsError()

    fun showDiagnosticInfo(diagnosticInfo: List<DiagnosticItem>)
    fun showLoadingState()

    fun setClickable()

    fun openSplitNumberScreen()
}
