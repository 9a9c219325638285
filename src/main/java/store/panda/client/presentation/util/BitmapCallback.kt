/*
 * Result callback for asynchronous bitmap loads; onFailure has an empty default, so implementers
 * may ignore failures.
 */
package store.panda.client.presentation.util

import android.graphics.Bitmap

interface BitmapCallback {

    fun onSuccess(bitmap: Bitmap)

    fun onFailure() {}
}
