/*
 * Callbacks through which the cart view holders report taps on addresses, shops, products,
 * delivery, cards and promocode back to the screen.
 */
package store.panda.client.presentation.screens.cartandordering

import store.panda.client.data.model.Address
import store.panda.client.data.model.CartItem
import store.panda.client.data.model.CreditCard
import store.panda.client.data.model.CartProduct
import store.panda.client.data.model.Shop

interface CartClickListener {
    fun onCreditCardClick(creditCard: CreditCard)
    fun onAddressClick(address: Address)
    fun onDeliveryClick(cartItem: CartItem)
    fun onShopClick(shop: Shop)
    fun onCreditCardEdit(creditCard: CreditCard)
    fun onCartItemClick(cartProduct: CartProduct)
    fun onPromocodeClick()
}
