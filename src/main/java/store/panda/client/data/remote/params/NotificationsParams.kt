/*
 * Collects optional marketing notification switches for email, SMS and push into one parameter
 * object, filled through a builder whose setters each return the builder for chaining.
 */
package store.panda.client.data.remote.params

data class NotificationsParams(var isMarketingEmailsEnabled: Boolean? = null,
                               var isMarketingSMSEnabled: Boolean? = null,
                               var isMarketingPushEnabled: Boolean? = null) {
    class NotificationsParamsBuilder {
        /**
         * The builder changes this one instance and build returns it directly, so setters called
         * after build still change the returned object; any switch never set stays null.
         */
        private val instance = NotificationsParams()
        fun setMarketingEmailsEnabled(enabled: Boolean): NotificationsParamsBuilder {
            instance.isMarketingEmailsEnabled = enabled
            return this
        }
        fun setMarketingSMSEnabled(enabled: Boolean): NotificationsParamsBuilder {
            instance.isMarketingSMSEnabled = enabled
            return this
        }
        fun setMarketingPushEnabled(enabled: Boolean): NotificationsParamsBuilder {
            instance.isMarketingPushEnabled = enabled
            return this
        }
        fun build() = instance
    }
}
