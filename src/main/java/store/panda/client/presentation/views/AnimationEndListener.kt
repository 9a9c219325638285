/*
 * Restarts the given AnimatorSet each time an animation it listens to ends, so the sequence loops
 * until the OrderStatusView reports isReadyToAnimate() as true.
 */
package store.panda.client.presentation.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

class AnimationEndListener(
        private val set: AnimatorSet,
        private val view: OrderStatusView,
        private vararg val reusedAnimators: ObjectAnimator
): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (view.isReadyToAnimate().not()) {
            set.start()
        }
    }
}
