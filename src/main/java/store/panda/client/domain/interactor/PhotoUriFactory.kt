/*
 * Creates an empty JPEG file in the app's external Pictures directory and returns it as a
 * FileProvider content Uri together with its absolute path. Any exception along the way is logged
 * with Timber and turned into a null result.
 */
package store.panda.client.domain.interactor

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.support.v4.content.FileProvider
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PhotoUriFactory(private val context: Context) {

    fun createPhotoInfo(): UriProvideResult? {
        return try {
            buildPhotoInfo()
        } catch (t: Throwable) {
            Timber.e(t)
            null
        }
    }

    private fun buildPhotoInfo(): UriProvideResult? {
        val photoFile = createTempImageFile()
        return if (photoFile != null && photoFile.exists()) {
            // The authority must match a declared FileProvider named packageName.fileprovider;
            // otherwise getUriForFile throws and createPhotoInfo returns null.
            val uri: Uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", photoFile)
            UriProvideResult(uri, photoFile.absolutePath)
        } else {
            null
        }
    }

    private fun createTempImageFile(): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val imageFileName = "JPEG_" + String.format("%s_", timeStamp)
        // createTempFile adds a random part after the timestamp prefix, so two calls in the same
        // second still get different files. With a null storageDir it falls back to the system
        // temp directory.
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        )
    }
}
