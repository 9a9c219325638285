package store.panda.client.domain.mapping

import store.panda.client.data.model.Insertion
import store.panda.client.data.model.Product2

class ProductItemMapper : Mapper<Product2, Insertion<*>>() {

    override fun map(value: Product2): Insertion<Product2> {
        // Tags each product with insertion type "product"; the return type narrows to
        // Insertion<Product2>.
        return Insertion("product", value)
    }

}
