/*
 * Turns a page of discussions into one user-facing string: a fixed empty-state text when the page
 * holds none, otherwise a formatted message carrying the total count, this page's size and the
 * discussion ids joined by commas.
 */
package store.panda.client.domain.mapping

import android.content.Context
import store.panda.client.R
import store.panda.client.data.remote.response.DiscussionPage

class DiscussionsMessageMapper(private val context: Context) : Mapper<DiscussionPage, String>() {
    override fun map(value: DiscussionPage) =
            if (value.discussions.isEmpty()) {
                context.getString(R.string.discussions_empty)
            } else {
                context.getString(
                        R.string.discussions_message,
                        value.total,
                        value.discussions.size,
                        value.discussions.joinToString(", ", transform = DiscussionIdFunction)
                )
            }
}
