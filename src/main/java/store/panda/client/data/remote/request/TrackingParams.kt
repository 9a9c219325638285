/*
 * Holds six nullable tracking identifiers set at construction.
 */
package store.panda.client.data.remote.request

/**
 * A plain class, not a data class, so no equals, toString or copy is generated.
 */
class TrackingParams(
        private val shopId: String?,
        private val productId: String?,
        private val qid: String?,
        private val source: String?,
        private val bannerId: String?,
        private val categoryId: String?
)
