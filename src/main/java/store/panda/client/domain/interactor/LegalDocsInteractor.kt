/*
 * Supplies the privacy policy and license agreement as title and URL pairs read from string
 * resources, and records in preferences that the user accepted them.
 */
package store.panda.client.domain.interactor

import store.panda.client.R
import store.panda.client.data.remote.model.Document as LegalDocument
import store.panda.client.data.local.PreferencesHelper
import store.panda.client.data.resources.ResourceManager

class LegalDocsInteractor(private val resourceManager: ResourceManager, private val preferencesHelper: PreferencesHelper) {

    fun getPrivacyPolicy(): LegalDocument {
        return LegalDocument(resourceManager.getString(R.string.privacy_policy_title),
                             resourceManager.getString(R.string.privacy_policy_url))
    }

    fun getLicenseAgreement(): LegalDocument {
        return LegalDocument(resourceManager.getString(R.string.license_agreement_title),
                             resourceManager.getString(R.string.license_agreement_url))
    }

    /**
     * Only writes the acceptance flag; neither getter reads it.
     */
    fun markAccepted() {
        preferencesHelper.markLegalDocsAccepted()
    }

}
