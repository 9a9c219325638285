/*
 * Shows a row of review photos mixed with "add photo" buttons, and gives each photo holder the
 * upload progress stream that UploadManager exposes for its local url. Every change (setMaxPhotos,
 * addPhoto, addClosablePhoto) ends with adjustAddButtons, which rebalances the add buttons against
 * maxPhotos and capacity using the current photo count. Removing photos and matching add buttons
 * both depend on item equality: photo entities match by url, and every AddPhotoItem equals every
 * other. getPhotoUrls and getRemoteUrls read the remote urls that photo holders write back when an
 * upload completes.
 */
package store.panda.client.presentation.views.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.base.ListAdapter;
import store.panda.client.presentation.screens.discussions.create.upload.UploadManager;
import store.panda.client.presentation.views.photo.holder.PhotosAddViewHolder;
import store.panda.client.presentation.views.photo.holder.PhotosViewHolder;
import store.panda.client.presentation.views.photo.model.AddPhotoItem;
import store.panda.client.presentation.views.photo.model.PhotoItem;
import store.panda.client.presentation.views.photo.model.PhotoViewEntity;

/**
 * Adapter for displaying review photos uploaded and yet to be uploaded.
 */
public class PhotosAdapter extends ListAdapter<PhotoItem> {

    private final PhotosViewHolder.PhotoActionListener photoListener;
    private final PhotosBlock.OnPhotoAddClickListener addListener;

    /**
     * Maximum number of photos that can be attached.
     */
    private int maxPhotos;

    /**
     * Maximum number of items in the adapter, including added and add photo buttons.
     */
    private final int capacity;

    /**
     * Supplies the per-url progress subject handed to each photo holder when it is bound.
     */
    private final UploadManager uploadTracker;

    public PhotosAdapter(PhotosBlock.OnPhotoAddClickListener addListener, PhotosViewHolder.PhotoActionListener photoListener,
                         int capacity, UploadManager uploadTracker) {
        this.photoListener = photoListener;
        this.addListener = addListener;
        this.capacity = capacity;
        this.uploadTracker = uploadTracker;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder;
        // Values come from getItemViewType, which returns each item's own type, so only PHOTO and
        // ADD_PHOTO are expected and anything else throws.
        switch (viewType) {
            case PhotoItem.PHOTO:
                View photoView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_review_photo, parent, false);
                viewHolder = new PhotosViewHolder(photoView, photoListener);
                break;
            case PhotoItem.ADD_PHOTO:
                View addPhotoView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_review_add_photo, parent, false);
                viewHolder = new PhotosAddViewHolder(addPhotoView, addListener);
                break;
            default:
                throw new IllegalStateException("Unknown view type: " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        PhotoItem photoItem = getItems().get(position);
        // Photo items get the upload-aware bind with the progress subject for their local url, and
        // add buttons fall through to the base class binding.
        switch (photoItem.getType()) {
            case PhotoItem.PHOTO:
                ((PhotosViewHolder) holder).bindUpload((PhotoViewEntity) photoItem,
                        uploadTracker.observeProgress(((PhotoViewEntity) photoItem).getUrl()));
                break;
            default:
                super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).getType();
    }

    public void setMaxPhotos(int maxPhotos) {
        this.maxPhotos = maxPhotos;
        adjustAddButtons();
    }

    /**
     * Removes the photo with the given url from the list.
     *
     * @param imageUrl Url of the photo.
     */
    public void addPhoto(String imageUrl) {
        // A fresh entity is enough to find the target because PhotoViewEntity equality compares
        // only url, and closable plays no part.
        removeItem(new PhotoViewEntity(imageUrl, false));
        adjustAddButtons();
    }

    public void addClosablePhoto(String imageUrl) {
        // The new AddPhotoItem stands for whichever add button equals it, which is any of them
        // because PhotoItem equality compares type only.
        addItemBefore(new PhotoViewEntity(imageUrl, true), new AddPhotoItem());
        adjustAddButtons();
    }

    public List<String> getPhotoUrls() {
        // Uploaded photos report their remote url and the rest report their local one, so the list
        // size counts every photo, uploaded or not.
        List<String> urls = new ArrayList<>();
        for (PhotoItem photo : getItems()) {
            if (photo instanceof PhotoViewEntity) {
                PhotoViewEntity viewEntity = (PhotoViewEntity) photo;
                if (viewEntity.getRemoteUrl() != null) {
                    urls.add(viewEntity.getRemoteUrl());
                } else {
                    urls.add(viewEntity.getUrl());
                }
            }
        }
        return urls;
    }

    /**
     * Includes only photos whose upload completed and whose holder therefore set a remote url, so
     * pending and failed uploads are left out.
     */
    public List<String> getRemoteUrls() {
        List<String> urls = new ArrayList<>();
        for (PhotoItem photo : getItems()) {
            if (photo instanceof PhotoViewEntity) {
                PhotoViewEntity viewEntity = (PhotoViewEntity) photo;
                if (viewEntity.getRemoteUrl() != null) {
                    urls.add(viewEntity.getRemoteUrl());
                }
            }
        }
        return urls;
    }

    /**
     * Returns number of 'Add Photos' items.
     */
    private int countAddItems() {
        List<PhotoItem> photos = new ArrayList<>();
        for (PhotoItem photo : getItems()) {
            if (photo instanceof AddPhotoItem) {
                photos.add(photo);
            }
        }
        return photos.size();
    }

    /**
     * Makes sure that number of 'Add Photo' buttons corresponds to maxPhotos limit.
     */
    private void adjustAddButtons() {
        if (maxPhotos > 0) {
            // Example: maxPhotos 5, two photos and one add button give max(3, 1) - 1 = 2, so two
            // buttons are added if capacity allows. With three photos and maxPhotos 3 the result
            // is max(0, 1) - 1 = 0, so one button remains whenever a limit is set.
            int toAdd = Math.max(maxPhotos - getPhotoUrls().size(), 1) - countAddItems();
            // drop add buttons while the list exceeds its capacity
            while (getItemCount() > capacity && countAddItems() > 0) {
                removeItem(new AddPhotoItem());
            }
            // A negative toAdd removes that many surplus buttons, one per step.
            for (int i = toAdd; i < 0; i++) {
                removeItem(new AddPhotoItem());
            }
            // Stops early at capacity, so fewer than toAdd buttons may be added.
            for (int i = toAdd; i > 0 && getItemCount() < capacity; i--) {
                addItem(new AddPhotoItem());
            }
        } else {
            // Each removal matches any add button by type, so every pass drops one until none
            // remain.
            while (countAddItems() > 0) {
                removeItem(new AddPhotoItem());
            }
        }
    }
}
