/*
 * Wraps a list of insertions together with the total and offset of the product page they came from
 * into one paging result.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.model.Insertion as InsertionContent
import store.panda.client.data.model.InsertionPagingResult as InsertionResult
import store.panda.client.data.remote.ProductsData

class InsertionMapper : Mapper<InsertionMapper.InsertionData, InsertionResult>() {

    override fun map(value: InsertionData) =
        InsertionResult(value.list, value.productsData.total, value.productsData.offset)

    /**
     * Input pairing the insertions with their product page.
     */
    data class InsertionData(
        val list: List<InsertionContent<*>>,
        val productsData: ProductsData<*>
    )
}
