/*
 * Routes the feature dialog's buttons. Close only dismisses, while the action opens help first and
 * then dismisses.
 */
package store.panda.client.presentation.screens.feature

import store.panda.client.presentation.base.BasePresenter

class FeaturePresenter : BasePresenter<FeatureView>() {

    override fun onViewDetached() {}

    fun onCloseClicked() {
        view.closeDialog()
    }

    fun onActionClicked() {
        view.openHelp()
        view.closeDialog()
    }
}
