/*
 * Shows a read-only list of review photos built from plain url strings, using one caller-chosen
 * layout and a PhotosViewHolder for every item. Items are always non-closable PhotoViewEntity
 * objects, and binding is left to the ListAdapter base class because onBindViewHolder is not
 * overridden here.
 */
package store.panda.client.presentation.views.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.base.ListAdapter;
import store.panda.client.presentation.screens.reviews.ReviewActionCallback;
import store.panda.client.presentation.views.photo.holder.PhotosViewHolder;
import store.panda.client.presentation.views.photo.model.PhotoItem;
import store.panda.client.presentation.views.photo.model.PhotoViewEntity;

/**
 * Simple adapter for displaying review photos.
 */
public class SimplePhotosAdapter extends ListAdapter {

    private final int itemLayoutId;
    private final ReviewActionCallback reviewsListener;
    private PhotosViewHolder.PhotoActionListener photoListener;

    public SimplePhotosAdapter(PhotosViewHolder.PhotoActionListener photoListener, int itemLayoutId) {
        // Delegates with a null review callback, which PhotosViewHolder passes on to the image
        // loader in bind.
        this(photoListener, null, itemLayoutId);
    }

    public SimplePhotosAdapter(PhotosViewHolder.PhotoActionListener photoListener, ReviewActionCallback reviewsListener, int itemLayoutId) {
        this.photoListener = photoListener;
        this.itemLayoutId = itemLayoutId;
        this.reviewsListener = reviewsListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every item is a photo.
        View photoView = LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutId, parent, false);
        return new PhotosViewHolder(photoView, photoListener, reviewsListener);
    }

    public void setPhotos(List<String> photos) {
        // A null input list stays null for setItems rather than becoming empty, and each url
        // becomes a non-closable entity.
        List<PhotoItem> photoEntities = null;
        if (photos != null) {
            photoEntities = new ArrayList<>();
            for (String url : photos) {
                photoEntities.add(new PhotoViewEntity(url, false));
            }
        }
        setItems(photoEntities);
    }
}
