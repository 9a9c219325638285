/*
 * Turns a CheckoutInfo into a flat, ordered list of typed rows and binds each row to a matching
 * view holder. The rows are titles, the address, each shop followed by its products, payment cards
 * and totals. buildItems rebuilds the rows, and onBindViewHolder casts each row's content
 * according to its view type. The pending-id sets are filled by the CartItemListener callbacks and
 * by addPendingItem. They are read only at bind time to show in-progress states, and the
 * clear/remove methods empty them and rebind every row. Listeners and the payment mode reach
 * holders only when holders are created, so they should be set before the first layout.
 */
package store.panda.client.presentation.screens.cartandordering

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.data.model.Address
import store.panda.client.data.model.CartProduct
import store.panda.client.data.model.CartTotals
import store.panda.client.data.model.CheckoutInfo
import store.panda.client.data.model.CreditCard
import store.panda.client.data.model.Shop
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.screens.cartandordering.viewholders.AddressWithOrderTitleViewHolder
import store.panda.client.presentation.screens.cartandordering.viewholders.CardViewHolder
import store.panda.client.presentation.screens.cartandordering.viewholders.CartItemViewHolder
import store.panda.client.presentation.screens.cartandordering.viewholders.NewCardViewHolder
import store.panda.client.presentation.screens.cartandordering.viewholders.SectionTitleViewHolder
import store.panda.client.presentation.screens.cartandordering.viewholders.ShopViewHolder
import store.panda.client.presentation.screens.cartandordering.viewholders.TotalsViewHolder

class CartAdapter(private val actionViewTrackManager: AnalyticsTracker) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        CartItemListener {

    /**
     * The listeners are passed to holders only in onCreateViewHolder. A holder created before a
     * setter runs keeps null for that listener.
     */
    private var actionListener: CartSelectionListener? = null
    private var view: CartClickListener? = null
    private var shopListener: CartItemActions? = null
    private var itemListener: CartItemViewHolder.MaxAmountListener? = null

    /**
     * In buildItems, 0 hides the payment section. Value 1 turns cardsEnabled off.
     */
    private var paymentMode: Int = 0

    /**
     * Ids of shops drawn as checked; buildItems replaces the whole set.
     */
    private var checkedShops: Set<String> = HashSet()
    /**
     * Holds shop and product ids alike, because both SHOP and ITEM binds look them up here.
     */
    private val selectionPendingIds = HashSet<String>()

    var cart: CheckoutInfo? = null
        private set

    var selectedCard: CreditCard? = null
        private set
    private val quantityPendingIds = HashSet<String>()

    private val pendingItemIds = HashSet<String>()

    /**
     * The index in this list is the adapter position, and the list changes only in buildItems.
     */
    private val items = ArrayList<CartListItem<*>>()

    /**
     * This is read when a SHOP or ITEM holder is created, so existing holders keep the value they
     * were built with.
     */
    private var cardsEnabled = true

    /**
     * Reads 0 until buildItems has stored a cart.
     */
    val cartTimestamp: Long
        get() = if (cart == null) 0 else cart!!.timestamp

    fun setView(view: CartClickListener) {
        this.view = view
    }

    fun setShopListener(shopListener: CartItemActions) {
        this.shopListener = shopListener
    }

    fun setItemListener(itemListener: CartItemViewHolder.MaxAmountListener) {
        this.itemListener = itemListener
    }

    fun setActionListener(actionListener: CartSelectionListener) {
        this.actionListener = actionListener
    }

    /**
     * Each view type inflates its own layout. A type with no branch throws, so any new row class
     * needs a case here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TITLE -> SectionTitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ordering_title, parent, false))
            ADDRESS_WITH_TITLE -> AddressWithOrderTitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ordering_address_and_order_title, parent, false), view)
            // The adapter passes itself as the CartItemListener, so the holder can report that a
            // selection change has started.
            SHOP -> ShopViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ordering_shop, parent, false),
                    view, this, actionListener, cardsEnabled
            )
            ITEM -> CartItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ordering_cart_item, parent, false),
                    cardsEnabled, view, shopListener, this, itemListener, actionListener
            )
            CARD -> CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ordering_card, parent, false), view)
            CARD_EMPTY -> NewCardViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ordering_new_card, parent, false),
                    view
            )
            TOTALS -> TotalsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ordering_totals, parent, false), view)
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Each branch casts the row content to the type that the row class pairs with that view type.
     * A row whose content did not match would fail with ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TITLE -> {
                val sectionTitle = items[position].item as Int
                (holder as SectionTitleViewHolder).bind(SectionTitle(sectionTitle))
            }
            ADDRESS_WITH_TITLE -> {
                val address = items[position].item as Address
                (holder as AddressWithOrderTitleViewHolder).bind(address)
            }
            SHOP -> {
                val shop = items[position].item as Shop
                val isChecked = checkedShops.contains(shop.id)
                val isPending = selectionPendingIds.contains(shop.id)
                (holder as ShopViewHolder).bind(shop, isChecked, isPending)
            }
            ITEM -> {
                val cartItem = items[position].item as CartProduct
                // This runs on every full bind, including the rebind of all rows after each
                // notifyDataSetChanged, so a product can be tracked many times.
                actionViewTrackManager.trackProductView(cartItem, "cart")
                val isQuantityPending = quantityPendingIds.contains(cartItem.id)
                val isSelectionPending = selectionPendingIds.contains(cartItem.id)
                val isPending = pendingItemIds.contains(cartItem.id)
                (holder as CartItemViewHolder).bind(cartItem, isQuantityPending, isSelectionPending, isPending)
            }
            CARD -> {
                val card = items[position].item as CreditCard
                (holder as CardViewHolder).bind(card, selectedCard)
            }
            CARD_EMPTY -> {
                val card = items[position].item as CreditCard
                (holder as NewCardViewHolder).bind(card, selectedCard)
            }
            TOTALS -> {
                val totals = items[position].item as CartTotals
                (holder as TotalsViewHolder).bind(totals, cart!!.userPoints, cart!!.isEnoughPoints, cart!!.minimumAmount)
            }
            else -> {
            }
        }
    }

    /**
     * If a payload is BIND_DISCOUNT_PAYLOAD, only the discount view is refreshed and the full
     * bind, with its tracking call, is skipped. With no payload, super performs the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (!payloads.isEmpty()) {
            for (payload in payloads) {
                if (payload is Int && payload == BIND_DISCOUNT_PAYLOAD) {
                    val cartItem = items[position].item as CartProduct
                    (holder as CartItemViewHolder).bindDiscount(cartItem)
                    return
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Ids recorded here show a quantity change in progress on later binds until clearQuantityPending
     * removes them.
     */
    override fun onQuantityChangeStarted(itemId: String) {
        quantityPendingIds.add(itemId)
    }

    /**
     * Unlike the clear methods, this does not notify, so the pending state appears on the next
     * bind of that row.
     */
    override fun onSelectionChangeStarted(itemId: String) {
        selectionPendingIds.add(itemId)
    }

    /**
     * Passing true leaves out the address section and the stored card rows, but the placeholder
     * card row is still added.
     */
    fun updateCart(cart: CheckoutInfo, shops: Set<String>) {
        buildItems(cart, shops, true)
    }

    /**
     * Rebinds only ITEM rows, using the discount payload. For example, rows [title, shop, item,
     * item] notify positions 2 and 3.
     */
    fun notifyCartItemsChanged() {
        if (items.isNotEmpty()) {
            for (i in 0 until itemCount) {
                val viewType = items[i].viewType
                if (viewType == ITEM) {
                    notifyItemChanged(i, BIND_DISCOUNT_PAYLOAD)
                }
            }
        }
    }

    /**
     * Example: one shop with two products, updateCard false and paymentMode 0 gives 8 rows:
     * address title, address, shops title, shop, item, item, total title, totals. With paymentMode
     * 2 and two cards, a payments title, two card rows and the placeholder are added before the
     * total title, giving 12 rows.
     */
    fun buildItems(cart: CheckoutInfo, shops: Set<String>, updateCard: Boolean) {
        checkedShops = shops
        this.cart = cart
        items.clear()
        if (!updateCard && !cart.shops.isEmpty()) {
            items.add(TitleRow(R.string.cart_title_address))
            val address = cart.address
            items.add(AddressRow(address))
        }
        if (!cart.shops.isEmpty()) {
            items.add(TitleRow(R.string.cart_title_shops))
            for (shopCart in cart.shops) {
                val shop = shopCart.shop
                items.add(ShopRow(shop))
                for (cartItem in shopCart.cartItemList) {
                    items.add(CartItemRow(cartItem))
                }
            }
        }

        // Items can be empty only when the cart has no shops. The payment and totals rows are then
        // skipped, but the cart is still stored.
        if (items.isEmpty()) {
            notifyDataSetChanged()
            return
        }

        if (paymentMode != 0) {
            items.add(TitleRow(R.string.cart_title_payments))
            if (!updateCard && !cart.creditCards.isEmpty()) {
                for (creditCard in cart.creditCards) {
                    items.add(CreditCardRow(creditCard))
                }
            }
            // A new placeholder is built on every run. Whether it matches the previous selection
            // depends on how CreditCard implements equality.
            val card = CreditCard()
            card.changeToEmptyCard()
            chooseDefaultCard(cart, card)
            items.add(EmptyCardRow(card))
        }
        items.add(TitleRow(R.string.cart_title_total))
        val totals = cart.cartTotals
        items.add(TotalsRow(totals))
        notifyDataSetChanged()
    }

    // Keeps the current selection while it is still offered, otherwise falls back to the first card.
    private fun chooseDefaultCard(cart: CheckoutInfo, card: CreditCard) {
        if (selectedCard != null) {
            if (card == selectedCard) {
                return
            }
            for (checkCard in cart.creditCards) {
                if (checkCard == selectedCard) {
                    return
                }
            }
        }
        if (cart.creditCards.isEmpty()) {
            selectedCard = card
        } else {
            selectedCard = cart.creditCards[0]
        }
    }

    fun setPaymentMode(paymentMode: Int) {
        this.paymentMode = paymentMode
        // A change affects only holders created after this call. Rows that are already bound need
        // a rebuild or a rebind.
        cardsEnabled = paymentMode != 1
    }

    fun clearQuantityPending(itemId: String) {
        quantityPendingIds.remove(itemId)
        // Rebinds every row, not just the one with this id.
        notifyDataSetChanged()
    }

    fun clearSelectionPending(itemId: String) {
        selectionPendingIds.remove(itemId)
        notifyDataSetChanged()
    }

    fun addPendingItem(itemId: String) {
        pendingItemIds.add(itemId)
        notifyDataSetChanged()
    }

    fun removePendingItem(itemId: String) {
        pendingItemIds.remove(itemId)
        notifyDataSetChanged()
    }

    /**
     * Returns null until a cart has been built.
     */
    fun hasEnoughPoints(): Boolean? {
        return cart?.isEnoughPoints
    }

    fun isMinimumAmountZero(): Boolean? {
        // Throws if no cart has been built or minimumAmount is null. Any price of 0 or less counts
        // as zero.
        return if (cart!!.minimumAmount!!.price > 0) false else true
    }

    /**
     * Only card and placeholder rows are notified, and i tracks their adapter positions so they
     * redraw against the new selection.
     */
    fun selectCreditCard(card: CreditCard) {
        selectedCard = card
        var i = 0
        for (item in items) {
            val viewType = item.viewType
            if (viewType == CARD || viewType == CARD_EMPTY) {
                notifyItemChanged(i)
            }
            i++
        }
    }

    /**
     * Scans the ITEM rows in list order and returns the first product whose id matches. It returns
     * null when no row matches or before any build.
     */
    fun findCartItem(id: String): CartProduct? {
        for (item in items) {
            if (ITEM == item.viewType) {
                val cartItem = item.item as CartProduct
                if (TextUtils.equals(id, cartItem.id)) {
                    return cartItem
                }
            }
        }
        return null
    }

    /**
     * The view type values must stay distinct from each other. The payload value is a separate
     * namespace, so it may equal ITEM.
     */
    companion object {

        const val TITLE = 5

        const val ADDRESS_WITH_TITLE = 1
        const val SHOP = 2
        const val ITEM = 3
        const val CARD = 6
        const val CARD_EMPTY = 7
        const val TOTALS = 8

        private const val BIND_DISCOUNT_PAYLOAD = 3
    }
}
