/*
 * Opens the SQLite database named pandao at schema version 1 and creates the CountRecord table on
 * first open. Any upgrade drops that table and recreates it, so stored records are lost.
 * promoBannerDao returns the CountRecord DAO, or logs a SQLException with Timber and returns null.
 */
package store.panda.client.data.pandao.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import timber.log.Timber
import store.panda.client.data.model.CountRecord
import java.sql.SQLException

class PandaoDbHelper(context: Context) : OrmLiteSqliteOpenHelper(context, "pandao", null, 1) {

    override fun onCreate(database: SQLiteDatabase?, source: ConnectionSource?) {
        try {
            TableUtils.createTable(source, CountRecord::class.java)
        } catch (e: SQLException) {
            Timber.e(e)
        }

    }

    override fun onUpgrade(database: SQLiteDatabase?, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        try {
            // The true argument makes ORMLite ignore errors from the drop, such as a table that is
            // missing.
            TableUtils.dropTable<CountRecord, Long>(promoBannerDao(), true)
            onCreate(database, connectionSource)
        } catch (e: SQLException) {
            Timber.e(e)
        }

    }

    fun promoBannerDao(): Dao<CountRecord, Long>? {
        try {
            return getDao(CountRecord::class.java)
        } catch (e: SQLException) {
            Timber.e(e)
        }
        return null
    }

}
