package store.panda.client.presentation.screens.profile.settings.languagechooser

import android.view.View
import store.panda.client.presentation.screens.profile.settings.LanguageUserSettings

internal class ChangeLanguageClickListener(private val languageUserSettings:LanguageUserSettings,private val fragment:LanguageChooserBottomSheetFragment):View.OnClickListener{
    override fun onClick(view:View){
        // The checked radio button id is the index of the language in the settings list
        val checkedId=fragment.radioGroupLanguages.checkedRadioButtonId
        // RadioGroup reports -1 when nothing is checked, so a click with no selection does
        // nothing.
        if(checkedId>=0){
            fragment.presenter.changeLanguage(languageUserSettings,languageUserSettings.getItems()[checkedId])
        }
    }
}
