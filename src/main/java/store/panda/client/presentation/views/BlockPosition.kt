/*
 * Enumerates four position values, TOP, MIDDLE, BOTTOM and SINGLE, with no behavior.
 */
package store.panda.client.presentation.views

enum class BlockPosition {
    TOP, MIDDLE, BOTTOM, SINGLE
}
