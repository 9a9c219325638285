package store.panda.client.data.cart

/**
 * Which marketing channels the user agreed to.
 */
data class NotificationSettings(
        val isMarketingEmailsEnabled: Boolean,
        val isMarketingSMSEnabled: Boolean,
        val isMarketingPushEnabled: Boolean
)
