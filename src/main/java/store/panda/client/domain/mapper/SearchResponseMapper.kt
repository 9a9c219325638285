/*
 * Wraps a search response into an insertion paging result, passing its list through
 * ProductWrapMapper and keeping total and offset unchanged.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper

import store.panda.client.data.model.InsertionPagingResult as InsertionResult
import store.panda.client.data.remote.response.LocationResponse as ProductList

class SearchResponseMapper(private val mapper: ProductWrapMapper) :
    Mapper<ProductList, InsertionResult>() {

    override fun map(value: ProductList): InsertionResult {
        return InsertionResult(
            mapper.map(value.list),
            value.total,
            value.offset
        )
    }
}
