package store.panda.client.presentation.util.dismissiblebottomfragment

import store.panda.client.presentation.base.MvpView

/**
 * View of a bottom sheet that its presenter can close.
 */
interface DismissibleBottomFragmentView : MvpView {
    fun closeView()
}
