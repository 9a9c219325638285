/*
 * Shows a bottom sheet where the user picks a currency from a radio list and submits it.
 * newInstance stores the CurrencyUserSettings in the arguments. onActivityCreated injects
 * dependencies, attaches the presenter and asks it to show the currencies, which calls back into
 * showCurrencies. The change button reads the checked index and hands the matching item to the
 * presenter. The presenter then drives showProgress and either onCurrencyChanged/closeView or
 * resetChangeButton plus showError. A successful change is reported to the
 * SettingsItemValueListener found in onAttach.
 */
package store.panda.client.presentation.screens.profile.settings.currencychooser

import android.content.Context
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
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
import store.panda.client.presentation.screens.profile.settings.CurrencyUserSettings
import store.panda.client.presentation.screens.profile.settings.SettingsItemValueListener
import store.panda.client.presentation.util.RadioButtonFactory
import store.panda.client.presentation.util.SnackbarHelper
import store.panda.client.presentation.views.SymmetricProgressButton

class CurrencyChooserBottomSheetFragment: BaseBottomSheetFragment(), CurrencyChooserView {

    /**
     * Stays null when neither the host activity nor the parent fragment implements the listener;
     * onCurrencyChanged then only dismisses.
     */
    private var settingsItemListener: SettingsItemValueListener? = null

    @Inject
    lateinit var presenter: CurrencyChooserDismissiblePresenter

    @BindView(R.id.radioGroupCurrencies) lateinit var radioGroupCurrencies: RadioGroup
    @BindView(R.id.buttonChangeCurrency) lateinit var buttonChangeCurrency: SymmetricProgressButton
    @BindView(R.id.coordinatorLayout) lateinit var container: View
    @BindView(R.id.viewScrollContent) lateinit var viewScrollContent: View

    @BindView(R.id.viewClose) lateinit var viewClose: ImageView

    @Inject
    lateinit var radioButtonHolderFactory: RadioButtonFactory

    private lateinit var unbinder: Unbinder

    /**
     * The activity is checked first, so if both the activity and the parent fragment implement the
     * listener, the activity receives the changes.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)

        if (context is SettingsItemValueListener) {
            settingsItemListener = context
        } else if (parentFragment is SettingsItemValueListener) {
            settingsItemListener = parentFragment as SettingsItemValueListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_currency_chooser_bottom_sheet, container, false)
        // Kept so onDestroyView can release the bound view references.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Injection must come before attachView and before any use of presenter or
     * radioButtonHolderFactory. The cast throws if the host activity is not a BaseDaggerActivity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        presenter.attachView(this)

        viewClose.setOnClickListener { presenter.onCloseClicked() }

        // Keep the scrollable content clear of the floating change button
        buttonChangeCurrency.post {
            val layoutParams = buttonChangeCurrency.layoutParams
            if (layoutParams is CoordinatorLayout.LayoutParams) {
                // The button height is only known after layout, hence the post. For example, a 48
                // px tall button with a 16 px top margin and an 8 px bottom margin gives 72 px of
                // bottom padding.
                viewScrollContent.setPadding(0, 0, 0, buttonChangeCurrency.height + layoutParams.topMargin + layoutParams.bottomMargin)
            }
        }

        // Throws if the fragment was not created through newInstance, since both the arguments and
        // the parcelable are asserted non-null.
        val data = arguments!!.getParcelable<CurrencyUserSettings>(CURRENCY_DATA_ARGUMENT_KEY)!!

        buttonChangeCurrency.showLabel(getString(R.string.settings_button_choice_change))
        // The listener captures this settings object; the presenter later updates its selected
        // code in place.
        buttonChangeCurrency.setOnButtonClickListener(ButtonClickListener(data, this))
        presenter.showCurrencies(data)
    }

    override fun onDestroyView() {
        presenter.detachView()
        unbinder.unbind()
        super.onDestroyView()
    }

    companion object {
        private const val CURRENCY_DATA_ARGUMENT_KEY = "currency user settings"

        /**
         * The analytics event is tracked when the fragment is constructed, not when it is shown.
         */
        fun newInstance(data: CurrencyUserSettings): CurrencyChooserBottomSheetFragment {
            val fragment = CurrencyChooserBottomSheetFragment()

            val args = Bundle()
            args.putParcelable(CURRENCY_DATA_ARGUMENT_KEY, data)
            Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_CHANGE_PROFILE_CURRENCY)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The group is rebuilt from scratch on each call, so repeated calls do not duplicate buttons.
     */
    override fun showCurrencies(currencyUserSettings: CurrencyUserSettings) {
        radioGroupCurrencies.removeAllViews()
        var i = 0
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.currency_choice_radio_button_margin)

        for (item in currencyUserSettings.getItems()) {
            // The counter is passed as each button's position; ButtonClickListener later uses the
            // checked id as an index into getItems, so ids must follow this order.
            val radioButton = radioButtonHolderFactory.createCurrencyView(i, item, radioGroupCurrencies)
            val layoutParams = RadioGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0)
            radioGroupCurrencies.addView(radioButton, layoutParams)
            i++
        }
        // -1 clears the selection when the selected code is not among the items
        radioGroupCurrencies.check(currencyUserSettings.getItems().indexOfFirst { it.code == currencyUserSettings.getSelectedCode() })
    }

    /**
     * The listener is notified before dismiss, while the fragment is still attached.
     */
    override fun onCurrencyChanged(currencyUserSettings: CurrencyUserSettings) {
        settingsItemListener?.onSettingsItemValueChanged(currencyUserSettings)
        dismiss()
    }

    override fun showProgress() {
        buttonChangeCurrency.showLoading()
    }

    /**
     * Restores the label that showLoading replaced, so the button can be pressed again after a
     * failure.
     */
    override fun resetChangeButton() {
        buttonChangeCurrency.showLabel(getString(R.string.settings_button_choice_change))
    }

    override fun showError() {
        SnackbarHelper.show(container, getString(R.string.settings_currency_choice_error))
    }

    override fun closeView() {
        dismiss()
    }

    /**
     * A nested rather than inner class, so it reaches the fragment's views and presenter only
     * through the explicit fragment reference.
     */
    private class ButtonClickListener(private val data: CurrencyUserSettings,
                                      private val fragment: CurrencyChooserBottomSheetFragment):
            View.OnClickListener {
        override fun onClick(v: View) {
            // The checked radio button id is the index of its currency
            val checkedRadioButtonId = fragment.radioGroupCurrencies.checkedRadioButtonId
            // A negative id means nothing is checked, so the click is ignored and no request is
            // sent.
            if (checkedRadioButtonId >= 0) {
                fragment.presenter.changeCurrency(data, data.getItems()[checkedRadioButtonId])
            }
        }
    }
}
