/*
 * Copies the list, total and offset of a BoolFilterResponse unchanged into an
 * InsertionPagingResult, the same result type the insertion-data mapping produces.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.Insertion
import store.panda.client.data.model.InsertionPagingResult
import store.panda.client.data.remote.response.BoolFilterResponse

class ListResultMapper : Mapper<BoolFilterResponse, InsertionPagingResult>() {

    override fun map(value: BoolFilterResponse): InsertionPagingResult {
        val list: List<Insertion<*>> = value.list
        val total = value.total
        val offset =
            value.offset
        return InsertionPagingResult(
            list,
            total,
            offset
        )
    }
}
