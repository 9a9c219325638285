/*
 * Forwards each of the three sheet actions straight to the attached view, keeping no state and
 * doing no work of its own.
 */
package store.panda.client.presentation.views.reportReview

import store.panda.client.presentation.base.BasePresenter

class ReportReviewActionPresenter : BasePresenter<ReportReviewActionView>() {

    fun reportSpam() {
        view.reportSpam()
    }

    fun reportInappropriate() {
        view.reportInappropriate()
    }

    fun close() {
        view.close()
    }

    override fun onViewDetached() {
    }
}
