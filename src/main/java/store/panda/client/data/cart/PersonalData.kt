package store.panda.client.data.cart

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The personal-data archive: its status, and once ready its download link and how many seconds
 * it stays available.
 */
@Parcelize
data class PersonalData(val status: ArchiveStatus, val url: String?, val secondsLeft: Long?) : Parcelable
