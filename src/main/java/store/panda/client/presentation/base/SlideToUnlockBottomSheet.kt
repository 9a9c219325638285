/*
 * Bottom sheet base whose subclasses call bindSlideToUnlock to link a SlideToUnlockView to the
 * dialog. When the dialog is shown, the sheet's BottomSheetBehavior gets a callback that resets
 * the view on every state change and dismisses the dialog once the sheet is dragged far enough
 * down. On dismiss, the view's animation is cancelled.
 */
package store.panda.client.presentation.base

import android.annotation.SuppressLint
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.view.View
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView

abstract class SlideToUnlockBottomSheet @JvmOverloads constructor(
        expandedRatio: Double = RATIO_EXPANDED_WRAP, collapsedRatio: Double = RATIO_COLLAPSED_FULL_SCREEN
) : ProportionalBottomSheetFragment(expandedRatio, collapsedRatio) {

    companion object {
        /**
         * Slide offsets run from -1 (hidden) to 0 (collapsed), so anything below -0.9 means the
         * sheet is dragged almost fully off screen.
         */
        const val SLIDE_DOWN_TO_DISMISS_LIMIT = -0.9f

        const val COLLAPSED_SLIDING_STATE = BottomSheetBehavior.STATE_EXPANDED
    }

    protected fun bindSlideToUnlock(slideToUnlockView: SlideToUnlockView?) {
        dialog.setOnShowListener {
            attachBottomSheetCallback(view) { slideToUnlockView?.reset() }

        }

        dialog.setOnDismissListener(SlideToUnlockDismissListener(slideToUnlockView))
    }

    private fun attachBottomSheetCallback(view: View?, doOnStateChanged: (Int) -> Unit) {
        //first get the bottom sheet (parent of our view)
        val bottomSheet = view?.parent as View?
        //then get coordinator layout params for our bottom sheet
        val params = (bottomSheet?.layoutParams as? CoordinatorLayout.LayoutParams)
        // then get behavior of coordinator layout (our bottom sheet)
        val behavior = (params?.behavior as? BottomSheetBehavior<*>)
        behavior?.apply {
            setBottomSheetCallback(SlideToUnlockCallback(doOnStateChanged))
            // Setting the state right after attaching the callback opens the sheet expanded, and
            // the callback sees that state change.
            state = COLLAPSED_SLIDING_STATE
        }
    }

    private inner class SlideToUnlockCallback(private val doOnStateChanged: (Int) -> Unit) : BottomSheetBehavior.BottomSheetCallback() {
        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            doOnStateChanged(newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (slideOffset < SLIDE_DOWN_TO_DISMISS_LIMIT) dismiss()
        }
    }
}
