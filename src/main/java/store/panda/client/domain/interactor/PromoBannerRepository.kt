/*
 * Passes promo banner records straight through to PandaoDataBaseWrapper: it reads a record by
 * String id, saves a record, and deletes one by Long id.
 */
package store.panda.client.domain.interactor

import store.panda.client.data.model.CountRecord as FrequencyRecord
import store.panda.client.data.local.db.PandaoDataBaseWrapper

class PromoBannerRepository(private val pandaoDataBaseWrapper: PandaoDataBaseWrapper) {

    /**
     * Returns whatever the wrapper yields for this id; what happens when no record exists is
     * decided there.
     */
    fun getPromoBannerById(id: String): FrequencyRecord{
        return pandaoDataBaseWrapper.getPromoBanner(id)
    }

    fun savePromoBanner(promoBannerEntity: FrequencyRecord){
        pandaoDataBaseWrapper.savePromoBanner(promoBannerEntity)
    }

    fun removeBannerById(id: Long) {
        pandaoDataBaseWrapper.removeBanner(id)
    }
}
