/*
 * The placeholder card wrapped as a row with the CARD_EMPTY view type.
 */
package store.panda.client.presentation.screens.cartandordering

import store.panda.client.data.model.CreditCard

class EmptyCardRow(content: CreditCard) : CartListItem<CreditCard>(content, CartAdapter.CARD_EMPTY)
