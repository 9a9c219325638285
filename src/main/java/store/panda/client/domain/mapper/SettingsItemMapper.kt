/*
 * Turns one user setting into a settings row. Country, currency and language settings get the
 * fixed ids 1, 2 and 3, their own title string and icon, and the LOADED state. Each row also
 * carries the selected option's title and the setting object itself. Any other setting type maps
 * to null.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.R
import store.panda.client.data.resources.ResourceManager
import store.panda.client.presentation.screens.profile.settings.CountryUserSettings
import store.panda.client.presentation.screens.profile.settings.CurrencyUserSettings
import store.panda.client.presentation.screens.profile.settings.LanguageUserSettings
import store.panda.client.presentation.screens.profile.settings.LoadingState
import store.panda.client.presentation.screens.profile.settings.SettingsEntity
import store.panda.client.presentation.screens.profile.settings.UserSettings

class SettingsItemMapper(private val resourceManager: ResourceManager) : Mapper<UserSettings, SettingsEntity?>() {

    override fun map(value: UserSettings): SettingsEntity? {
        return when (value) {
            is CountryUserSettings -> {
                // The shown value is the title of the first item whose code equals the selected
                // code; it is null when no item matches, such as when the selected code is missing
                // from the list.
                SettingsEntity(1, resourceManager.getString(R.string.settings_item_title_country),
                        R.drawable.ic_settings_item_country, LoadingState.LOADED,
                        value.getItems().find { it.code == value.getSelectedCode() }?.title, value)
            }
            is CurrencyUserSettings -> {
                // Currency uses the same lookup of the selected title, with its own id, title and
                // icon.
                SettingsEntity(2, resourceManager.getString(R.string.settings_item_title_currency),
                        R.drawable.ic_settings_item_currency, LoadingState.LOADED,
                        value.getItems().find { it.code == value.getSelectedCode() }?.title, value)
            }
            is LanguageUserSettings -> {
                // Language follows the same pattern under id 3, with the locale title and icon.
                SettingsEntity(3, resourceManager.getString(R.string.settings_item_title_locale),
                        R.drawable.ic_settings_item_locale, LoadingState.LOADED,
                        value.getItems().find { it.code == value.getSelectedCode() }?.title, value)
            }
            else -> null
        }
    }
}
