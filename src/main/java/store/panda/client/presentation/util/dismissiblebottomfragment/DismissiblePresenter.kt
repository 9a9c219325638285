package store.panda.client.presentation.util.dismissiblebottomfragment

import store.panda.client.presentation.base.BasePresenter

class DismissiblePresenter : BasePresenter<DismissibleView>() {

    fun dismiss() {
        // Dismissing only asks the view to clamp its ratios; the presenter holds no state.
        view.clampRatios()
    }

    override fun onViewDetached() {
    }
}
