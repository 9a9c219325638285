/*
 * Builds a Context whose locale is the current language from LanguageManager. The configuration is
 * copied, so the shared resources' configuration is left as it was. Locale.setDefault changes the
 * process-wide default on every call.
 */
package store.panda.client.presentation.util

import android.content.Context
import android.content.res.Configuration

import store.panda.client.domain.interactor.LanguageManager

import java.util.Locale

class LocalizedContextFactory(
        private val context: Context,
        private val languageProvider: LanguageManager
) {
    fun createLocalizedContext(): Context {
        val res = context.resources
        val config = Configuration(res.configuration)

        val languageCode = languageProvider.getCurrentLanguage().code

        val locale = Locale(languageCode)
        Locale.setDefault(locale)

        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
