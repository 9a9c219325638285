/*
 * Base for review list entities that passes a view type to ReviewEntity; the companion holds five
 * type codes.
 */
package store.panda.client.presentation.screens.reviews.common

abstract class ViewEntity(type: Int) : ReviewEntity(type) {

    companion object {
        const val TYPE_REVIEW = 0
        const val TYPE_EMPTY = 1
        const val TYPE_HEADER = 2
        const val TYPE_MY_REVIEW = 3
        const val TYPE_CHANGE_REVIEW_INFO = 4
    }
}
