/*
 * Callbacks for selection changes; each receives the selected image paths after the change, in
 * click order, plus the photo clicked.
 */
package store.panda.client.presentation.screens.gallery.adapter;

import java.util.List;

import store.panda.client.data.model.PhotoItem;

public interface SelectionListener {
    void onSelectionLimitReached(List<String> selectedImages, PhotoItem lastSelectedImage);

    void onImageSelected(List<String> selectedImages, PhotoItem lastSelectedImage);

    void onImageDeselected(List<String> selectedImages, PhotoItem lastDeselectedImage);
}
