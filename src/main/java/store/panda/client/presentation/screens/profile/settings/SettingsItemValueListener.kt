/*
 * Callback carrying a UserSettings object whose value has changed.
 */
package store.panda.client.presentation.screens.profile.settings

interface SettingsItemValueListener {

    fun onSettingsItemValueChanged(userSettings: UserSettings)
}
