/*
 * Passes the result of an image load into an Rx subject. A loaded bitmap is emitted wrapped with
 * its URL, and an empty result becomes an error.
 */
package store.panda.client.presentation.util

import android.graphics.Bitmap

import rx.subjects.BehaviorSubject

class BitmapLoadCallback(val subject: BehaviorSubject<BitmapWrapper>, val loader: BitmapLoader, val url: String, val radius: Int) : ImageCallback {
    override fun onEmpty() {
        subject.onError(Throwable())
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        subject.onNext(BitmapWrapper(bitmap, url))
    }
}
