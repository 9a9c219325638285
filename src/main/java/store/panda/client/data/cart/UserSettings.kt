package store.panda.client.data.cart

import store.panda.client.data.model.Country
import store.panda.client.data.model.Currency

/**
 * The user's settings as the server keeps them: the chosen country and currency codes with the
 * choices offered, and the marketing notification switches.
 */
data class UserSettings(
        val country: String,
        val countries: List<Country>,
        val currency: String,
        val currencies: List<Currency>,
        val notifications: NotificationSettings
)
