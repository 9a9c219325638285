package store.panda.client.domain.mapper

import store.panda.client.data.cart.InsertionContent
import store.panda.client.data.cart.ProductSummary

class ProductWrapMapper : Mapper<ProductSummary, InsertionContent<*>>() {
    override fun map(value: ProductSummary): InsertionContent<ProductSummary> {
        // The summary is wrapped unchanged under the fixed type "product".
        return InsertionContent("product", value)
    }
}
