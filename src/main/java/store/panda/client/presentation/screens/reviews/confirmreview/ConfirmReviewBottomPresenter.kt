package store.panda.client.presentation.screens.reviews.confirmreview

import store.panda.client.presentation.base.BasePresenter

public class ConfirmReviewBottomPresenter : BasePresenter<ConfirmReviewBottomView>() {

    public fun showProgress() {
        getView().showProgress()
    }

    public fun onCancelClick() {
        getView().showProgress()
        getView().dismiss()
    }

    /**
     * Both click handlers change the view's state first and dismiss last.
     */
    public fun onDoneClick() {
        getView().showConfirmed()
        getView().dismiss()
    }

}
