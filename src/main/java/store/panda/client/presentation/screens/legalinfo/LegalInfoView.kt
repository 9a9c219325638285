/*
 * Contract the presenter uses to close the terms screen or show a chosen document.
 */
package store.panda.client.presentation.screens.legalinfo

import store.panda.client.data.remote.model.Document as LegalDocument
import store.panda.client.presentation.base.BaseView

interface LegalInfoView : BaseView {
    fun requestDismiss()

    fun openLegalDocument(legalDocument: LegalDocument)
}
