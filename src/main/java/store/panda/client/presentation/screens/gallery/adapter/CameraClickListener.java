/*
 * Callback invoked when the camera entry's image is tapped.
 */
package store.panda.client.presentation.screens.gallery.adapter;

public interface CameraClickListener {
    void onClick();
}
