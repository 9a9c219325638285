/*
 * Persists analytics events locally and hands them back in batches. saveEvent converts each
 * NamedEvent into a database entity through the mapper before writing it, while the count, read
 * and delete calls go straight to the DAO.
 */
package store.panda.client.domain.interactor

import java.io.IOException
import java.sql.SQLException
import store.panda.client.data.analytics.entity.EventEntity as AnalyticsEventDbo
import store.panda.client.data.analytics.storage.EventRepository as AnalyticsDao
import store.panda.client.domain.analytics.common.NamedEvent
import store.panda.client.domain.mapper.AnalyticsEventMapper

class AnalyticsEventStore(
        private val mapper: AnalyticsEventMapper,
        private val dao: AnalyticsDao) {

    @Throws(IOException::class, SQLException::class)
    fun saveEvent(event: NamedEvent) {
        dao.saveEvent(mapper.toEventDbo(event))
    }

    fun getEventCount(): Long {
        return dao.getEventCount()
    }

    fun getEvents(): List<AnalyticsEventDbo> {
        return dao.getEventBatch()
    }

    /**
     * Takes the same entity type that getEvents returns, so a batch read earlier can be deleted as
     * is.
     */
    fun removeEvents(events: List<AnalyticsEventDbo>) {
        dao.deleteEvents(events)
    }
}
