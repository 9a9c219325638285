/*
 * A screen that the registry can tell to show itself.
 */
package store.panda.client.presentation.delegates.notification

interface DiscountScreen {
    fun show()
}
