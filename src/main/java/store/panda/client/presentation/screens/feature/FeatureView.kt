/*
 * Callbacks the feature presenter calls on its dialog: dismiss it or open help.
 */
package store.panda.client.presentation.screens.feature

import store.panda.client.presentation.base.MvpView

interface FeatureView : MvpView {
    fun closeDialog()
    fun openHelp()
}
