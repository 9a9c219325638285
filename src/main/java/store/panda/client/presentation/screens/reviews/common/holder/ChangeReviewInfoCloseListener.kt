/*
 * Callback that receives the change-review-info entity whose close control was tapped.
 */
package store.panda.client.presentation.screens.reviews.common.holder

import store.panda.client.presentation.screens.reviews.common.ChangeReviewInfoEntity

interface ChangeReviewInfoCloseListener {

    fun onChangeReviewInfoClose(changeReviewInfoEntity: ChangeReviewInfoEntity)
}
