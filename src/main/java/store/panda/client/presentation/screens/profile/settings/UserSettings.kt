/*
 * Base for a list of choices plus the selected code; each shown subclass overrides both getters
 * with its own fields.
 */
package store.panda.client.presentation.screens.profile.settings

abstract class UserSettings(private val items: List<Any>, private val selectedCode: String) {

    open fun getItems(): List<Any> = items

    open fun getSelectedCode(): String = selectedCode
}
