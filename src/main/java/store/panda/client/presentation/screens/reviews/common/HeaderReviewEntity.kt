/*
 * Header entity of TYPE_HEADER holding a date string; equals and hashCode use only that string, so
 * headers with equal text compare equal.
 */
package store.panda.client.presentation.screens.reviews.common

class HeaderReviewEntity(val date: String) : ViewEntity(TYPE_HEADER) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is HeaderReviewEntity -> this.date == other.date
            else -> false
        }
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }

    override fun toString(): String {
        return "HeaderReviewEntity(date=$date)"
    }
}
