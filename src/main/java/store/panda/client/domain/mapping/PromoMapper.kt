/*
 * Copies the promo id, title and list of a best-brands model into a new top-shops model.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.BestBrandsModel
import store.panda.client.data.model.TopShopsModel

class PromoMapper : Mapper<BestBrandsModel, TopShopsModel>() {

    override fun map(value: BestBrandsModel): TopShopsModel {
        return TopShopsModel(value.promoId, value.title, value.list)
    }

}
