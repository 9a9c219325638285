/*
 * A shop header wrapped as a row with the SHOP view type.
 */
package store.panda.client.presentation.screens.cartandordering

import store.panda.client.data.model.Shop

class ShopRow(content: Shop) : CartListItem<Shop>(content, CartAdapter.SHOP)
