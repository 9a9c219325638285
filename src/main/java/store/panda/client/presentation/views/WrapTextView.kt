/*
 * Narrows the text view to its widest laid-out line when the parent gives an AT_MOST width, so
 * wrapped text leaves no trailing blank space; it measures once normally, then measures again with
 * the tighter width.
 */
package store.panda.client.presentation.views

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

class WrapTextView: AppCompatTextView {

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defaultStyleAttr: Int = 0)
            : super(context, attributeSet, defaultStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST && layout != null) {
            var maxWidth = (0 until layout.lineCount)
                    .map { Math.ceil(layout.getLineWidth(it).toDouble()).toInt() }
                    .max()

            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(
                            (maxWidth ?: 0) + compoundPaddingLeft + compoundPaddingRight,
                            MeasureSpec.AT_MOST
                    ),
                    heightMeasureSpec
            )
        }
    }
}
