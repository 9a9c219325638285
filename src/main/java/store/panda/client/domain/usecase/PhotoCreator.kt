/*
 * Creates an empty, timestamp-named JPEG file in the app's external pictures folder. It returns a
 * FileProvider content URI for the file along with the file's absolute path. Any failure is logged
 * as a warning and yields null.
 */
package store.panda.client.domain.usecase

import android.content.Context
import android.os.Environment
import android.support.v4.content.FileProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class PhotoCreator(private val context: Context) {

    fun createPhotoFile(): UriProvideResult? {
        return try {
            buildPhotoResult()
        } catch (error: Throwable) {
            Timber.w(error)
            null
        }
    }

    @Throws(IOException::class)
    private fun buildPhotoResult(): UriProvideResult? {
        val file = createImageFile()
        return if (file != null && file.exists()) {
            // The authority is the package name plus ".fileprovider", and it must match a provider
            // declared for the app or getUriForFile throws.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            UriProvideResult(uri, file.absolutePath)
        } else null
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds random characters after the prefix, so two photos taken in the same
        // second still get distinct files.
        return File.createTempFile(String.format("JPEG_%s_", timeStamp), ".jpg", storageDir)
    }

}
