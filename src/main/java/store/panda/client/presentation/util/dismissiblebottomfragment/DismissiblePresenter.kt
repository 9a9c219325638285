package store.panda.client.presentation.util.dismissiblebottomfragment

import store.panda.client.presentation.base.BasePresenter

class DismissiblePresenter : BasePresenter<DismissibleView>() {

    fun dismiss() {
        // Dismissing only asks the view to close; the presenter holds no state.
        view.close()
    }

    override fun onViewDetached() {
    }
}
