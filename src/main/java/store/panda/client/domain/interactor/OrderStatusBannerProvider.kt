/*
 * Builds the info banner for an order history type and records when that banner is dismissed.
 * getOrderStatusBanner returns the protection-prolongation banner for PROTECTION_PROLONGATION and
 * the shared status banner for every other type. Each banner comes back as null once its own flag
 * in PreferencesHelper is set. updateBannerState sets that same flag, so after one call for a
 * type, every later request for it returns null.
 */
package store.panda.client.domain.interactor

import store.panda.client.R
import store.panda.client.data.model.ButtonInfoBlock as ButtonInfo
import store.panda.client.data.model.InfoBlock
import store.panda.client.data.model.UserProfile as Profile
import store.panda.client.data.local.PreferencesHelper
import store.panda.client.data.resources.ResourceManager
import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType as OrderStatus

class OrderStatusBannerProvider(private val resourceManager: ResourceManager,
                                private val preferencesHelper: PreferencesHelper,
                                private val userProvider: ProfileRepository
) {

    fun getOrderStatusBanner(orderHistoryType: OrderStatus): InfoBlock? {
        return when (orderHistoryType) {
            OrderStatus.PROTECTION_PROLONGATION -> createProtectionBanner()
            else -> createStatusBanner()
        }
    }

    fun updateBannerState(orderHistoryType: OrderStatus) {
        // The when yields Unit. Every type other than PROTECTION_PROLONGATION sets the one status
        // flag, which hides the banner for all of those types together.
        return when (orderHistoryType) {
            OrderStatus.PROTECTION_PROLONGATION -> setProtectionBannerHidden()
            else -> setStatusBannerHidden()
        }
    }

    private fun createProtectionBanner(): InfoBlock? {
        val profile: Profile? = userProvider.getCachedUser()
        // A missing cached profile and a null prolongation field both fall back to 15 days.
        val days = profile?.protectionProlongationDays ?: DEFAULT_PROLONG_DAYS
        val isBannerHidden = preferencesHelper.isProtectionBannerHidden()
        return when (isBannerHidden) {
            true -> null
            // Example: with 15 days, the plural form is chosen for the count 15 and also formatted
            // with 15, and String.format puts that text into the placeholder of the description
            // template.
            false -> InfoBlock(image = R.drawable.ic_info_protection,
                            title = resourceManager.getString(R.string.product_options_protection),
                            description = String.format(resourceManager.getString(R.string.orders_protection_header_description),
                                    resourceManager.getQuantityString(R.plurals.plural_product_days_short, days, days)))
        }
    }

    private fun createStatusBanner(): InfoBlock? {
        val isBannerHidden = preferencesHelper.isStatusBannerHidden()
        return when (isBannerHidden) {
            true -> null
            // Unlike the protection banner, this banner has no description but carries a details
            // button with its own label.
            false -> InfoBlock(image = R.drawable.ic_info_box,
                            title = resourceManager.getString(R.string.orders_statuses_header_title),
                            description = null,
                            button = ButtonInfo(resourceManager.getString(R.string.orders_statuses_header_details_button_title)))
        }
    }

    private fun setProtectionBannerHidden() {
        preferencesHelper.setProtectionBannerHidden()
    }

    private fun setStatusBannerHidden() {
        preferencesHelper.setStatusBannerHidden()
    }

    companion object {

        private const val DEFAULT_PROLONG_DAYS = 15
    }
}
