/*
 * Handles the terms screen's actions. Acceptance is saved through LegalDocsInteractor and tracked
 * before the view is told to close. Link taps fetch the matching Document and pass it to the view.
 */
package store.panda.client.presentation.screens.legalinfo

import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.interactor.LegalDocsInteractor
import store.panda.client.presentation.base.BasePresenter

class LegalInfoPresenter(private val legalDocumentsProvider: LegalDocsInteractor) : BasePresenter<LegalInfoView>() {

    fun agreeWithTerms() {
        legalDocumentsProvider.markAccepted()
        Analytics.trackWithParams(Analytics.AnalyticsAction.ACTION_AGREE_WITH_TERMS)
        view.requestDismiss()
    }

    fun openPrivacyPolicy() {
        view.openLegalDocument(legalDocumentsProvider.getPrivacyPolicy())
    }

    fun openLicenseAgreement() {
        view.openLegalDocument(legalDocumentsProvider.getLicenseAgreement())
    }
}
