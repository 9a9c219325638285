/*
 * Turns the callback-based ImageLoader.loadBitmap into an rx Observable. A BehaviorSubject is
 * returned, so a subscriber that arrives after delivery still gets the latest BitmapWrapper. A
 * failure ends the subject with a bare Throwable that has no message.
 */
package store.panda.client.presentation.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.support.annotation.ColorInt
import rx.Observable
import rx.subjects.BehaviorSubject

class ImageRequester(private val context: Context) {

    fun loadBitmap(url: String, @ColorInt background: Int = Color.TRANSPARENT): Observable<BitmapWrapper> {
        val subject = BehaviorSubject.create<BitmapWrapper>()

        ImageLoader.loadBitmap(context, url, background, object : BitmapCallback {
            override fun onSuccess(bitmap: Bitmap) {
                subject.onNext(BitmapWrapper(bitmap, url))
            }

            override fun onFailure() {
                subject.onError(Throwable())
            }
        })

        return subject
    }
}
