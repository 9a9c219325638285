/*
 * Draws one node of a vertical track: a filled circle with a white ring and a centre dot, plus
 * connector bars above or below depending on the block position. setTrackState() stores the
 * position and redraws. Colours are read from resources at construction. The circle's distance
 * from the top comes from the trackVerticalOffset attribute.
 */
package store.panda.client.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import store.panda.client.R

class TrackStateView : View {

    private var state: BlockPosition = BlockPosition.SINGLE
    private var verticalOffset: Int = 0

    private val paint = Paint()
    private var normalColor: Int = Color.BLACK
    private var darkColor: Int = Color.BLACK
    private var mediumColor: Int = Color.BLACK

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            drawTrack(it)
        }
    }

    fun setTrackState(trackStateViewState: BlockPosition) {
        state = trackStateViewState
        invalidate()
    }

    /**
     * With a null context, all three colours stay black.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        context?.let {
            normalColor = ContextCompat.getColor(it, R.color.alice_blue)
            darkColor = ContextCompat.getColor(it, R.color.alice_blue_dark)
            mediumColor = ContextCompat.getColor(it, R.color.alice_blue_medium)
        }

        attrs?.let {
            readAttributes(it)
        }
    }

    private fun drawTrack(canvas: Canvas) {
        val width = width
        val height = height

        // All sizes follow the width; for width 60 the radius is 30 and barValue 10, so the white
        // ring has radius 20, the dot 10, and the bars span x 25 to 35.
        val radius = width / 2

        val barValue = radius / 3

        paint.style = Paint.Style.FILL

        paint.color = normalColor
        // The centre sits at verticalOffset plus radius, so the circle's top edge is at
        // verticalOffset.
        canvas.drawCircle(radius.toFloat(), (verticalOffset + radius).toFloat(), radius.toFloat(), paint)

        paint.color = Color.WHITE
        canvas.drawCircle(radius.toFloat(), (verticalOffset + radius).toFloat(), 2f * barValue, paint)

        // Top and single nodes get the dark dot; middle and bottom nodes get the medium one.
        paint.color = if (state == BlockPosition.TOP || state == BlockPosition.SINGLE) darkColor else mediumColor
        canvas.drawCircle(radius.toFloat(), (verticalOffset + radius).toFloat(), barValue.toFloat(), paint)

        paint.color = normalColor

        if (state == BlockPosition.SINGLE) return

        // Reached by every position except SINGLE and BOTTOM; the bar runs from the circle's
        // bottom edge to the bottom of the view.
        if (state != BlockPosition.BOTTOM) {
            canvas.drawRect((radius - barValue / 2).toFloat(), (radius * 2 + verticalOffset).toFloat(), (radius + barValue / 2).toFloat(), height.toFloat(), paint)
        }
        // Reached by every position except SINGLE and TOP; the bar runs from the top of the view
        // down to the circle's top edge, so with offset 0 it has no height.
        if (state != BlockPosition.TOP) {
            canvas.drawRect((radius - barValue / 2).toFloat(), 0f, (radius + barValue / 2).toFloat(), verticalOffset.toFloat(), paint)
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TrackStateView, 0, 0)

        // The offset is 0 when it is not set.
        verticalOffset = attributes.getDimensionPixelSize(R.styleable.TrackStateView_trackVerticalOffset, 0)

        attributes.recycle()
    }
}
