/*
 * Callbacks a viewer page raises when its image is tapped or flung downward.
 */
package store.panda.client.presentation.screens.pictureviewer

interface FullscreenImageListener {

    fun onImageClicked()

    fun onImageSwiped()

}
