/*
 * Shows a bottom sheet of radio buttons, one per country from the CountryUserSettings passed in
 * the arguments, and lets the user submit a new choice. The fragment is a passive view. After
 * Dagger injection it attaches the presenter, which renders the list back through showCountries
 * and, on submit, drives the progress, error and close calls. A successful change goes to
 * whichever SettingsItemValueListener onAttach found, and then the sheet dismisses. The presenter
 * is attached in onActivityCreated and detached in onDestroyView, before the bound views are
 * released.
 */
package store.panda.client.presentation.screens.profile.settings.countrychooser

import android.content.Context
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import javax.inject.Inject

import store.panda.client.R
import store.panda.client.domain.analytics.Analytics
import store.panda.client.presentation.base.BaseBottomSheetFragment
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.profile.settings.CountryUserSettings
import store.panda.client.presentation.screens.profile.settings.SettingsItemValueListener
import store.panda.client.presentation.util.RadioButtonFactory
import store.panda.client.presentation.util.SnackbarHelper
import store.panda.client.presentation.views.SymmetricProgressButton

class CountryChooserBottomSheetFragment : BaseBottomSheetFragment(), CountryChooserView {
    companion object {

        /**
         * The analytics event is tracked here, when the fragment is built rather than when it is
         * shown. The settings are stored under the same key that onActivityCreated reads back.
         */
        fun newInstance(countryUserSettings: CountryUserSettings): CountryChooserBottomSheetFragment {
            val countryChooserBottomSheetFragment = CountryChooserBottomSheetFragment()
            val bundle = Bundle()
            bundle.putParcelable("country user settings", countryUserSettings)
            Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_CHANGE_PROFILE_COUNTRY)
            countryChooserBottomSheetFragment.arguments = bundle
            return countryChooserBottomSheetFragment
        }
    }

    @Inject lateinit var presenter: CountryChooserDismissiblePresenter
    @Inject lateinit var radioButtonHolderFactory: RadioButtonFactory

    private var settingsItemValueListener: SettingsItemValueListener? = null
    private lateinit var unbinder: Unbinder
    @BindView(R.id.radioGroupCountries) lateinit var radioGroupCountries: RadioGroup
    @BindView(R.id.viewClose) lateinit var viewClose: ImageView
    @BindView(R.id.viewScrollContent) lateinit var viewScrollContent: View
    @BindView(R.id.buttonChangeCountry) lateinit var buttonChangeCountry: SymmetricProgressButton
    @BindView(R.id.scrollView) lateinit var scrollView: NestedScrollView

    /**
     * The host activity takes priority over the parent fragment. If neither implements
     * SettingsItemValueListener, the field stays null and a successful change only dismisses the
     * sheet.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        when {
            context is SettingsItemValueListener -> settingsItemValueListener = context
            parentFragment is SettingsItemValueListener -> settingsItemValueListener = parentFragment as SettingsItemValueListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_country_chooser_bottom_sheet, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        presenter.attachView(this)
        viewClose.setOnClickListener { presenter.onCloseClicked() }
        // Keep the end of the list reachable above the change button
        buttonChangeCountry.post {
            val layoutParams = buttonChangeCountry.layoutParams
            if (layoutParams is CoordinatorLayout.LayoutParams) {
                viewScrollContent.setPadding(0, 0, 0,
                        buttonChangeCountry.height + layoutParams.topMargin + layoutParams.bottomMargin)
            }
        }
        // Missing arguments or missing settings throw here, so the fragment must be created
        // through newInstance.
        val settingsDataWrapper = arguments!!.getParcelable<CountryUserSettings>("country user settings")!!
        buttonChangeCountry.showLabel(getString(R.string.settings_button_choice_change))
        buttonChangeCountry.setOnButtonClickListener(View.OnClickListener {
            // checkedRadioButtonId is -1 when nothing is checked, so the click is ignored.
            // Otherwise the id is used directly as an index into the items, which lines up only
            // while each button's id equals the index given to createCountryButton.
            val checkedId = radioGroupCountries.checkedRadioButtonId
            if (checkedId >= 0) {
                presenter.changeCountry(settingsDataWrapper, settingsDataWrapper.getItems()[checkedId])
            }
        })
        presenter.showCountries(settingsDataWrapper)
    }

    override fun onDestroyView() {
        // The presenter is detached first, while the bound views are still valid, and then the
        // bindings are released.
        presenter.detachView()
        unbinder.unbind()
        super.onDestroyView()
    }

    override fun showCountries(countryUserSettings: CountryUserSettings) {
        // Buttons are appended in item order without clearing the group first. indexOfFirst gives
        // -1 when no item matches the selected code, and check(-1) clears the selection. For
        // example, codes [A, B, C] with B selected checks the button with id 1.
        val buttonMargin = resources.getDimensionPixelSize(R.dimen.country_choice_radio_button_margin)
        countryUserSettings.getItems().forEachIndexed { index, country ->
            val button = radioButtonHolderFactory.createCountryButton(index, country)
            val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(buttonMargin, 0, buttonMargin, 0)
            radioGroupCountries.addView(button, params)
        }
        radioGroupCountries.check(countryUserSettings.getItems().indexOfFirst { it.code == countryUserSettings.getSelectedCode() })
    }

    override fun onCountryChanged(settingsDataWrapper: CountryUserSettings) {
        settingsItemValueListener?.onSettingsItemValueChanged(settingsDataWrapper)
        dismiss()
    }

    override fun showProgress() {
        buttonChangeCountry.showLoading()
    }

    override fun resetChangeButton() {
        buttonChangeCountry.showLabel(getString(R.string.settings_button_choice_change))
    }

    override fun showError() {
        SnackbarHelper.showError(scrollView, getString(R.string.settings_country_choice_error))
    }

    override fun closeView() {
        dismiss()
    }
}
