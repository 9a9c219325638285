/*
 * Base bottom sheet dialog whose heights are fractions of the screen height minus the status bar.
 * onCreate clamps both ratios. onStart then sets the content view's layout height, and the show
 * listener from onActivityCreated sets the peek height and may open the sheet expanded. Negative
 * sentinels mean wrap for the expanded ratio and full screen for the collapsed one.
 */
package store.panda.client.presentation.base

import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.util.DisplayMetrics
import android.view.View
import store.panda.client.R

abstract class ProportionalBottomSheetFragment @JvmOverloads constructor(
        private var expandedRatio: Double = RATIO_EXPANDED_WRAP,
        private var collapsedRatio: Double = RATIO_COLLAPSED_FULL_SCREEN) : BottomSheetDialogFragment() {

    companion object {
        /**
         * Sentinel: no peek height is set, and onStart never sizes the view from the expanded
         * ratio.
         */
        const val RATIO_EXPANDED_WRAP = -1.0

        /**
         * Sentinel: the sheet opens in STATE_EXPANDED, and onStart falls back to the expanded
         * ratio.
         */
        const val RATIO_COLLAPSED_FULL_SCREEN = -2.0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PandaoBottomSheetDialogTheme)
        clampRatios()
    }

    /**
     * Values at or below zero become the sentinel and values above 1 become 1, so 1.4 becomes 1.0
     * and 0 becomes RATIO_EXPANDED_WRAP.
     */
    private fun clampRatios() {
        //clamp expanded ratio to 'wrap' or 100% full screen
        if (expandedRatio <= 0.0) {
            expandedRatio = RATIO_EXPANDED_WRAP
        } else if (expandedRatio > 1.0) {
            expandedRatio = 1.0
        }
        //clamp collapsed ratio to 'full screen' or 100% full screen
        if (collapsedRatio <= 0) {
            collapsedRatio = RATIO_COLLAPSED_FULL_SCREEN
        } else if (collapsedRatio > 1.0) {
            collapsedRatio = 1.0
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog.setOnShowListener {
            //first get the bottom sheet (parent of our view)
            val bottomSheet = view?.parent as? View
            //then generate expanded behaviour for bottom sheet
            bottomSheet?.let {
                val behavior: BottomSheetBehavior<*>? = BottomSheetBehavior.from(bottomSheet)
                behavior?.apply {


                    if (expandedRatio != RATIO_EXPANDED_WRAP) {
                        peekHeight = pixelsForRatio(expandedRatio)
                    }
                    if (collapsedRatio == RATIO_COLLAPSED_FULL_SCREEN) {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
                bottomSheet.requestLayout()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // A set collapsed ratio takes priority; the expanded ratio sizes the view only when the
        // collapsed one is full screen.
        if (collapsedRatio != RATIO_COLLAPSED_FULL_SCREEN) {
            this.view?.layoutParams?.height = pixelsForRatio(collapsedRatio)
        } else if (expandedRatio != RATIO_EXPANDED_WRAP) {
            this.view?.layoutParams?.height = pixelsForRatio(expandedRatio)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val fragment = manager.findFragmentByTag(tag)
        if (fragment != null) {
            // Drops an earlier instance added under the same tag; commit only schedules the
            // removal.
            manager.beginTransaction().remove(fragment).commit()
        }
        super.show(manager, tag)
    }

    /**
     * Convert given ratio to pixels by screen height
     */
    private fun pixelsForRatio(ratio: Double): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        var statusBarHeight = 0
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) statusBarHeight = resources.getDimensionPixelSize(resId)
        // Example: a 1920 px height, a 60 px status bar and ratio 0.5 give (1920 - 60) * 0.5 = 930
        // px; without an activity the metrics stay 0.
        return ((displayMetrics.heightPixels - statusBarHeight) * ratio).toInt()
    }
}
