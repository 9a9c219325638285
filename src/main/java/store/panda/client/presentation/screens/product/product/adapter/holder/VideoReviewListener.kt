/*
 * Callback for a tap on a video review's play button.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder

interface VideoReviewListener {

    fun onVideoClick(url: String, productId: String)
}
