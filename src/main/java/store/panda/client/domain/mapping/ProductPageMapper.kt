/*
 * Converts a location response into an insertion paging result. Its list goes through
 * ProductItemMapper.mapList, and total and offset are copied unchanged.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.InsertionPagingResult
import store.panda.client.data.remote.response.LocationResponse

class ProductPageMapper(private val mapper: ProductItemMapper) : Mapper<LocationResponse, InsertionPagingResult>() {

    override fun map(value: LocationResponse): InsertionPagingResult {
        return InsertionPagingResult(mapper.mapList(value.list), value.total, value.offset)
    }

}
