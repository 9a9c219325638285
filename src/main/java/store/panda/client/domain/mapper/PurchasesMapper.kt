/*
 * Flattens a page of purchases into detail rows by running the order items mapper on each
 * purchase, each wrapped with the page's protection prolongation flag and target screen.
 */
package store.panda.client.domain.mapper

import store.panda.client.data.cart.PurchaseList
import store.panda.client.data.model.wrapper.ShowProtectionProlongationWrapper as DataWrapper
import store.panda.client.data.remote.response.PurchasePage as OrderList
import store.panda.client.presentation.screens.orders.details.view.items.DetailsItem

class PurchasesMapper(private val mapper: OrderItemsMapper) {

    fun mapPurchases(dataWrapper: DataWrapper<OrderList>): PurchaseList {
        val itemList: MutableList<DetailsItem> = mutableListOf()
        dataWrapper.data.purchases.forEach {
            itemList.addAll(
                mapper.map(
                    DataWrapper(
                        it,
                        dataWrapper.showProtectionProlongation,
                        dataWrapper.targetScreen
                    )
                )
            )
        }
        // Rows keep purchase order; offset and total pass through unchanged for paging.
        return PurchaseList(itemList, dataWrapper.data.offset, dataWrapper.data.total)
    }
}
