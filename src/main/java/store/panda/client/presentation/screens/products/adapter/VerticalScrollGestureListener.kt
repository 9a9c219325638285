/*
 * Reports a scroll as handled only when vertical distance exceeds horizontal; equal distances,
 * such as 5 and 5, count as unhandled.
 */
package store.panda.client.presentation.screens.products.adapter

import android.view.GestureDetector
import android.view.MotionEvent

internal class VerticalScrollGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return Math.abs(distanceX) < Math.abs(distanceY)
    }
}
