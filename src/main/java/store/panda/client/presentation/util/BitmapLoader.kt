/*
 * Turns the callback-based ImageLoader into an Observable of BitmapWrapper, with one new subject
 * per request.
 */
package store.panda.client.presentation.util

import android.content.Context

import rx.Observable
import rx.subjects.BehaviorSubject

class BitmapLoader(private val context: Context) {

    fun loadBitmap(url: String, radius: Int = 0): Observable<BitmapWrapper> {
        // A BehaviorSubject keeps the last bitmap, so a subscriber that arrives after the load has
        // finished still receives it.
        val subject: BehaviorSubject<BitmapWrapper> = BehaviorSubject.create()
        ImageLoader.loadBitmapWithRadius(context, url, radius, BitmapLoadCallback(subject, this, url, radius))
        return subject
    }
}
