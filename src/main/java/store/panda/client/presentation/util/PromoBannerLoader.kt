/*
 * Emits a promo banner on one shared PublishSubject once its image bitmap has loaded. Only the
 * banner is passed on, not the bitmap. Subscribe through getBannerObservable before calling
 * loadBanner, because a PublishSubject does not replay earlier items.
 */
package store.panda.client.presentation.util

import android.content.Context
import android.graphics.Bitmap
import rx.Observable
import rx.subjects.PublishSubject
import store.panda.client.data.model.PromoBanner

class PromoBannerLoader(
        private val context: Context
) {

    private val bannerSubject = PublishSubject.create<PromoBanner>()

    fun loadBanner(banner: PromoBanner) {
        ImageLoader.loadBitmap(context, banner.image, object : BitmapCallback {

            override fun onSuccess(bitmap: Bitmap) {
                // After complete() has run, this emits nothing, because a completed subject drops
                // any further items.
                bannerSubject.onNext(banner)
            }
        })
    }

    fun getBannerObservable(): Observable<PromoBanner> {
        return bannerSubject
    }

    fun complete() {
        bannerSubject.onCompleted()
    }
}
