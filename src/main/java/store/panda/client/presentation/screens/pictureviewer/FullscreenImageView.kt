/*
 * Screen operations a presenter drives for the image viewer: filling the pages, setting the title,
 * sharing, enabling share and toggling fullscreen.
 */
package store.panda.client.presentation.screens.pictureviewer

import store.panda.client.presentation.base.BaseView

interface FullscreenImageView : BaseView {

    fun switchFullscreenMode()

    fun share(photo: String)

    fun showPhotos(position: Int, photos: List<String>)

    fun showTitle(title: String)

    fun enableShareButton(enabled: Boolean)

}
