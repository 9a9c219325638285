/*
 * Tracks registered discount screens and asks each one to show itself on refresh.
 */
package store.panda.client.presentation.delegates.notification

class DiscountUIManager {
    /**
     * A set, so adding the same screen twice keeps one entry.
     */
    private val screens = HashSet<DiscountScreen>()

    fun addScreen(discountScreen: DiscountScreen) {
        screens.add(discountScreen)
    }

    fun removeScreen(discountScreen: DiscountScreen) {
        screens.remove(discountScreen)
    }

    fun hasScreens() = screens.isNotEmpty()

    fun refreshScreens() {
        for (discountScreen in screens)
            discountScreen.show()
    }
}
