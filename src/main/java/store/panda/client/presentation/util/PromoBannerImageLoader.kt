/*
 * Preloads promo banner images and emits each banner through one shared subject only after its
 * image has loaded.
 */
package store.panda.client.presentation.util

import android.content.Context
import android.graphics.Bitmap

import rx.Observable
import rx.subjects.BehaviorSubject

import store.panda.client.data.model.PromoBanner

class PromoBannerImageLoader(private val context: Context) {

    /**
     * Shared by every loadPromoBanner call. As a BehaviorSubject, it gives a new subscriber the
     * banner that was emitted most recently.
     */
    private val publishSubject: BehaviorSubject<PromoBanner>

    init {
        publishSubject = BehaviorSubject.create()
    }

    fun getPromoBanners(): Observable<PromoBanner> = publishSubject

    fun loadPromoBanner(promoBanner: PromoBanner) {
        // onEmpty keeps the interface's default implementation
        ImageLoader.loadBitmap(context, promoBanner.image, object : ImageCallback {
            override fun onBitmapLoaded(bitmap: Bitmap) {
                publishSubject.onNext(promoBanner)
            }
        })
    }

    /**
     * After completion, the subject ignores banners that loads still in progress try to emit.
     */
    fun complete() {
        publishSubject.onCompleted()
    }
}
