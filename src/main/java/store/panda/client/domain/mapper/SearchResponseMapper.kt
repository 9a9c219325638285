package store.panda.client.domain.mapper

import store.panda.client.data.cart.InsertionResult
import store.panda.client.data.remote.response.ProductList

class SearchResponseMapper(private val mapper: ProductWrapMapper) :
    Mapper<ProductList, InsertionResult>() {

    /**
     * Products go through ProductWrapMapper, while total and offset pass through unchanged.
     */
    override fun map(value: ProductList): InsertionResult {
        return InsertionResult(
            mapper.map(value.list),
            value.total,
            value.offset
        )
    }
}
