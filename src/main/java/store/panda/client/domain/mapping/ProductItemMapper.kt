package store.panda.client.domain.mapping

import store.panda.client.data.model.Insertion
import store.panda.client.data.model.ProductSummary

class ProductItemMapper : Mapper<ProductSummary, Insertion<*>>() {

    override fun map(value: ProductSummary): Insertion<ProductSummary> {
        // Tags each product with insertion type "product"; the return type narrows to
        // Insertion<ProductSummary>.
        return Insertion("product", value)
    }

}
