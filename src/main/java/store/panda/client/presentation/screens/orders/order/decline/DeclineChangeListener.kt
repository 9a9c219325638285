/*
 * Reports one item's check change with a snapshot of the whole list.
 */
package store.panda.client.presentation.screens.orders.order.decline

interface DeclineChangeListener {

    fun onDeclineChanged(
        isChecked: Boolean,
        item: DeclineOrderItem,
        newWholeList: List<DeclineOrderItem>
    )
}
