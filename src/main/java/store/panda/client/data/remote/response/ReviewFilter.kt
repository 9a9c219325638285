package store.panda.client.data.remote.response

/**
 * One filter of a review list, such as "with photos"; the id is sent back to filter the reviews.
 */
data class ReviewFilter(val id: String, val title: String)
