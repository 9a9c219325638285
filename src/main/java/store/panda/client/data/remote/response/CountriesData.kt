package store.panda.client.data.remote.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import store.panda.client.data.model.Country

/**
 * The countries the shop delivers to and the code of the one detected for the user.
 */
@Parcelize
data class CountriesData(
        val countries: List<Country>,
        val country: String?
) : Parcelable
