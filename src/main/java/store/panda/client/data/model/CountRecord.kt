/*
 * An ORMLite table row that pairs a long timestamp and an int count under a string primary key;
 * ORMLite needs the empty constructor to build rows, while the full one sets every column.
 */
package store.panda.client.data.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
class CountRecord {

    companion object {
        const val NAME_ID = "id"
        const val NAME_TIMESTAMP = "timestamp"
        const val NAME_COUNT = "count"
    }

    @DatabaseField(columnName = NAME_ID, id = true)
    lateinit var id: String

    @DatabaseField(columnName = NAME_TIMESTAMP)
    var timestamp: Long = 0

    @DatabaseField(columnName = NAME_COUNT)
    var count: Int = 0

    constructor()

    constructor(id: String, timestamp: Long, count: Int) {
        this.id = id
        this.timestamp = timestamp
        this.count = count
    }
}
