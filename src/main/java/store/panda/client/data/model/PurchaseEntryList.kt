/*
 * Gives Insertion specialised to Promo a concrete, non-generic class name.
 */
package store.panda.client.data.model

class PurchaseEntryList : Insertion<Promo>()
