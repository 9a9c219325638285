package store.panda.client.data.remote.params

/**
 * What is added to or removed from the favourites: a product or a shop, with the list and the
 * source it was marked from.
 */
data class FavouriteBody(
        val shopId: String?,
        val productId: String?,
        val listId: String?,
        val listName: String?,
        val source: String?,
        val sourceName: String?
)
