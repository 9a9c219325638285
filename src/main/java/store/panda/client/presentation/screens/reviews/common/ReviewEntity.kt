/*
 * Base for review entries, each of which carries an integer type tag.
 */
package store.panda.client.presentation.screens.reviews.common

abstract class ReviewEntity(val type: Int) {

    companion object {
        /**
         * The type tags are distinct values from 0 to 4, and subclasses pass one to the
         * constructor.
         */
        const val TYPE_REVIEW: Int = 0
        const val TYPE_FUTURE_REVIEW: Int = 1
        const val TYPE_HEADER: Int = 2
        const val TYPE_MY_REVIEW: Int = 3
        const val TYPE_CHANGE_REVIEW_INFO: Int = 4
    }

}
