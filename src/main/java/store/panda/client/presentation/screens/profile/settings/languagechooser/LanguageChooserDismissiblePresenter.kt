/*
 * Drives the language chooser view. changeLanguage shows progress and sends the chosen code as the
 * locale in a remote profile update. On success it either applies a changed code to the settings
 * object, the language manager and resources and reports it, or just closes when the code is
 * unchanged. On failure it restores the button and shows an error.
 */
package store.panda.client.presentation.screens.profile.settings.languagechooser

import rx.functions.Action1
import store.panda.client.data.cart.Language
import store.panda.client.data.model.UserProfile
import store.panda.client.data.resources.ResourceManager
import store.panda.client.data.remote.params.SettingsPostParams
import store.panda.client.domain.interactor.LanguageManager
import store.panda.client.domain.interactor.ProfileRepository
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.screens.profile.settings.LanguageUserSettings

class LanguageChooserDismissiblePresenter(private val userProvider:ProfileRepository,private val languageProvider:LanguageManager,private val resourceManager:ResourceManager):BasePresenter<LanguageChooserView>(){
    fun loadSettings(languageUserSettings:LanguageUserSettings){
        view.showLanguages(languageUserSettings)
    }

    fun changeLanguage(languageUserSettings:LanguageUserSettings,selectedLanguage:Language){
        view.showProgress()
        subscribe(userProvider.updateUserRemote(SettingsPostParams.SettingsPostParamsBuilder().setLocale(selectedLanguage.code).build()),object:Action1<UserProfile>{
            override fun call(userProfile:UserProfile){
                // The remote update is sent even when the current language is picked again; only
                // the local changes are skipped.
                if(languageUserSettings.getSelectedCode()!=selectedLanguage.code) {
                    languageUserSettings.setSelectedCode(selectedLanguage.code)
                    languageProvider.setLanguage(selectedLanguage.code)
                    resourceManager.refresh()
                    view.onLanguageChanged(languageUserSettings)
                }else{
                    view.closeView()
                }
            }
        },object:Action1<Throwable>{
            override fun call(e:Throwable){
                view.resetButton()
                view.showError()
            }
        })
    }

    /**
     * Closes without sending any request; the fragment wires this to the close icon.
     */
    fun close(){
        view.closeView()
    }
}
