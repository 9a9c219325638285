/*
 * Specializes Insertion with BestOffers as its type argument and adds no members.
 */
package store.panda.client.data.model

class BestOffersBlock : Insertion<BestOffers>()
