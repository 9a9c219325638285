package store.panda.client.data.cart

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The server's text about requesting the personal-data archive.
 */
@Parcelize
data class PersonalDataRequestMessage(val text: String) : Parcelable
