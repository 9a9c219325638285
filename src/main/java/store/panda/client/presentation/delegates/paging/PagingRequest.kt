package store.panda.client.presentation.delegates.paging

/**
 * Describes one page to load, and the defaults ask for the first 50 items.
 */
data class PagingRequest(val offset: Int = 0, val limit: Int = 50) {
    fun hasOffset() = offset > 0
}
