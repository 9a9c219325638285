/*
 * Insertion specialised to ProductsOfAnHour, with no members of its own.
 */
package store.panda.client.data.model

class ProductsOfAnHourResponse : Insertion<ProductsOfAnHour>()
