package store.panda.client.presentation.screens.help.search

import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import store.panda.client.R
import store.panda.client.data.model.HelpSearchSuggest

/**
 * The colors are resolved once from the given context at construction.
 */
class SearchSuggestHighlighter(context: Context) {

    private val foregroundColor: Int
    private val backgroundColor: Int

    init {
        foregroundColor = ContextCompat.getColor(context, R.color.taupe)
        backgroundColor = ContextCompat.getColor(context, R.color.daffodil)
    }

    /**
     * Every valid suggest gets the same three spans over its range. A null list leaves the text
     * plain.
     */
    fun highlight(textView: TextView, text: String, suggests: List<HelpSearchSuggest>?) {
        val spannableString = SpannableString(text)
        val length = text.length

        if (suggests != null) {
            for (suggest in suggests) {
                val start = suggest.start
                // Span end is exclusive; extend past the suggest end only while it stays within the text
                val end = if (suggest.end + 1 <= length) suggest.end + 1 else suggest.end

                // A suggest is skipped if its start is negative or its end reaches the text
                // length. With length 10, suggest 2..4 spans 2..5, 2..9 spans 2..10, and 2..10 is
                // skipped.
                if (start >= 0 && suggest.end < length) {
                    spannableString.setSpan(BackgroundColorSpan(backgroundColor),
                                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(StyleSpan(Typeface.BOLD),
                                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(ForegroundColorSpan(foregroundColor),
                                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        textView.text = spannableString
    }

}
