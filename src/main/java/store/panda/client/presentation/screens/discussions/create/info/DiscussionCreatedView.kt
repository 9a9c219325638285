package store.panda.client.presentation.screens.discussions.create.info

import store.panda.client.presentation.base.MvpView

/**
 * The "dispute created" sheet; the presenter only ever closes it.
 */
interface DiscussionCreatedView : MvpView {
    fun closeDialog()
}
