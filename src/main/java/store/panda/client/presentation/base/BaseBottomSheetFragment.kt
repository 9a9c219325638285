/*
 * Sizes a bottom-sheet dialog from two screen-height fractions: percentHeight sets the peek height
 * and screenHeightRatio sets the layout height. Both are clamped in onCreate and then applied at
 * two points. onStart sets the sheet view's layout height, preferring screenHeightRatio. The show
 * listener registered in onActivityCreated sets the behavior's peek height, and expands the sheet
 * when no layout ratio is set. Every fraction becomes pixels through computePixelHeight, and show
 * replaces any fragment already added under the same tag.
 */
package store.panda.client.presentation.base

import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.FragmentManager
import android.util.DisplayMetrics
import android.view.View
import store.panda.client.R

// Heights are fractions of the screen height; -1.0 and -2.0 mean "not set".
abstract class BaseBottomSheetFragment @JvmOverloads constructor(private var percentHeight: Double = -1.0,
                                                                 private var screenHeightRatio: Double = -2.0) : BottomSheetDialogFragment() {

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog is built after onCreate, so the style is set here to apply to it.
        setStyle(STYLE_NORMAL, R.style.PandaoBottomSheetDialogTheme)

        // Clamping runs here, before onActivityCreated and onStart read the two fields.
        clampHeights()

    }

    /**
     * Any non-positive value becomes its own sentinel and anything above 1.0 is capped. For
     * example, percentHeight 1.5 becomes 1.0, and 0.0 or -2.0 becomes -1.0, which means unset.
     */
    private fun clampHeights() {
        if (percentHeight <= 0.0) {
            percentHeight = -1.0
        } else if (percentHeight > 1.0) {
            percentHeight = 1.0
        }
        if (screenHeightRatio <= 0.0) {
            screenHeightRatio = -2.0
        } else if (screenHeightRatio > 1.0) {
            screenHeightRatio = 1.0
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs once the dialog is shown, when the content view sits inside a parent that
        // carries the sheet behavior.
        dialog.setOnShowListener {
            val parent = view?.parent
            val parentView = parent as? View
            parentView?.let {
                val bottomSheet = BottomSheetBehavior.from(parentView)
                bottomSheet?.let {
                    if (percentHeight != -1.0) {
                        bottomSheet.peekHeight = computePixelHeight(percentHeight)
                    } else {
                        // With no percentHeight, the peek equals the root view's full height.
                        bottomSheet.peekHeight = parentView.rootView.height
                    }
                    // The sheet opens expanded only when no layout ratio is set; otherwise it
                    // rests at the peek height.
                    if (screenHeightRatio == -2.0) {
                        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
                parentView.requestLayout()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // screenHeightRatio wins over percentHeight; if neither is set, the layout height is left
        // unchanged.
        if (screenHeightRatio != -2.0) {
            view?.layoutParams?.height = computePixelHeight(screenHeightRatio)
        } else if (percentHeight != -1.0) {
            view?.layoutParams?.height = computePixelHeight(percentHeight)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment under the same tag is removed first so two sheets do not stack. The commit is
        // scheduled, not run at once.
        val prevFragment = manager.findFragmentByTag(tag)
        if (prevFragment != null) {
            manager.beginTransaction().remove(prevFragment).commit()
        }
        super.show(manager, tag)
    }

    /**
     * The result is (display height minus status bar) times percent, truncated. For example, 1920
     * px minus a 72 px bar gives 1848, and 1848 * 0.5 = 924.
     */
    private fun computePixelHeight(percent: Double): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        var height = displayMetrics.heightPixels
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        height -= statusBarHeight
        return (height * percent).toInt()
    }
}
