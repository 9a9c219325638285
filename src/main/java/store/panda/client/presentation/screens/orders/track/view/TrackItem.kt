/*
 * Base class for track list rows; each subclass passes one of the type constants below so that row
 * kinds can be told apart.
 */
package store.panda.client.presentation.screens.orders.track.view

open class TrackItem(val type: Int) {

    companion object {
        const val INFO = 0
        const val TITLE = 1
        const val EVENT = 2
        const val TRACK_NUMBER = 3
        const val DELIVERY_INFO = 4
    }
}
