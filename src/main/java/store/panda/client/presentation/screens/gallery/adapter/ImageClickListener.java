/*
 * Callback receiving the photo whose thumbnail was tapped, used to toggle its selection.
 */
package store.panda.client.presentation.screens.gallery.adapter;

import store.panda.client.data.model.PhotoItem;

public interface ImageClickListener {
    void onClick(PhotoItem photoItem);
}
