/*
 * Wraps a product summary in an insertion typed by the literal "product"; the override narrows the
 * return type to that product.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.model.Insertion as InsertionContent
import store.panda.client.data.model.Product2 as ProductSummary

class ProductWrapMapper : Mapper<ProductSummary, InsertionContent<*>>() {
    override fun map(value: ProductSummary): InsertionContent<ProductSummary> {
        return InsertionContent("product", value)
    }
}
