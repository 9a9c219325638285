/*
 * Handles the continue button on the country chooser. It reads the checked radio button id and,
 * when one is checked, uses that id as an index into countries to pick the country for the
 * presenter.
 */
package store.panda.client.presentation.screens.countrychooser

import android.view.View
import store.panda.client.data.remote.response.CountriesData

internal class ContinueClickListener(private val countriesData: CountriesData, private val activity: CountryChooserActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val id = activity.radioGroupCountries.checkedRadioButtonId
        if (id >= 0) {
            activity.presenter.selectCountry(countriesData.countries[id])
        }
    }
}
