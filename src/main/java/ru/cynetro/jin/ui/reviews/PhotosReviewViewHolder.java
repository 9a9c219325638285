/*
 * Binds one photo cell in a review photo list: it loads the image with a camera placeholder, shows
 * or hides the close icon, and forwards taps on the photo or on the close icon to a listener, each
 * tagged with that photo's URL.
 */
package ru.cynetro.jin.ui.reviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.util.ImageLoader;

import store.panda.client.R;

public class PhotosReviewViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageViewReviewPhoto)
    ImageView imageViewReviewPhoto;
    @BindView(R.id.imageViewClose)
    ImageView imageViewClose;

    /**
     * May be null; bind then attaches no click handlers, so the cell only displays.
     */
    OnPhotoClickListener photoClickListener;

    public PhotosReviewViewHolder(View holder, OnPhotoClickListener onPhotoClick) {
        super(holder);
        ButterKnife.bind(this, holder);
        photoClickListener = onPhotoClick;
    }

    /**
     * The showImage flag controls only the close icon, not the photo. INVISIBLE keeps the icon's
     * space in the layout, so the cell size stays the same either way.
     */
    public void bind(String imageUrl, boolean showImage) {
        ImageLoader.loadImageWithPlaceholder(imageViewReviewPhoto, imageUrl, 4, R.drawable.ic_camera);
        imageViewClose.setVisibility(showImage ? View.VISIBLE : View.INVISIBLE);
        if (photoClickListener != null) {
            // Handlers are set again on every bind so a recycled holder reports the URL it now
            // shows, not an earlier one.
            imageViewReviewPhoto.setOnClickListener(view -> photoClickListener.onPhotoClick(imageUrl));
            imageViewClose.setOnClickListener(view -> photoClickListener.onClosePhotoClick(imageUrl));
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(String imageUrl);

        void onClosePhotoClick(String imageUrl);
    }
}
