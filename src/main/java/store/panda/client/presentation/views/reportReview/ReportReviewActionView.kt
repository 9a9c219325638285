/*
 * Declares the three actions the presenter asks the sheet to carry out.
 */
package store.panda.client.presentation.views.reportReview

import store.panda.client.presentation.base.MvpView

interface ReportReviewActionView : MvpView {

    fun reportSpam()
    fun reportInappropriate()
    fun close()
}
