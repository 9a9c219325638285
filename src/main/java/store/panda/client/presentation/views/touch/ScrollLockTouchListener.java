/*
 * Stops a fling that is still settling when a new touch begins. On ACTION_DOWN during settling it
 * halts scrolling and intercepts the gesture, so the tap is not passed to list items, and all
 * other events pass through.
 */
package store.panda.client.presentation.views.touch;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

public class ScrollLockTouchListener implements RecyclerView.OnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // a touch that lands while the list is still settling is consumed here
        if (e.getAction() == MotionEvent.ACTION_DOWN && rv.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            rv.stopScroll();
            // Returning true sends the rest of this gesture to onTouchEvent, which ignores it.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
