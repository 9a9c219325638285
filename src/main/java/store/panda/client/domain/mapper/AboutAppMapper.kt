/*
 * Builds the list for the about-app screen from raw app data. Document entries come first, then a
 * notifications header, then an optional personal-data item and an optional account-deletion item,
 * all wrapped in AppData. Every title and subtitle is read through the injected ResourceManager.
 * The personal-data subtitle depends on the archive status, and its attention flag depends on the
 * counters.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import java.util.concurrent.TimeUnit
import store.panda.client.R
import store.panda.client.data.cart.ArchiveStatus
import store.panda.client.data.resources.ResourceManager
import store.panda.client.presentation.screens.aboutapp.AppData
import store.panda.client.presentation.screens.aboutapp.AppInfo
import store.panda.client.presentation.screens.aboutapp.AppRawData
import store.panda.client.presentation.screens.aboutapp.DestroyAccountInfo
import store.panda.client.presentation.screens.aboutapp.DocumentInfo
import store.panda.client.presentation.screens.aboutapp.HeaderInfo
import store.panda.client.presentation.screens.aboutapp.PersonalDataInfo

class AboutAppMapper(private val resourceManager: ResourceManager) : Mapper<AppRawData, AppData>() {

    override fun map(value: AppRawData): AppData {
        val appInfo = mutableListOf<AppInfo>()
        appInfo.addAll(value.getDocuments().map { DocumentInfo(it) })
        appInfo.add(HeaderInfo(resourceManager.getString(R.string.about_app_notifications_item_title)))
        // The personal-data item is added only when personal data is present; inside run, this is
        // that object, and it is handed to PersonalDataInfo along with the title.
        value.getPersonalData()?.run {
            val title = resourceManager.getString(R.string.about_app_download_personal_data_item_title)
            val message = when (personalData.status) {
                ArchiveStatus.NOT_REQUESTED -> {
                    // No archive has been requested, so the item has no subtitle.
                    null
                }
                ArchiveStatus.PREPARING -> {
                    resourceManager.getString(R.string.about_app_download_personal_data_item_preparing_subtitle)
                }
                ArchiveStatus.VIEWED, ArchiveStatus.NOT_VIEWED -> {
                    // secondsLeft must be non-null for ready archives or this throws. Hours are
                    // what is left after the days: 90000 seconds gives 1 day and 1 hour.
                    val days = TimeUnit.SECONDS.toDays(personalData.secondsLeft!!).toInt()
                    val hours = (TimeUnit.SECONDS.toHours(personalData.secondsLeft) % 24).toInt()
                    // The ready subtitle is a format string with one argument: the days plural and
                    // the hours plural, joined by a space.
                    resourceManager.getString(R.string.about_app_download_personal_data_item_ready_subtitle).format(
                        resourceManager.getPluralString(R.plurals.plural_product_days_short, days, days) + " " +
                                resourceManager.getPluralString(R.plurals.plural_hours, hours, hours)
                    )
                }
            }
            // The flag is true only when counters exist and their personalData count is above
            // zero; missing counters give false.
            val needsAttention = value.getCounters()?.let {
                it.personalData > 0
            } ?: false
            appInfo.add(PersonalDataInfo(title, message, this, needsAttention))
        }
        // The deletion item appears only when a destroy-user message exists, and that message is
        // passed on as this.
        value.getDestroyUserMessage()?.run {
            val title = resourceManager.getString(R.string.about_app_delete_account_item_title)
            appInfo.add(DestroyAccountInfo(title, this))
        }
        return AppData(appInfo)
    }
}
