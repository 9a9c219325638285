/*
 * Extends MaterialRatingBar so that accessibility services hear the current rating as a sentence
 * formatted from description_rating, both in events and in node info.
 */
package store.panda.client.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import store.panda.client.R

class PandaoRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialRatingBar(context, attrs, defStyleAttr) {

    /**
     * Without the super call, the event text holds only the rating sentence; the lint check for
     * that is suppressed here.
     */
    @SuppressLint("MissingSuperCall")
    override fun onPopulateAccessibilityEvent(event: AccessibilityEvent) {
        event.text.add(context.getString(R.string.description_rating, rating))
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Set after the super call, so this text replaces whatever the base class put in the node.
        info.text = context.getString(R.string.description_rating, rating)
        info.className = javaClass.name
    }
}
