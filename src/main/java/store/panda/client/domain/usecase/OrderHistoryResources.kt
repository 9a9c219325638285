/*
 * Chooses the protection info banner for order history and records that it was shown, using two
 * preference flags. The prolongation type is paired with one flag and every other type with the
 * other. Each banner returns null once its flag is set, so it keeps appearing until showBanner is
 * called for the same type.
 */
package store.panda.client.domain.usecase

import android.content.Context
import store.panda.client.R
import store.panda.client.data.local.PreferenceStorage
import store.panda.client.data.model.ButtonInfoBlock
import store.panda.client.data.model.InfoBlock
import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType

class OrderHistoryResources(private val context: Context, private val preferencesHelper: PreferenceStorage) {

    fun getInfoBanner(orderHistoryType: OrderHistoryType): InfoBlock? {
        return when (orderHistoryType) {
            OrderHistoryType.PROTECTION_PROLONGATION -> createProtectionInfo()
            else -> createFullProtectionInfo()
        }
    }

    fun showBanner(orderHistoryType: OrderHistoryType) {
        when (orderHistoryType) {
            OrderHistoryType.PROTECTION_PROLONGATION -> setProtectionPreviewShown()
            else -> setFullPreviewShown()
        }
    }

    private fun createProtectionInfo(): InfoBlock? {
        // Hidden once setProtectionPreviewShown has run, because that method writes this flag.
        return if (preferencesHelper.isProtectionFullShown) null
        else InfoBlock(
                R.drawable.ic_info_protection,
                context.getString(R.string.protection_info_preview_header),
                context.getString(R.string.protection_info_preview_body)
        )
    }

    private fun setProtectionPreviewShown() {
        preferencesHelper.setProtectionFullShown()
    }

    private fun createFullProtectionInfo(): InfoBlock? {
        // Hidden once setFullPreviewShown has run. Unlike the prolongation banner, this one has no
        // body text and carries a button.
        return if (preferencesHelper.isProtectionPreviewShown) null
        else InfoBlock(
                R.drawable.ic_info_box,
                context.getString(R.string.protection_info_full_header),
                null,
                ButtonInfoBlock(context.getString(R.string.protection_info_full_button))
        )
    }

    private fun setFullPreviewShown() {
        preferencesHelper.setProtectionPreviewShown()
    }

}
