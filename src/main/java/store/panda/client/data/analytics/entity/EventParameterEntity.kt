/*
 * ORMLite row for one name and value parameter of an event. Before the row is created, setEvent
 * must supply its event so the foreign column is filled, as EventRepository.saveEvent does. With
 * foreignAutoRefresh, the linked event is loaded whenever this row is read.
 */
package store.panda.client.data.analytics.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
class EventParameterEntity {
    @DatabaseField(generatedId = true)
    private var id: Long? = null

    @DatabaseField
    var name: String? = null
        private set

    @DatabaseField
    var value: String? = null
        private set

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private var event: EventEntity? = null

    constructor() {}

    constructor(id: Long?, name: String, value: String) {
        this.id = id
        this.name = name
        this.value = value
    }

    fun setEvent(event: EventEntity?) {
        this.event = event
    }
}
