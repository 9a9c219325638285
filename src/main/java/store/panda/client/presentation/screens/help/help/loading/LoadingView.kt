/*
 * Callbacks LoadingPagesPresenter uses to set the title and show the load failure.
 */
package store.panda.client.presentation.screens.help.help.loading

import store.panda.client.presentation.base.MvpView

interface LoadingView : MvpView {
    fun showTitle(title: String?)
    fun showError()
}
