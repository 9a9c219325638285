/*
 * Shows a terms screen with a formatted legal text holding two tappable document links and an
 * accept button, and forwards every user action to LegalInfoPresenter. The presenter answers
 * through LegalInfoView, either finishing this activity or opening WebActivity with a document's
 * title and url. onCreate binds views, injects, then attaches the presenter, and onDestroy
 * detaches it again.
 */
package store.panda.client.presentation.screens.legalinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.remote.model.Document as LegalDocument
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.web.WebActivity
import store.panda.client.presentation.util.LegalTextFormatter

class LegalInfoActivity : BaseDaggerActivity(), LegalInfoView {

    @Inject lateinit var presenter: LegalInfoPresenter
    @Inject lateinit var legalInfoFormatter: LegalTextFormatter

    @BindView(R.id.button) lateinit var button: Button
    @BindView(R.id.text_legal_info) lateinit var textLegalInfo: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal_info)
        ButterKnife.bind(this)

        // Injection must run before attachView and buildLegalText, because reading a lateinit
        // property earlier throws.
        activityComponent().inject(this)
        presenter.attachView(this)

        // указываем, что будем "слушать ссылки"
        // и не забыть про highlight
        textLegalInfo.movementMethod = LinkMovementMethod.getInstance()
        val context = textLegalInfo.context!!
        // LinkMovementMethod paints a pressed link with highlightColor, so transparent hides that
        // box.
        textLegalInfo.highlightColor = ContextCompat.getColor(
                context,
                R.color.transparent
        )
        textLegalInfo.setBackgroundResource(R.color.transparent)
        val policiesAgreement = getString(R.string.legal_info_policies_agreement_text)
        val licenseAgreement = getString(R.string.legal_info_license_agreement_text)
        val privacyPolicy = getString(R.string.legal_info_privacy_policy_text)
        // The formatter gets the three strings, black and transparent colors, and two click
        // callbacks: the first opens the license agreement, the second the privacy policy, both
        // through the presenter.
        textLegalInfo.text = legalInfoFormatter.buildLegalText(
                policiesAgreement,
                licenseAgreement,
                privacyPolicy,
                ContextCompat.getColor(textLegalInfo.context!!, R.color.black),
                ContextCompat.getColor(textLegalInfo.context!!, R.color.transparent),
                { presenter.openLicenseAgreement() },
                { presenter.openPrivacyPolicy() }
        )

        // Acceptance is stored and tracked by the presenter, which then calls requestDismiss to
        // finish this screen.
        button.setOnClickListener { presenter.agreeWithTerms() }
    }

    override fun onBackPressed() {
        // Back closes every activity of this task's affinity rather than returning to an earlier
        // screen, so leaving without agreeing exits.
        finishAffinity()
    }


    override fun onDestroy() {
        // Detached before super so the presenter stops calling into a destroyed view.
        presenter.detachView()
        super.onDestroy()
    }

    override fun requestDismiss() {
        finish()
    }

    override fun openLegalDocument(legalDocument: LegalDocument) {
        startActivity(WebActivity.createIntent(this, legalDocument.title, legalDocument.url))
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, LegalInfoActivity::class.java)
        }

        @JvmStatic fun createStartIntent(context: Context): Intent {
            return createIntent(context)
        }
    }
}
