/*
 * Lets the user pick a country and accept legal documents before reaching the main screen.
 * onCreate builds a clickable legal text whose links call the presenter and reserves space under
 * the continue button. It then hands the intent's countries to the presenter, which calls back
 * into showData to add one radio button per country. Continue goes through ContinueClickListener
 * to the presenter, which drives the loading, error and navigation methods here.
 */
package store.panda.client.presentation.screens.countrychooser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.remote.model.Document as LegalDocument
import store.panda.client.data.remote.response.CountriesData
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.main.MainActivity
import store.panda.client.presentation.screens.web.WebActivity
import store.panda.client.presentation.util.LegalTextFormatter
import store.panda.client.presentation.util.RadioButtonFactory
import store.panda.client.presentation.util.SnackbarHelper
import store.panda.client.presentation.util.MainTab
import store.panda.client.presentation.views.SymmetricProgressButton

class CountryChooserActivity : BaseDaggerActivity(), CountryChooserView {

    companion object {

        /**
         * The intent extra key for the Parcelable CountriesData that onCreate reads back.
         */
        private const val ARG_COUNTRY_DATA = "countries_data"

        @JvmStatic
        fun createStartIntent(context: Context, countriesData: CountriesData): Intent = Intent(context, CountryChooserActivity::class.java)
                .putExtra(ARG_COUNTRY_DATA, countriesData)
    }

    @BindView(R.id.textViewDocs)
    lateinit var textViewDocs: TextView
    @BindView(R.id.buttonContinue)
    lateinit var buttonContinue: SymmetricProgressButton
    @BindView(R.id.radioGroupCountries)
    lateinit var radioGroupCountries: RadioGroup
    @BindView(R.id.scrollView)
    lateinit var scrollView: NestedScrollView
    @BindView(R.id.viewScrollContent)
    lateinit var viewScrollContent: View

    @Inject
    lateinit var presenter: CountryChooserPresenter

    @Inject
    lateinit var radioButtonHolderFactory: RadioButtonFactory

    @Inject
    lateinit var legalInfoFormatter: LegalTextFormatter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_country_chooser)
        // Injection must come before presenter is used, and ButterKnife.bind must come before any
        // bound view is touched, so these three lines keep this order.
        activityComponent().inject(this)
        ButterKnife.bind(this)
        presenter.attachView(this)

        // LinkMovementMethod lets taps on the ClickableSpans in the legal text reach their
        // callbacks. A transparent highlight hides the tap highlight.
        textViewDocs.movementMethod = LinkMovementMethod.getInstance()
        val ctx = textViewDocs.context!!
        textViewDocs.highlightColor = ContextCompat.getColor(ctx, R.color.transparent)
        textViewDocs.setBackgroundResource(R.color.transparent)

        val textPrefix = getString(R.string.country_choice_policies_agreement_text)
        val textFirst = getString(R.string.country_choice_license_agreement_text)
        val textSecond = getString(R.string.country_choice_privacy_policy_text)
        val colorWhite = ContextCompat.getColor(ctx, R.color.black)
        val colorTransparent = ContextCompat.getColor(ctx, R.color.transparent)

        // The last two arguments are callbacks for the document links. The one passed first opens
        // the license agreement and the one passed second opens the privacy policy.
        textViewDocs.text = legalInfoFormatter.buildLegalText(
            textPrefix,
            textFirst,
            textSecond,
            colorWhite,
            colorTransparent,
            { presenter.openLegalDocumentSecond() },
            { presenter.openLegalDocumentFirst() })

        // post runs after layout, when the button's height is known. The bottom padding equals its
        // height plus its top and bottom margins. For example, 48 + 16 + 16 gives 80 px.
        buttonContinue.post {
            val lp = buttonContinue.layoutParams
            (lp as? ViewGroup.MarginLayoutParams)?.let {
                viewScrollContent.setPadding(0, 0, 0, buttonContinue.height + it.topMargin + it.bottomMargin)
            }
        }

        val countriesData = intent.getParcelableExtra<CountriesData>(ARG_COUNTRY_DATA)
        val textContinue = getString(R.string.country_choice_continue)
        buttonContinue.showLabel(textContinue)
        buttonContinue.setOnButtonClickListener(ContinueClickListener(countriesData, this))

        // The presenter only passes the data back to showData, so the radio buttons exist before
        // the user can press continue.
        presenter.displayCountries(countriesData)
    }

    override fun onBackPressed() {
        // finishAffinity also closes the activities below this one in the task, so back leaves the
        // flow instead of returning past this choice.
        finishAffinity()
    }

    override fun onDestroy() {
        // The view is detached before super.onDestroy, so the presenter stops calling into it.
        presenter.detachView()
        super.onDestroy()
    }

    override fun showData(countriesData: CountriesData) {
        // Each button gets this margin on its left and right, zero on top and bottom, and spans
        // the group's full width.
        val margin = resources.getDimensionPixelSize(R.dimen.country_choice_radio_button_margin)
        countriesData.countries.forEachIndexed { index, country ->
            val button = radioButtonHolderFactory.createCountryButton(index, country)
            val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(margin, 0, margin, 0)
            radioGroupCountries.addView(button, params)
        }

        // With no matching code this is -1, and RadioGroup.check(-1) clears the selection. check
        // takes a view id, so this selects a button only when its id equals its index, as
        // ContinueClickListener also relies on. For codes [A, B, C] and country B, index 1 is
        // checked.
        val checkedCountryIndex = countriesData.countries.indexOfFirst { it.code == countriesData.country }
        radioGroupCountries.check(checkedCountryIndex)
    }

    override fun startLoading() {
        buttonContinue.showLoading()
    }

    override fun finishLoading() {
        // This restores the label that onCreate first showed, replacing the progress state set by
        // startLoading.
        buttonContinue.showLabel(getString(R.string.country_choice_continue))
    }

    override fun showError() {
        SnackbarHelper.showSnackbar(scrollView, getString(R.string.settings_country_choice_error))
    }

    override fun openMainScreen() {
        startActivity(MainActivity.createStartIntentNewTask(this, MainTab.TAB_CATALOG))
    }

    override fun openLegalDocument(legalDocument: LegalDocument) {
        startActivity(WebActivity.createIntent(this, legalDocument.title, legalDocument.url))
    }

    /**
     * Styles only the first occurrence of doc. For text "Accept Terms" and doc "Terms", the span
     * covers 7 to 12. If doc is absent, indexOf gives -1 and nothing is set.
     */
    fun SpannableString.setOnClickListener(doc: String, callback: () -> Unit) {
        val licenseContentStart = indexOf(doc)
        val licenseIndex = licenseContentStart + doc.length
        if (licenseContentStart >= 0) {
            setSpan(object : ClickableSpan() {

                override fun onClick(widget: View) {
                    callback()
                }

                // This overrides the default link styling without calling super, so there is no
                // underline or link color, only a transparent background. The ForegroundColorSpan
                // below supplies the color.
                override fun updateDrawState(ds: TextPaint) {
                    ds.bgColor = ContextCompat.getColor(this@CountryChooserActivity, R.color.transparent)
                }

            }, licenseContentStart, licenseIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            setSpan(ForegroundColorSpan(ContextCompat.getColor(this@CountryChooserActivity, R.color.black)), licenseContentStart, licenseIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
