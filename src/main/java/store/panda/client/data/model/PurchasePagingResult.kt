/*
 * Bundles one page of wrapped purchases with its offset and total counts for paging.
 */
package store.panda.client.data.model

import store.panda.client.presentation.screens.orders.order.view.purchase.PurchaseWrapper

data class PurchasePagingResult(
        val purchases : List<PurchaseWrapper<Any>>,
        val offset : Int,
        val total : Int
    )
