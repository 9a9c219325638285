/*
 * Stops any running animation on the bound SlideToUnlockView when the dialog closes; a null view
 * makes it do nothing.
 */
package store.panda.client.presentation.base

import android.content.DialogInterface
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView

class SlideToUnlockDismissListener(private val slideToUnlockView: SlideToUnlockView?) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        slideToUnlockView?.cancelAnimation()
    }
}
