/*
 * Formats a legal sentence from a template and two document names. Each name becomes a clickable,
 * colored span that runs its own callback. buildLegalText formats first and then calls
 * applyLinkSpan once per document; that method finds each name by its first occurrence.
 */
package store.panda.client.presentation.util

import android.support.annotation.ColorInt
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

class LegalTextFormatter {

    fun buildLegalText(template: String, firstDoc: String, secondDoc: String,
                       @ColorInt linkColor: Int, @ColorInt linkBackground: Int,
                       firstCallback: () -> Unit, secondCallback: () -> Unit)
            : SpannableString {
        val legalInfo = String.format(template, firstDoc, secondDoc)
        return SpannableString(legalInfo).apply {
            applyLinkSpan(this, firstDoc, linkColor, linkBackground) { firstCallback() }
            applyLinkSpan(this, secondDoc, linkColor, linkBackground) { secondCallback() }
        }
    }

    fun applyLinkSpan(legalInfo: SpannableString, doc: String, @ColorInt linkColor: Int, @ColorInt linkBackground: Int, callback: () -> Unit) {
        val spanStart = legalInfo.indexOf(doc)
        if (spanStart >= 0) {
            val spanEnd = spanStart + doc.length
            legalInfo.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    callback()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super is not called, so ClickableSpan's default underline and link color are
                    // skipped. The text color comes from the ForegroundColorSpan instead.
                    ds.bgColor = linkBackground
                }
            }, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            legalInfo.setSpan(ForegroundColorSpan(linkColor), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
