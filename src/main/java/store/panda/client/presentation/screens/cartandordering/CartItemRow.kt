/*
 * A cart product wrapped as a row bound with the ITEM view type.
 */
package store.panda.client.presentation.screens.cartandordering

import store.panda.client.data.model.CartProduct

class CartItemRow(content: CartProduct) : CartListItem<CartProduct>(content, CartAdapter.ITEM)
