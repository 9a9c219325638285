/*
 * Pairs a Uri with a path string as one returned value.
 */
package store.panda.client.domain.usecase

import android.net.Uri

data class UriProvideResult(val uri: Uri, val path: String)
