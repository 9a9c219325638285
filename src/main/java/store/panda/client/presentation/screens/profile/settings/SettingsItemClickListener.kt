/*
 * Receives the row entity the user tapped in the settings list.
 */
package store.panda.client.presentation.screens.profile.settings

interface SettingsItemClickListener {

    fun onSettingsItemClicked(settingsEntity: SettingsEntity)
}
