package store.panda.client.presentation.screens.reviews.confirmreview

import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleView

/**
 * close comes from DismissibleView, not from this interface.
 */
interface ConfirmReviewView : DismissibleView {
    fun showConfirmation()
    fun notifyCanceled()
}
