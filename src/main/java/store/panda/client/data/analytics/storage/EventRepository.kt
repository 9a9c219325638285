/*
 * Saves analytics events, reads them in batches and deletes them through the DAOs from
 * AnalyticsDbHelper. Every method is synchronized on the repository and closes the DAO connection
 * sources once its work is done. Calls on a null DAO are skipped through safe calls, so reads fall
 * back to an empty list or zero.
 */
package store.panda.client.data.analytics.storage

import store.panda.client.data.analytics.entity.EventEntity
import java.io.IOException
import java.sql.SQLException
import java.util.Collections

class EventRepository(private val helper: AnalyticsDbHelper) {
    @Synchronized
    @Throws(IOException::class, SQLException::class)
    fun saveEvent(event: EventEntity) {
        val eventDao = helper.eventDao()
        val parameterDao = helper.parameterDao()
        // create fills in the generated id on event, so it has to run before the parameters are
        // linked to it and written.
        eventDao?.create(event)
        event.parameters?.forEach { parameter ->
            parameter.setEvent(event)
            parameterDao?.create(parameter)
        }
        eventDao?.connectionSource?.close()
        parameterDao?.connectionSource?.close()
    }

    @Synchronized
    fun deleteEvents(events: List<EventEntity>) {
        val eventDao = helper.eventDao()
        val parameterDao = helper.parameterDao()
        for (event in events) {
            val parameters = event.parameters
            if (parameters != null && parameterDao != null) {
                // Deletes the event's loaded parameter rows before the event row itself.
                parameterDao.delete(parameters)
            }
            eventDao?.delete(event)
        }
        eventDao?.connectionSource?.close()
        parameterDao?.connectionSource?.close()
    }

    @Synchronized
    fun getEventBatch(): List<EventEntity> {
        val eventDao = helper.eventDao()
        // Caps the batch at 50 events, and the query sets no ordering.
        val limitedQuery = eventDao?.queryBuilder()?.limit(50L)
        val batch = eventDao?.query(limitedQuery?.prepare())
        eventDao?.connectionSource?.close()
        return batch ?: Collections.emptyList()
    }

    @Synchronized
    fun getEventCount(): Long {
        val eventDao = helper.eventDao()
        val count = helper.eventDao()?.countOf()
        eventDao?.connectionSource?.close()
        return count ?: 0
    }

}
