/*
 * Immutable video review entry with preview and author images, URL, duration text and creation
 * date.
 */
package store.panda.client.data.model

import java.util.Date

data class VideoReview(
        val previewImage: String,
        val url: String,
        val duration: String,
        val authorFullName: String,
        val authorImage: String,
        val createdDate: Date)
