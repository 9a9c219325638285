package store.panda.client.presentation.screens.orders.order.decline

abstract class DeclineOrderItem(val viewType: Int, var isChecked: Boolean = false,
                                var isDisabled: Boolean = false) {

    companion object
}
