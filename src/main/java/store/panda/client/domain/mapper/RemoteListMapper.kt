/*
 * Copies the list, total and offset of a remote response into an insertion paging result, with no
 * transformation.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.model.InsertionPagingResult as InsertionResult
import store.panda.client.data.remote.response.BoolFilterResponse as AdvertList

class RemoteListMapper : Mapper<AdvertList, InsertionResult>() {

    override fun map(value: AdvertList): InsertionResult {
        return InsertionResult(value.list, value.total, value.offset)
    }
}
