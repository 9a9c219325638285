package store.panda.client.presentation.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.support.annotation.ColorInt

class ImageRequester(private val context: Context) {

    fun loadBitmap(url: String, @ColorInt background: Int = Color.TRANSPARENT): e.e_2<BitmapWrapper> {
        // Receives one BitmapWrapper on success. A failure becomes a bare Throwable with no
        // message, and no completion is sent.
        val subject = e.h.a_2.k<BitmapWrapper>()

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
