/*
 * Builds the radio-button views for the country, language and currency choice lists. All of them
 * share one tint, resolved once from the platinum and tangerine color resources. Country and
 * language entries are plain AppCompatRadioButtons styled with SettingRadioButton. Currency
 * entries are inflated rows: the row's click listener selects the button by asking the RadioGroup
 * to check the button's id.
 */
package store.panda.client.presentation.util

import android.content.Context
import android.content.res.ColorStateList
import android.support.v4.content.ContextCompat
import android.support.v4.widget.CompoundButtonCompat
import android.support.v7.widget.AppCompatRadioButton
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import store.panda.client.R
import store.panda.client.data.model.Country
import store.panda.client.data.model.Currency
import store.panda.client.data.cart.Language

class RadioButtonFactory(private val context: Context) {
    /**
     * State specs are matched in order, so the first entry (not checked) gives the platinum color
     * and the second (checked) gives tangerine.
     */
    private val colorStates: ColorStateList = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(ContextCompat.getColor(context, R.color.platinum), ContextCompat.getColor(context, R.color.tangerine)))

    /**
     * The id comes from the caller and should be unique within the RadioGroup, since the group
     * selects and tracks buttons by id.
     */
    fun createCountryButton(id: Int, country: Country): View = AppCompatRadioButton(ContextThemeWrapper(context, R.style.SettingRadioButton)).apply {
        this.id = id
        text = country.title
        CompoundButtonCompat.setButtonTintList(this, colorStates)
    }

    fun createLanguageButton(id: Int, language: Language): View = AppCompatRadioButton(ContextThemeWrapper(context, R.style.SettingRadioButton)).apply {
        this.id = id
        text = language.title
        CompoundButtonCompat.setButtonTintList(this, colorStates)
    }

    fun createCurrencyView(id: Int, currency: Currency, radioGroup: RadioGroup): View {
        // The view is inflated with no parent, so any layout_ attributes on the layout's root
        // element are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.view_custom_radiobutton, null)
        view.findViewById<TextView>(R.id.textViewTitle).text = currency.code
        view.findViewById<TextView>(R.id.textViewSubtitle).text = currency.title
        view.findViewById<RadioButton>(R.id.radioButton).apply {
            this.id = id
            // With the button not clickable, taps fall through to the row's listener, which does
            // the checking through the RadioGroup.
            this.isClickable = false
        }
        view.setOnClickListener(CheckOnClickListener(currency, id, radioGroup))
        return view
    }

    private class CheckOnClickListener(private val currency: Currency, private val id: Int, private val radioGroup: RadioGroup) : View.OnClickListener {
        override fun onClick(view: View) {
            // Checks by the id given to the inner RadioButton in createCurrencyView, so the
            // group's checked id matches that row.
            radioGroup.check(id)
        }

    }
}
