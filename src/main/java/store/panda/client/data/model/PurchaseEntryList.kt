package store.panda.client.data.model

import store.panda.client.data.model.PromoBanner2 as Promo

/**
 * Adds no members; it only fixes the Insertion element type to Promo.
 */
class PurchaseEntryList : Insertion<Promo>()
