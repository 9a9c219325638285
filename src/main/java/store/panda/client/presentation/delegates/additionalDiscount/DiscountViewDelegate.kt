/*
 * Shows and hides an additional-discount strip above a bottom view, resizing the bottom container
 * to make room with a short height animation. bind must run first, since every view field and
 * every deferred layout action depend on it; after unbind, pending layout actions do nothing.
 * Height changes are applied after the next global layout, when measured heights are available.
 */
package store.panda.client.presentation.delegates.additionalDiscount

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import butterknife.Unbinder
import store.panda.client.presentation.util.PriceFormatter

class DiscountViewDelegate {

    @BindView(R.id.rootView) lateinit var rootView: View
    @BindView(R.id.viewAdditionalDiscount) lateinit var viewAdditionalDiscount: View
    @BindView(R.id.textViewAdditionalDiscountTitle) lateinit var textViewAdditionalDiscountTitle: TextView
    @BindView(R.id.textViewAdditionalDiscountTimer) lateinit var textViewAdditionalDiscountTimer: TextView
    @BindView(R.id.bottomViewContainer) lateinit var bottomViewContainer: View
    @BindView(R.id.bottomView) lateinit var bottomView: View

    /**
     * Container height captured when the show animation starts; each animation step adds to it.
     */
    private var animatedHeight: Int = 0
    private var discountVisible = false
    private var heightAnimator: ValueAnimator? = null
    private var unbinder: Unbinder? = null

    fun bind(view: View) {
        unbinder = ButterKnife.bind(this, view)
    }

    fun unbind() {
        heightAnimator?.removeAllUpdateListeners()
        unbinder?.unbind()
        unbinder = null
    }

    fun showAdditionalDiscount(title: String) {
        // The flag is set even when the strip is already visible, so refreshBottomView keeps
        // resizing, but the title only changes on the call that makes the strip visible.
        discountVisible = true
        if (viewAdditionalDiscount.visibility == View.VISIBLE) return

        viewAdditionalDiscount.visibility = View.VISIBLE
        textViewAdditionalDiscountTitle.text = title

        runOnLayout(viewAdditionalDiscount) {
            animatedHeight = bottomViewContainer.height
            if (animatedHeight == viewAdditionalDiscount.height) return@runOnLayout

            // Animates an increment that ends at the strip's height; with container and bottom
            // view both 120 and a strip of 40, heights rise toward 160 and are capped at bottom
            // view height plus strip height.
            heightAnimator = ValueAnimator.ofInt(viewAdditionalDiscount.height)
            heightAnimator!!.apply {
                duration = 250
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val animatedDiff = it.animatedValue as Int
                    setBottomViewHeight(Math.min(animatedHeight + animatedDiff,
                            bottomView.height + viewAdditionalDiscount.height))
                }
                start()
            }
        }
    }

    fun hideAdditionalDiscount() {
        discountVisible = false
        viewAdditionalDiscount.visibility = View.GONE
        runOnLayout(viewAdditionalDiscount) {
            // Cancelling at layout time stops a running show animation before the container
            // returns to wrap-content height.
            heightAnimator?.cancel()
            setBottomViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun updateTimer(discountTime: Long) {
        textViewAdditionalDiscountTimer.text = PriceFormatter.formatCountdownShort(textViewAdditionalDiscountTimer.context, discountTime, true)
    }

    fun refreshBottomView() {
        if (!discountVisible) return

        animateBottomView(false)
    }

    private fun animateBottomView(reset: Boolean) {
        if (reset) {
            setBottomViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            runOnLayout(bottomView) {
                // Sets a fixed container height equal to the bottom view plus the strip when it is
                // visible, e.g. 120 + 40 = 160.
                setBottomViewHeight(bottomView.height +
                        if (viewAdditionalDiscount.visibility == View.VISIBLE) viewAdditionalDiscount.height else 0)
            }
        }
    }

    private fun setBottomViewHeight(height: Int) {
        val layoutParams = bottomViewContainer.layoutParams
        layoutParams.height = height
        // Reassigning layoutParams makes the view request a new layout with the changed height.
        bottomViewContainer.layoutParams = layoutParams
    }

    private fun runOnLayout(view: View, action: (() -> Unit)) {
        val observer = view.viewTreeObserver
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so each action runs once, on the next layout
                // pass only.
                observer.removeOnGlobalLayoutListener(this)
                if (unbinder == null) return

                action()
            }
        })
    }
}
