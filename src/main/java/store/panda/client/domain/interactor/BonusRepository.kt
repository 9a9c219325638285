package store.panda.client.domain.interactor

import store.panda.client.data.local.PreferenceStorage

/**
 * Remembers which social networks the user already joined or shared to, each list kept as one
 * comma-separated preference.
 */
class BonusRepository(private val preferences: PreferenceStorage) {

    fun getSavedSocialValue(): String? = preferences.socialGroup

    fun saveSocialValue(value: String) {
        preferences.socialGroup = value
    }

    fun getSavedShareValue(): String? = preferences.shareSocialGroup

    fun saveShareValue(value: String) {
        preferences.shareSocialGroup = value
    }
}
