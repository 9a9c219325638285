/*
 * Combines a list of insertions with paging numbers from a product search result into an
 * InsertionPagingResult; only the search result's total and offset are carried over, not its own
 * items.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.Insertion
import store.panda.client.data.model.InsertionPagingResult
import store.panda.client.data.remote.SearchResult

class InsertionDataMapper : Mapper<InsertionDataMapper.InsertionData, InsertionPagingResult>() {

    override fun map(value: InsertionData): InsertionPagingResult {
        val (insertions, productsData) = value
        return InsertionPagingResult(
                insertions,
                productsData.total,
                productsData.offset
        )
    }

    data class InsertionData(
            val list: List<Insertion<*>>,
            val productsData: SearchResult<*>
    )
}
