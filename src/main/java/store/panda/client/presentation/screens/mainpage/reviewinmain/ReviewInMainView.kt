package store.panda.client.presentation.screens.mainpage.reviewinmain

import store.panda.client.presentation.base.BaseView
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity

/**
 * Implemented by the bottom sheet; close dismisses it.
 */
interface ReviewInMainView : BaseView {

    fun openCreateReview(reviewEntity: ReviewEntity)

    fun close()

}
