/*
 * Carries the analytics events for play and close to the video player, as a Parcelable so it fits
 * in an Intent or Bundle.
 */
package store.panda.client.presentation.screens.help.videoplayer

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import store.panda.client.domain.analytics.common.AnalyticsEvent

@SuppressLint("ParcelCreator")
@Parcelize
data class VideoPlayerParams(val actionPlay: AnalyticsEvent,
                             val actionClose: AnalyticsEvent) : Parcelable
