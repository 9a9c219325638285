/*
 * Specializes Insertion for LandingData items, adding no members of its own.
 */
package store.panda.client.data.model

class LandingDataList : Insertion<LandingData>()
