/*
 * Works on the TextView's current Spannable in place rather than on the source argument, and
 * returns that text. Views that are not TextViews, or whose text is not Spannable, get the source
 * back unchanged.
 */
package store.panda.client.presentation.util

import android.graphics.Rect
import android.text.Spannable
import android.text.Spanned
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

// Replaces URL spans with spans that open the link inside the app
class LinkTransformationMethod : TransformationMethod {

    override fun onFocusChanged(view: View, sourceText: CharSequence, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {

    }

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        if (view is TextView) {
            if (view.text == null || view.text !is Spannable) {
                return source
            }

            val text = view.text as Spannable
            val spans = text.getSpans(0, view.length(), URLSpan::class.java)

            // Walks from last to first, decrementing before each read; with three spans it visits
            // indexes 2, 1 and 0.
            var i = spans.size

            while (--i >= 0) {
                val span = spans[i]

                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                val url = span.url
                // InternalUrlSpan is itself a URLSpan, so a later pass finds these spans again and
                // swaps them for equivalent ones.
                text.removeSpan(span)
                text.setSpan(InternalUrlSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return text
        } else {
            return source
        }
    }
}
