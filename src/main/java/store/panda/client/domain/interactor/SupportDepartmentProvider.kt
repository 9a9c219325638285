/*
 * Picks support chat labels and department names from string resources, based on the current
 * language and the build type. Only beta and release builds get the real department names, in
 * Russian or English. Every other build type gets a test department, whatever the language. The
 * location label depends on language alone, and the account label depends on neither.
 */
package store.panda.client.domain.interactor

import store.panda.client.BuildConfig
import store.panda.client.R
import store.panda.client.data.cart.Language
import store.panda.client.data.cart.SupportDepartment
import store.panda.client.data.resources.ResourceManager

class SupportDepartmentProvider(private val languageProvider: LanguageManager,
                                private val resourceManager: ResourceManager) {

    fun getAccountLabel(): String = resourceManager.getString(R.string.webim_account)

    fun getLocationLabel(): String = when (languageProvider.getCurrentLanguage()) {
        LanguageManager.RUSSIAN -> resourceManager.getString(R.string.webim_location)
        else -> resourceManager.getString(R.string.webim_location_en)
    }

    fun getSupportDepartmentName(supportDepartment: SupportDepartment): String {
        // Language is read once and passed to both helpers, so a single call never mixes
        // languages.
        val language = languageProvider.getCurrentLanguage()
        // The when has no else branch, so it compiles only while FAQ and DISCUSSIONS cover every
        // SupportDepartment value; any new value needs a branch here.
        return when (supportDepartment) {
            SupportDepartment.FAQ -> getFaqDepartment(language)
            SupportDepartment.DISCUSSIONS -> getDisputesDepartment(language)
        }
    }

    private fun getFaqDepartment(language: Language): String {
        return when (BuildConfig.BUILD_TYPE) {
            "beta", "release" -> {
                when (language) {
                    // Any language other than RUSSIAN, not only English, gets the _en string.
                    LanguageManager.RUSSIAN -> resourceManager.getString(R.string.webim_department_faq)
                    else -> resourceManager.getString(R.string.webim_department_faq_en)
                }
            }
            else -> resourceManager.getString(R.string.webim_department_faq_test)
        }
    }

    private fun getDisputesDepartment(language: Language): String {
        return when (BuildConfig.BUILD_TYPE) {
            "beta", "release" -> {
                when (language) {
                    LanguageManager.RUSSIAN -> resourceManager.getString(R.string.webim_department_disputes)
                    else -> resourceManager.getString(R.string.webim_department_disputes_en)
                }
            }
            else -> resourceManager.getString(R.string.webim_department_disputes_test)
        }
    }
}
