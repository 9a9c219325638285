/*
 * A saved credit card wrapped as a row with the CARD view type.
 */
package store.panda.client.presentation.screens.cartandordering

import store.panda.client.data.model.CreditCard

class CreditCardRow(content: CreditCard) : CartListItem<CreditCard>(content, CartAdapter.CARD)
