/*
 * Cart totals wrapped as the final row, with the TOTALS view type.
 */
package store.panda.client.presentation.screens.cartandordering

import store.panda.client.data.model.CartTotals

class TotalsRow(content: CartTotals) : CartListItem<CartTotals>(content, CartAdapter.TOTALS)
