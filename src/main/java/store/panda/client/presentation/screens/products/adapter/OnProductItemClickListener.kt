/*
 * Callback for a tap on discount info, given its Description.
 */
package store.panda.client.presentation.screens.products.adapter

import store.panda.client.data.model.Description

interface OnProductItemClickListener {
    fun onDiscountInfoClick(description: Description)
}
