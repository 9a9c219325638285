/*
 * FrameLayout that clips its children to a rectangle whose top corners use the corners_radius
 * dimension. onSizeChanged rebuilds the path for each new size, and dispatchDraw applies it before
 * the children draw. Until a size is known the path is null and drawing is not clipped.
 */
package store.panda.client.presentation.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import store.panda.client.R

class CornerFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private var clipPath: Path? = null
    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.corners_radius).toFloat()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val rect = RectF(0F, 0F, w.toFloat(), h.toFloat())

        // Only the top corners are rounded
        clipPath = Path().apply {
            // The radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left,
            // so the four trailing zeros keep the bottom corners square.
            addRoundRect(rect, floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0F, 0F, 0F, 0F), Path.Direction.CW)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The clip is set before super.dispatchDraw so that every child draws inside the path.
        clipPath?.apply { canvas.clipPath(this) }
        super.dispatchDraw(canvas)
    }
}
