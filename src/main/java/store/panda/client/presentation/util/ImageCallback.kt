/*
 * Receives the result of an image load: a bitmap, or an optional empty-result hook.
 */
package store.panda.client.presentation.util

import android.graphics.Bitmap

interface ImageCallback {
    fun onBitmapLoaded(bitmap: Bitmap)

    fun onEmpty() {}
}
