/*
 * IllegalStateException subtype with a fixed message saying a promo has ended.
 */
package store.panda.client.domain.interactor

class PromoEndedException : IllegalStateException("Promo time was ended")
