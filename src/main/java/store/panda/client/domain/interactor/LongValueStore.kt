/*
 * Keeps one Long in memory; it starts at zero, and clear() sets it back to zero.
 */
package store.panda.client.domain.interactor

class LongValueStore {

    private var value: Long = 0

    fun setValue(value: Long) {
        this.value = value
    }

    fun clear() {
        value = 0
    }

    fun getValue(): Long = value
}
