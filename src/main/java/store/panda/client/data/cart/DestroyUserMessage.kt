package store.panda.client.data.cart

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import store.panda.client.presentation.screens.aboutapp.AppInfoAction

/**
 * The server's warning shown before the account is deleted.
 */
@Parcelize
data class DestroyUserMessage(val text: String) : Parcelable, AppInfoAction
