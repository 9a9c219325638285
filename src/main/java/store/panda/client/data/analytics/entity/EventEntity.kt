/*
 * ORMLite table row for a stored analytics event, whose timestamp defaults to the creation time in
 * milliseconds and whose parameter rows link back through a foreign collection. ORMLite uses the
 * empty constructor to build rows when it reads them.
 */
package store.panda.client.data.analytics.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
class EventEntity {
    @DatabaseField(generatedId = true)
    private var id: Long? = 0L

    @DatabaseField
    var timestamp: Long = System.currentTimeMillis()
        private set

    @DatabaseField
    var name: String? = null
        private set

    @ForeignCollectionField
    var parameters: MutableCollection<EventParameterEntity>? = null
        private set

    constructor() {}

    constructor(id: Long?, timestamp: Long, name: String?, parameters: MutableCollection<EventParameterEntity>?) {
        this.id = id
        this.timestamp = timestamp
        this.name = name
        this.parameters = parameters
    }
}
