/*
 * Declares the view contract for a dismissible bottom sheet that shows progress and then a
 * confirmed state.
 */
package store.panda.client.presentation.screens.reviews.confirmreview

import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleBottomFragmentView

public interface ConfirmReviewBottomView : DismissibleBottomFragmentView {

    public fun showProgress()
    public fun showConfirmed()

}
