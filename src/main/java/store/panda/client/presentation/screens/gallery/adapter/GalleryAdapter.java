/*
 * Lists a camera entry followed by photos and keeps an ordered selection of photos, capped at
 * selectionLimit. Photo clicks go through toggleSelection, which updates the selection map,
 * informs the optional SelectionListener, then renumbers every selected photo. Row updates pass
 * the PhotoItem as a payload, so the payload-aware bind refreshes only the order badge instead of
 * reloading the image.
 */
package store.panda.client.presentation.screens.gallery.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.CameraItem;
import store.panda.client.data.model.MediaItem;
import store.panda.client.data.model.PhotoItem;
import store.panda.client.presentation.screens.gallery.adapter.holder.CameraImageViewHolder;
import store.panda.client.presentation.screens.gallery.adapter.holder.ImageViewHolder;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // LinkedHashMap saves order of insertion, so selected images get sorted by clicking time
    private final LinkedHashMap<PhotoItem, Integer> selectedImages = new LinkedHashMap<>();

    private final List<MediaItem> items = new ArrayList<>();

    private final int selectionLimit;

    private SelectionListener selectionListener;
    private CameraClickListener cameraClickListener;

    public GalleryAdapter(List<PhotoItem> items, int selectionLimit, SelectionListener selectionListener, CameraClickListener cameraClickListener) {
        // The camera entry always comes first, so a photo at list index i sits at adapter position
        // i + 1.
        this.items.add(new CameraItem());
        this.items.addAll(items);
        this.selectionListener = selectionListener;
        this.cameraClickListener = cameraClickListener;
        this.selectionLimit = selectionLimit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // View type 0 builds the camera holder and 1 builds a photo holder whose taps toggle
        // selection; any other type throws.
        switch (viewType) {
            case 0:
                return new CameraImageViewHolder(layoutInflater.inflate(R.layout.item_gallery_camera, parent, false), cameraClickListener);
            case 1:
                return new ImageViewHolder(layoutInflater.inflate(R.layout.item_gallery_image, parent, false), photoItem -> toggleSelection(photoItem));
            default:
                throw new IllegalStateException("Unknown view type: " + viewType);
        }
    }

    /**
     * For example, with a limit of 3 and three photos chosen, clicking a fourth changes nothing
     * and only reports the limit.
     */
    private void toggleSelection(PhotoItem photoItem) {
        if (selectedImages.containsKey(photoItem)) {
            selectedImages.remove(photoItem);
            // The removed photo is cleared here because renumberSelection only visits photos still
            // in the map.
            refreshItemAt(items.indexOf(photoItem));
            if (selectionListener != null) {
                selectionListener.onImageDeselected(getSelectedImages(), photoItem);
            }
        } else if (getSelectedImages().size() < selectionLimit) {
            selectedImages.put(photoItem, items.indexOf(photoItem));
            if (selectionListener != null) {
                selectionListener.onImageSelected(getSelectedImages(), photoItem);
            }
        } else if (selectionListener != null) {
            selectionListener.onSelectionLimitReached(getSelectedImages(), photoItem);
        }

        // Runs on every path, so selected photos keep consecutive numbers: choosing A, B, C gives
        // 1, 2, 3, and removing B leaves A as 1 and C as 2. The callbacks above run before this
        // step.
        renumberSelection();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ((CameraImageViewHolder) holder).bind();
                break;
            case 1:
                ((ImageViewHolder) holder).bind((PhotoItem) items.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Non-empty payloads mean a partial refresh that only updates the order badges of image
        // holders; an empty list falls back to the full bind.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof PhotoItem && holder instanceof ImageViewHolder) {
                    ((ImageViewHolder) holder).updateOrderNumber((PhotoItem) payload);
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Non-photo items such as the camera entry are left untouched.
     */
    private void refreshItemAt(int index) {
        MediaItem mediaItem = items.get(index);
        if (mediaItem instanceof PhotoItem) {
            PhotoItem photoItem = (PhotoItem) mediaItem;
            photoItem.setSelected(false);
            notifyItemChanged(index, photoItem);
        }
    }

    private void renumberSelection() {

        int orderNumber = 1;
        Iterator<PhotoItem> it = selectedImages.keySet().iterator();
        while (it.hasNext()) {
            PhotoItem photoItem = it.next();
            photoItem.setOrderNumber(orderNumber);
            photoItem.setSelected(true);
            notifyItemChanged(selectedImages.get(photoItem), photoItem);
            orderNumber++;
        }
    }

    /**
     * Builds a new list of image paths in click order; it is empty when nothing is selected.
     */
    public List<String> getSelectedImages() {
        List<String> result = new ArrayList<>();
        for (PhotoItem photoItem : selectedImages.keySet()) {
            result.add(photoItem.getImage());
        }
        return result;
    }

}
