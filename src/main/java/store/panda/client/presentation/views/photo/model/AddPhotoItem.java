/*
 * Marker item of type ADD_PHOTO, and all instances compare equal.
 */
package store.panda.client.presentation.views.photo.model;

public class AddPhotoItem extends PhotoItem {

    public AddPhotoItem() {
        super(ADD_PHOTO);
    }
}
