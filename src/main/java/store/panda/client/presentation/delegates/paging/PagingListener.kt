package store.panda.client.presentation.delegates.paging

/**
 * Receives the adapter's requests to load the next page.
 */
interface PagingListener {
    fun onPagingRequested(request: PagingRequest)
}
