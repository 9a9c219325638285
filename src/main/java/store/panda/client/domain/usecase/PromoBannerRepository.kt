/*
 * Thin pass-through to promo banner storage that finds a record by id, saves a record, or deletes
 * records older than a given value, with no caching or checks of its own.
 */
package store.panda.client.domain.usecase

import store.panda.client.data.pandao.storage.PromoBannerRepository as PromoBannerDao
import store.panda.client.data.model.CountRecord

class PromoBannerRepository(private val pandaoDataBaseWrapper: PromoBannerDao) {

    fun getPromoBanner(id: String): CountRecord? {
        return pandaoDataBaseWrapper.findById(id)
    }

    fun savePromoBanner(promoBannerEntity: CountRecord) {
        pandaoDataBaseWrapper.save(promoBannerEntity)
    }

    fun deletePromoBanner(olderThan: Long) {
        pandaoDataBaseWrapper.deleteOlderThan(olderThan)
    }

}
