/*
 * Lets a presenter ask the screen to close itself.
 */
package store.panda.client.presentation.util.dismissiblebottomfragment

import store.panda.client.presentation.base.MvpView

interface DismissibleView : MvpView {
    fun close()
}
