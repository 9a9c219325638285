/*
 * Looks up, saves and prunes CountRecord rows through the DAO from PandaoDbHelper. Each method is
 * synchronized on the repository and closes the connection source when it is done.
 */
package store.panda.client.data.pandao.storage

import timber.log.Timber
import store.panda.client.data.model.CountRecord

/**
 * Each operation catches any Exception and passes it to Timber.e, so callers get null or nothing
 * instead of an exception.
 */
class PromoBannerRepository(private val pandaoDataBaseHelper: PandaoDbHelper) {

    @Synchronized
    fun findById(id: String): CountRecord? {
        try {
            val dao = pandaoDataBaseHelper.promoBannerDao()
            // Matches on the id column, and queryForFirst gives the first matching row or null
            // when there is none.
            val where = dao?.queryBuilder()?.where()?.eq("id", id)
            val entity = dao?.queryForFirst(where?.prepare())
            dao?.connectionSource?.close()
            return entity
        } catch (e: Exception) {
            Timber.e(e)
        }

        return null
    }

    @Synchronized
    fun deleteOlderThan(timestamp: Long) {
        try {
            val dao = pandaoDataBaseHelper.promoBannerDao()
            val deleteBuilder = dao?.deleteBuilder()
            // Removes only rows whose timestamp column is strictly below the argument; for
            // example, 1000 deletes a row stamped 999 but keeps one stamped 1000.
            deleteBuilder?.where()?.lt("timestamp", timestamp)
            deleteBuilder?.delete()
            dao?.connectionSource?.close()
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    @Synchronized
    fun save(promoBannerEntity: CountRecord) {
        try {
            val dao = pandaoDataBaseHelper.promoBannerDao()
            // createOrUpdate inserts the row when no row has its id and otherwise updates the
            // existing row.
            dao?.createOrUpdate(promoBannerEntity)
            dao?.connectionSource?.close()
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

}
