/*
 * Specializes Insertion with Shop as its type argument and adds no members.
 */
package store.panda.client.data.model

class ProductsBlockHolder : Insertion<Shop>()
