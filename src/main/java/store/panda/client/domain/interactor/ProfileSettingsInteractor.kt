/*
 * Supplies the profile settings entries and loads the user's saved settings from the API. The two
 * methods are independent: one builds local objects, while the other makes a network call whose
 * response envelope SettingsDataMapper strips to its data.
 */
package store.panda.client.domain.interactor

import rx.Observable
import rx.functions.Func1
import store.panda.client.data.cart.UserSettings as UserSettingsData
import store.panda.client.data.remote.ApiService
import store.panda.client.data.model.ApiResponse
import store.panda.client.presentation.screens.profile.settings.CountryUserSettings
import store.panda.client.presentation.screens.profile.settings.CurrencyUserSettings
import store.panda.client.presentation.screens.profile.settings.LanguageUserSettings
import store.panda.client.presentation.screens.profile.settings.UserSettings

class ProfileSettingsInteractor(
        private val pandaoApiService: ApiService) {

    /**
     * Makes no network call. Each call returns a new list of three entries (country, currency and
     * language), each built with an empty list and an empty string.
     */
    fun getSettings(): List<UserSettings> {
        return listOf(
                CountryUserSettings(emptyList(), ""),
                CurrencyUserSettings(emptyList(), ""),
                LanguageUserSettings(emptyList(), ""))
    }

    fun getUserSettings(): Observable<UserSettingsData> {
        return pandaoApiService.getSettings()
                .map(SettingsDataMapper)
    }

    private object SettingsDataMapper : Func1<ApiResponse<UserSettingsData>, UserSettingsData> {
        override fun call(webResponse: ApiResponse<UserSettingsData>): UserSettingsData {
            return webResponse.data
        }
    }
}
