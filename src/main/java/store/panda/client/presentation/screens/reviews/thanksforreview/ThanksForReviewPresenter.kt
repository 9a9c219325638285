package store.panda.client.presentation.screens.reviews.thanksforreview

import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleView

class ThanksForReviewPresenter() : BasePresenter<DismissibleView>() {

    /**
     * OK and close behave the same: each only calls close.
     */
    fun onSubmitClicked() {
        view.close()
    }

    fun onCloseClicked() {
        view.close()
    }

}
