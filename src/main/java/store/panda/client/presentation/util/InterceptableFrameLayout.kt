/*
 * FrameLayout that makes its children non-interactive: returning true from the intercept hook
 * sends each gesture to this layout's own onTouchEvent.
 */
package store.panda.client.presentation.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptableFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    // Keeps all touch events away from the children
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
