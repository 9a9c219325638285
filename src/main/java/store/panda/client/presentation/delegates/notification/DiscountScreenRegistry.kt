/*
 * Keeps discount screens in a hash set, so registering one twice keeps a single entry, and shows
 * all of them on demand.
 */
package store.panda.client.presentation.delegates.notification

class DiscountScreenRegistry {

    private val screens: HashSet<DiscountScreen> = hashSetOf()

    fun register(discountScreen: DiscountScreen) {
        screens.add(discountScreen)
    }

    fun unregister(discountScreen: DiscountScreen) {
        screens.remove(discountScreen)
    }

    fun showAll() {
        screens.forEach { it.show() }
    }

    fun hasScreens() = screens.isNotEmpty()
}
