/*
 * Opens the SQLite database named analytics at schema version 2 through ORMLite and creates the
 * event and parameter tables on first open. Any upgrade drops both tables and recreates them, so
 * stored events are discarded rather than migrated. Each DAO getter logs a SQLException with
 * Timber and returns null, so callers must handle a null DAO.
 */
package store.panda.client.data.analytics.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import timber.log.Timber
import store.panda.client.data.analytics.entity.EventEntity
import store.panda.client.data.analytics.entity.EventParameterEntity
import java.sql.SQLException

class AnalyticsDbHelper(context: Context) : OrmLiteSqliteOpenHelper(context, "analytics", null, 2) {

    override fun onCreate(database: SQLiteDatabase?, source: ConnectionSource?) {
        try {
            TableUtils.createTable(source, EventEntity::class.java)
            TableUtils.createTable(source, EventParameterEntity::class.java)
        } catch (e: SQLException) {
            Timber.e(e)
        }

    }

    override fun onUpgrade(database: SQLiteDatabase?, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        try {
            // The true argument makes ORMLite ignore errors from the drop, such as a table that
            // does not exist yet.
            TableUtils.dropTable<EventParameterEntity, Long>(parameterDao(), true)
            TableUtils.dropTable<EventEntity, Long>(eventDao(), true)
            // Reuses onCreate so a fresh schema and an upgraded schema come out the same.
            onCreate(database, connectionSource)
        } catch (e: SQLException) {
            Timber.e(e)
        }

    }

    fun parameterDao(): Dao<EventParameterEntity, Long>? {
        try {
            return getDao(EventParameterEntity::class.java)
        } catch (e: SQLException) {
            Timber.e(e)
        }
        return null
    }

    fun eventDao(): Dao<EventEntity, Long>? {
        try {
            return getDao(EventEntity::class.java)
        } catch (e: SQLException) {
            Timber.e(e)
        }
        return null
    }

}
