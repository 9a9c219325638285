/*
 * Presenter for the fullscreen picture viewer. It forwards the photo list, fullscreen toggles,
 * page titles and share requests to the attached FullscreenImageView. Every method uses view, so
 * each must be called while a view is attached.
 */
package store.panda.client.presentation.screens.pictureviewer

import rx.Observable
import rx.functions.Action1

import store.panda.client.presentation.base.BasePresenter

import java.util.Locale
import java.util.concurrent.TimeUnit

class FullScreenImageViewPresenter : BasePresenter<FullscreenImageView>() {

    fun showPhotos(position: Int, photos: MutableList<String>) {
        view.showPhotos(position, photos)
    }

    fun toggleFullscreen() {
        view.switchFullscreenMode()
    }

    fun showPageTitle(index: Int, outOf: String, total: Int) {
        // The index is zero-based. For example, index 0, outOf "of" and total 5 give "1 of 5", and
        // the English locale keeps the digits Western.
        val title = String.format(Locale.ENGLISH, "%d %s %d", index + 1, outOf, total)
        view.showTitle(title)
    }

    fun shareImage(photo: String) {
        // The share button stays disabled for the delay, so taps during that second cannot start
        // further shares.
        view.enableShareButton(false)
        // Re-enables the share button one second later
        subscribe(Observable.just(true).delay(1, TimeUnit.SECONDS), object : Action1<Boolean> {
            override fun call(aBoolean: Boolean?) {
                onShareEnabled(aBoolean!!)
            }

            fun onShareEnabled(isEnabled: Boolean) {
                view.enableShareButton(isEnabled)
            }
        })
        view.share(photo)
    }
}
