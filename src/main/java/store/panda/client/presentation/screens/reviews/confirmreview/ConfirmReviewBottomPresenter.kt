/*
 * Maps the three buttons of a review confirmation sheet to view calls: cancel only notifies, later
 * notifies then closes, and submit shows confirmation then closes.
 */
package store.panda.client.presentation.screens.reviews.confirmreview

import store.panda.client.presentation.base.BasePresenter

public class ConfirmReviewBottomPresenter : BasePresenter<ConfirmReviewView>() {

    public fun onCancelClicked() {
        getView().notifyCanceled()
    }

    public fun onLaterClicked() {
        getView().notifyCanceled()
        getView().close()
    }

    public fun onSubmitClicked() {
        getView().showConfirmation()
        getView().close()
    }

}
