/*
 * Parcelable title and text with an optional promocode.
 */
package store.panda.client.data.remote.response

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the creator this lint check expects.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class BonusMessage(
        val title: String,
        val text: String,
        val promocode: String?
) : Parcelable
