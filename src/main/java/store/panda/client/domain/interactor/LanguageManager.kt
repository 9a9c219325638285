/*
 * Offers a fixed list of five interface languages and resolves the current one from the stored
 * preference or the device locale.
 */
package store.panda.client.domain.interactor

import store.panda.client.data.cart.Language
import store.panda.client.data.local.PreferencesHelper
import java.util.Locale

class LanguageManager(private val preferencesHelper: PreferencesHelper) {

    fun getLanguages(): List<Language> {
        return listOf(RUSSIAN, ENGLISH, FRENCH, GERMAN, SPANISH)
    }

    fun getCurrentLanguage(): Language {
        // The stored code, or the device language when none is stored, is lowercased and matched
        // by code. Stored "FR" gives French; an unlisted "it" gives English, not
        // getDefaultLanguage's Russian.
        return getLanguages().firstOrNull {
            it.code == (preferencesHelper.getLanguage() ?: Locale.getDefault().language).lowercase(Locale.getDefault())
        } ?: ENGLISH
    }

    /**
     * Stored as given, without checking it against getLanguages.
     */
    fun setLanguage(locale: String) {
        preferencesHelper.setLanguage(locale)
    }

    companion object {
        val RUSSIAN = Language("ru", "Русский")
        private val GERMAN = Language("de", "Deutsch")
        private val ENGLISH = Language("en", "English")
        private val FRENCH = Language("fr", "Français")
        private val SPANISH = Language("es", "Español")

        fun getDefaultLanguage(): Language {
            return RUSSIAN
        }
    }
}
