/*
 * Function object returning a dispute item's discussion id, usable directly as a transform.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.DisputeItem

internal object DiscussionIdFunction : (DisputeItem) -> String {
    override fun invoke(disputeItem: DisputeItem) = disputeItem.discussion.id
}
