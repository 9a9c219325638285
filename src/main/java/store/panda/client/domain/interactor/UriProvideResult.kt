/*
 * An immutable value that pairs a Uri with a path string and is compared by both fields.
 */
package store.panda.client.domain.interactor

import android.net.Uri

data class UriProvideResult(val uri: Uri, val path: String)
