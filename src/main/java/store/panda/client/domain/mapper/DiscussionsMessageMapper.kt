/*
 * Builds a display message for a page of discussions from string resources.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper

import store.panda.client.R
import store.panda.client.data.resources.ResourceManager
import store.panda.client.data.remote.response.DiscussionPage as DiscussionList

class DiscussionsMessageMapper(private val resourceManager: ResourceManager) :
    Mapper<DiscussionList, String>() {

    override fun map(value: DiscussionList) = if (value.discussions.isEmpty()) {
        resourceManager.getString(R.string.discussions_empty)
    } else {
        // Two discussions with ids a and b give the text a, b, passed after the overall total and
        // the page's count.
        val ids = value.discussions.joinToString(", ") { it.discussion.id }
        resourceManager.getString(R.string.discussions_message, value.total, value.discussions.size, ids)
    }

}
