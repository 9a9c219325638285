/*
 * Insertion specialised to ProductsOfADay, with no members of its own.
 */
package store.panda.client.data.model

class ProductsOfADayResponse : Insertion<ProductsOfADay>()
