/*
 * Makes links in a TextView open through WebUrlSpan. When the view's current text is Spannable,
 * each URLSpan in it is replaced in place by a WebUrlSpan with the same URL and range, and that
 * text is returned.
 */
package store.panda.client.presentation.util

import android.graphics.Rect
import android.text.Spannable
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

class UrlSpanTransformation : TransformationMethod {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        // Views that are not a TextView, and text that is not Spannable, get source back
        // unchanged.
        return if (view is TextView) {
            val view = view.text
            if (view == null || view !is Spannable) {
                source
            } else {
                val spannable = view
                // WebUrlSpan is itself a URLSpan, so running this again just replaces the links
                // with equivalent WebUrlSpans.
                val spans = spannable.getSpans(0, view.length, URLSpan::class.java)
                for (i in spans.indices.reversed()) {
                    val urlSpan = spans[i]
                    val start = spannable.getSpanStart(urlSpan)
                    val end = spannable.getSpanEnd(urlSpan)
                    val url = urlSpan.url
                    spannable.removeSpan(urlSpan)
                    // The original span's flags are not copied. The exclusive flags keep text
                    // typed at either edge outside the link.
                    spannable.setSpan(WebUrlSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                spannable
            }
        } else source

    }

    override fun onFocusChanged(view: View, sourceText: CharSequence, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    }
}
