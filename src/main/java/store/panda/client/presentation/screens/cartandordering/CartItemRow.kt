package store.panda.client.presentation.screens.cartandordering

import store.panda.client.data.model.CartItem

/**
 * Always follows its ShopRow, in the order of the shop's cartItemList.
 */
class CartItemRow(content: CartItem) : CartListItem<CartItem>(content, CartAdapter.ITEM)
