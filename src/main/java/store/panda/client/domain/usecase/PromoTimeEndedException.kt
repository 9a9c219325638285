/*
 * Illegal-state error with a fixed message saying the promo time has ended.
 */
package store.panda.client.domain.usecase

class PromoTimeEndedException : IllegalStateException("Promo time was ended")
