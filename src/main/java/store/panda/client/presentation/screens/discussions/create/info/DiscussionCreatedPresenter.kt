/*
 * Handles the discussion-created sheet's two buttons. Close and apply both just ask the view to
 * close.
 */
package store.panda.client.presentation.screens.discussions.create.info

import store.panda.client.presentation.base.BasePresenter

class DiscussionCreatedPresenter : BasePresenter<DiscussionCreatedView>() {

    fun onCloseClicked() {
        view.closeDialog()
    }

    fun onApplyClicked() {
        view.closeDialog()
    }
}
