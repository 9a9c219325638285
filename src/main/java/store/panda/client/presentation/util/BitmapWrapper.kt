/*
 * Pairs a Bitmap with a url string; as a data class, both fields, the private url included, count
 * in equals and hashCode.
 */
package store.panda.client.presentation.util

import android.graphics.Bitmap

data class BitmapWrapper(
        val bitmap: Bitmap,
        private val url: String
)
