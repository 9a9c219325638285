package store.panda.client.domain.usecase

import store.panda.client.data.analytics.entity.EventEntity
import store.panda.client.data.analytics.storage.EventRepository
import store.panda.client.domain.analytics.common.Event
import store.panda.client.domain.mapping.AnalyticsEventMapper
import java.io.IOException
import java.sql.SQLException

/**
 * Store for storing and retrieving analytics events from storage
 */
class AnalyticsEventStore(private val mapper: AnalyticsEventMapper, private val dao: EventRepository) {

    /**
     * Counted by the repository on each call; nothing is cached here.
     */
    fun getEventCount(): Long {
        return dao.getEventCount()
    }

    /**
     * Converts provided event to entity and stores it in storage
     */
    @Throws(IOException::class, SQLException::class)
    fun storeEvent(event: Event) {
        // Mapping runs before saving, so a mapping failure stores nothing.
        val eventEntity = mapper.mapEvent(event)
        dao.saveEvent(eventEntity)
    }

    /**
     * Get a fetch of events from storage
     */
    fun getAllEvents(): List<EventEntity> {
        return dao.getEventBatch()
    }

    /**
     * Delete all entities in the provided list.
     */
    fun deleteEvents(events: List<EventEntity>) {
        return dao.deleteEvents(events)
    }
}
