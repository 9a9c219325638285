package store.panda.client.data.cart

/**
 * A row of the cart list, told apart from the other rows by its id.
 */
interface CardListItem {
    val id: String
}
