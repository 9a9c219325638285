package store.panda.client.data.remote.params

/**
 * Marks all notifications of one history type as viewed.
 */
data class MarkViewedBody(val type: String)
