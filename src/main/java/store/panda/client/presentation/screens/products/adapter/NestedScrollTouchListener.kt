/*
 * Lets a horizontal carousel scroll inside a vertical list by deciding, on each touch, whether the
 * enclosing RecyclerView may intercept. Every event goes through a GestureDetector driven by
 * VerticalScrollGestureListener, and its answer both picks the interception and is returned. The
 * enclosing RecyclerView and ViewPager are found by walking up the view tree and cached after the
 * first hit.
 */
package store.panda.client.presentation.screens.products.adapter

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent

class NestedScrollTouchListener : View.OnTouchListener {

    private var gestureDetector: GestureDetector? = null
    private var viewPager: ViewPager? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Exceptions go to Timber.e and the touch counts as unconsumed.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return try {
            handleTouch(view, event)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            false
        }
    }

    private fun handleTouch(view: View?, event: MotionEvent?): Boolean {
        if (gestureDetector == null) {
            gestureDetector = GestureDetector(view?.context, VerticalScrollGestureListener())
        }

        // True for any action other than ACTION_MOVE, and for a null event, so DOWN, UP and CANCEL
        // always let the parent intercept.
        val consumedByRecycler = MotionEvent.ACTION_MOVE != event?.action
        val consumed = gestureDetector!!.onTouchEvent(event)

        // Horizontal drags keep the parent list from intercepting; the pager never intercepts
        val shouldDisableRecycler = consumedByRecycler || consumed

        val recycler = findRecyclerView(view)
        // A MOVE with dx 10 and dy 2 leaves both flags false, so this passes true; every other
        // case passes false.
        recycler?.requestDisallowInterceptTouchEvent(!shouldDisableRecycler)

        val pager = findViewPager(view)
        pager?.requestDisallowInterceptTouchEvent(true)
        return consumed
    }

    private fun findViewPager(view: View?): ViewPager? {
        // The search runs again on each touch until a hit is cached, and the start node itself is
        // never tested.
        if (viewPager == null && view != null) {
            var parent: ViewParent = if (view is ViewPager) {
                view
            } else {
                view.parent
            }
            while (parent.parent != null) {
                parent = parent.parent
                if (parent is ViewPager) {
                    viewPager = parent
                    break
                }
            }
        }
        return viewPager
    }

    private fun findRecyclerView(view: View?): RecyclerView? {
        // Because the start node is skipped, the carousel's own RecyclerView finds the outer list
        // that holds it.
        if (recyclerView == null && view != null) {
            var parent: ViewParent = if (view is RecyclerView) {
                view
            } else {
                view.parent
            }
            while (parent.parent != null) {
                parent = parent.parent
                if (parent is RecyclerView) {
                    recyclerView = parent
                    break
                }
            }
        }
        return recyclerView
    }
}
