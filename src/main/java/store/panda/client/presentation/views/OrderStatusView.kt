/*
 * Shows an order status label next to a circle that pulses in a loop: show() reveals the circle
 * area and starts the loop, and the big circle grows, then fades. The readyToAnimate flag links
 * the parts. animateCircle() clears it when a loop starts, and the end listener restarts the set
 * while it stays cleared. hide() and resetAnimationState() set it back and cancel the stored set,
 * so the loop stops and a later show() can build a new one.
 */
package store.panda.client.presentation.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R

class OrderStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.textViewOrderStatus) lateinit var textViewOrderStatus: WrapTextView
    @BindView(R.id.bigCircle) lateinit var bigCircle: View
    @BindView(R.id.frameLayout) lateinit var frameLayout: FrameLayout
    /**
     * Scale target for the pulse, found by dividing the big circle's diameter by the small one's;
     * for example 24 and 8 give 3, so the big circle grows to three times its size.
     */
    private val sizeRatio: Float = resources.getDimension(R.dimen.orders_circle_diameter) /
                    resources.getDimension(R.dimen.orders_small_circle_diameter)
    /**
     * True while no pulse loop is running; only animateCircle() sets it false, and only hide() or
     * resetAnimationState() set it back.
     */
    private var readyToAnimate = true
    private val animationDuration = 400L
    private var pulseSet: AnimatorSet? = null

    init {
        View.inflate(context, R.layout.view_order_status, this)
        ButterKnife.bind(this)
    }

    // Restarts the animation set until the animation state is reset
    class AnimationEndListener(private val set: AnimatorSet, private val view: OrderStatusView,
                               private val alphaAnimator: ObjectAnimator,
                               private val scaleXAnimator: ObjectAnimator,
                               private val scaleYAnimator: ObjectAnimator) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // cancel() also ends up in onAnimationEnd, so hide() and resetAnimationState() set the
            // flag to true before cancelling, which keeps this from restarting the set.
            if (!view.readyToAnimate) {
                set.start()
            }
        }
    }

    fun setText(text: String) {
        textViewOrderStatus.setText(text)
    }

    fun setTextColor(color: Int) {
        textViewOrderStatus.setTextColor(color)
    }

    fun setTextSize(size: Float) {
        textViewOrderStatus.setTextSize(size)
    }

    fun show() {
        frameLayout.visibility = View.VISIBLE
        animateCircle()
    }

    fun hide() {
        frameLayout.visibility = View.GONE
        // Stops the running cycle without restarting, so the next show() can start a fresh
        // loop.
        readyToAnimate = true
        pulseSet?.cancel()
        pulseSet = null
    }

    fun isReadyToAnimate() = readyToAnimate

    fun resetAnimationState() {
        readyToAnimate = true
        pulseSet?.cancel()
        pulseSet = null
    }

    private fun animateCircle() {

        // A second show() while a loop is running returns here, so two sets never drive the same
        // circle at once.
        if (!readyToAnimate) {
            return
        }

        readyToAnimate = false

        val alpha = ObjectAnimator.ofFloat(bigCircle, "alpha", 1f, 0f)
        val scaleX = ObjectAnimator.ofFloat(bigCircle, "scaleX", 1f, sizeRatio)
        val scaleY = ObjectAnimator.ofFloat(bigCircle, "scaleY", 1f, sizeRatio)

        val set = AnimatorSet().apply {
            duration = animationDuration
            interpolator = LinearInterpolator()
            // Together with the next call, this makes scaleX and scaleY run at once and alpha
            // start after scaleX ends; the duration applies to each child, so one cycle takes
            // about 800 ms.
            playSequentially(scaleX, alpha)
            playTogether(scaleX, scaleY)
            addListener(AnimationEndListener(this, this@OrderStatusView, alpha, scaleX, scaleY))
        }

        pulseSet = set
        set.start()
    }
}
