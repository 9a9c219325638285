/*
 * Bottom-sheet base that pairs the sheet with a SlideToUnlockView. Once the view is attached, the
 * sheet opens fully expanded, and any state change cancels the view's drag. Sliding most of the
 * way from collapsed to hidden dismisses the fragment. On dismiss, the view's animation is
 * cancelled before the dialog closes.
 */
package store.panda.client.presentation.base

import android.content.DialogInterface
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.view.View
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView

abstract class BaseSlideToUnlockFragment @JvmOverloads constructor(percentHeight: Double = -1.0,
                                                                   screenHeightRatio: Double = -2.0) : BaseBottomSheetFragment(percentHeight, screenHeightRatio) {

    companion object {

    }

    /**
     * This is set only by attachSlideToUnlockView; while it is null, dismiss and the callbacks
     * leave the view alone.
     */
    private var slideToUnlockView: SlideToUnlockView? = null

    override fun onDismiss(dialog: DialogInterface?) {
        slideToUnlockView?.cancelAnimation()
        super.onDismiss(dialog)
    }

    protected fun attachSlideToUnlockView(slideToUnlockView: SlideToUnlockView?) {
        this.slideToUnlockView = slideToUnlockView
        // A dialog keeps one show listener. This one replaces the base class's peek-height
        // listener when attached later, and is replaced by it when attached earlier. The dialog
        // must already exist.
        dialog.setOnShowListener {
            val bottomSheetParent = view?.parent as View?
            val layoutParams = bottomSheetParent?.layoutParams as? CoordinatorLayout.LayoutParams
            val bottomSheetBehavior = layoutParams?.behavior as? BottomSheetBehavior<*>
            bottomSheetBehavior?.let {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        slideToUnlockView?.cancelDrag()
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // slideOffset runs from 0 when collapsed to -1 when hidden, so below -0.9
                        // the sheet has moved over 90% of the way to hidden.
                        if (slideOffset < -0.9f) {
                            this@BaseSlideToUnlockFragment.dismiss()
                        }
                    }

                })
            }
        }
    }
}
