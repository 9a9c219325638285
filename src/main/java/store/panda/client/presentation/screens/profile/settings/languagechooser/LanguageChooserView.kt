/*
 * Contract the language chooser presenter drives: rendering the list, progress and button reset
 * around the save request, error display and reporting a changed language, while closeView comes
 * from DismissibleBottomFragmentView.
 */
package store.panda.client.presentation.screens.profile.settings.languagechooser

import store.panda.client.presentation.screens.profile.settings.LanguageUserSettings
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleBottomFragmentView

interface LanguageChooserView:DismissibleBottomFragmentView {
    fun showLanguages(languageUserSettings:LanguageUserSettings)

    fun onLanguageChanged(languageUserSettings:LanguageUserSettings)

    fun showProgress()

    fun resetButton()

    fun showError()
}
