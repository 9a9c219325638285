/*
 * Flattens a page of purchases into display rows. Each purchase is rewrapped with the page's
 * protection-prolongation flag and target screen, then passed to OrderPurchaseItemsMapper, whose
 * rows are appended in purchase order.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.Purchase
import store.panda.client.data.model.PurchasePagingResult
import store.panda.client.data.model.wrapper.ShowProtectionProlongationWrapper
import store.panda.client.data.remote.response.PurchasePage
import store.panda.client.presentation.screens.orders.order.view.purchase.PurchaseWrapper

class PurchaseListMapper(private val mapper: OrderPurchaseItemsMapper) {
    fun map(dataWrapper: ShowProtectionProlongationWrapper<PurchasePage>): PurchasePagingResult {
        val purchaseList = ArrayList<PurchaseWrapper<Any>>()
        for (purchase in dataWrapper.data.purchases) {
            purchaseList.addAll(mapper.map(ShowProtectionProlongationWrapper(purchase, dataWrapper.showProtectionProlongation, dataWrapper.targetScreen)))
        }
        // Offset and total pass through from the page; note this constructor takes offset before
        // total.
        return PurchasePagingResult(purchaseList, dataWrapper.data.offset, dataWrapper.data.total)
    }
}
