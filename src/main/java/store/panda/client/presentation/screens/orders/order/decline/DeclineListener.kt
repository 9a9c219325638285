package store.panda.client.presentation.screens.orders.order.decline

/**
 * Click callback of the decline rows: the row's entity and the checked state it asks for.
 */
interface DeclineListener {
    fun onEntityChanged(checked: Boolean, entity: DeclineOrderItem)
}
