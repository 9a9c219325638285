package store.panda.client.presentation.delegates.paging

/**
 * Offset and total count of a loaded page, fed back to the adapter.
 */
data class PagingResult(val offset: Int, val total: Int)
