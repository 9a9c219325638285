package store.panda.client.presentation.screens.help.help.details

/**
 * Taps on the media blocks of a help page.
 */
interface ContentActionListener {
    fun onImageClick(imageUrl: String)

    fun onVideoClick(video: String)
}
