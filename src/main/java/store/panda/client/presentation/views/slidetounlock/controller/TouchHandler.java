/*
 * Maps touch events onto SlideRenderer calls and tells the UserActionListener when a gesture
 * starts (true) and ends (false). While moving it sets TickThread to 10 ms; otherwise it sets 30
 * ms.
 */
package store.panda.client.presentation.views.slidetounlock.controller;

import android.view.MotionEvent;

import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView;
import store.panda.client.presentation.views.slidetounlock.timer.TickThread;

public class TouchHandler {
    private final SlideRenderer renderer;
    private float downX;
    private SlideToUnlockView.UserActionListener callback;

    public TouchHandler(SlideRenderer renderer) {
        this.renderer = renderer;
    }

    public void setCallback(SlideToUnlockView.UserActionListener callback) {
        this.callback = callback;
    }

    /**
     * x is the raw screen position and y the view position. Returning true for every action keeps
     * the gesture's later events coming here.
     */
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                renderer.press(x, y);
                dispatchDragState(true);
                break;
            case MotionEvent.ACTION_MOVE:
                TickThread.setInterval(10);
                // After finishDrag marks the thumb settling, the hit test keeps failing, so each
                // later move calls finishDrag again.
                if (!renderer.drag(x, x - downX, y)) {
                    finishDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
                finishDrag();
                break;
            // Other actions, such as a cancel, report the end without releasing or settling the
            // thumb.
            default:
                TickThread.setInterval(30);
                dispatchDragState(false);
        }
        return true;
    }

    /**
     * startDrag sets the thumb's settling flag, which settle and the hit test rely on.
     */
    public void finishDrag() {
        renderer.release();
        renderer.startDrag();
        TickThread.setInterval(30);
        dispatchDragState(false);
    }

    private void dispatchDragState(boolean request) {
        if (callback != null) {
            callback.onUserActionHandled(request);
        }
    }
}
