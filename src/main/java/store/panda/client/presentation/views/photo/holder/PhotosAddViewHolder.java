/*
 * Holds one add-photo button and forwards its clicks to the OnPhotoAddClickListener given at
 * construction.
 */
package store.panda.client.presentation.views.photo.holder;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.views.photo.PhotosBlock;
import store.panda.client.presentation.views.photo.model.AddPhotoItem;

public class PhotosAddViewHolder extends ItemViewHolder<AddPhotoItem> {

    @BindView(R.id.imageButtonReviewAddPhoto)
    ImageButton imageButtonReviewAddPhoto;

    private final PhotosBlock.OnPhotoAddClickListener listener;

    public PhotosAddViewHolder(View itemView, PhotosBlock.OnPhotoAddClickListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(AddPhotoItem item) {
        // With a null listener no click handler is attached, so onAddClick, which calls the
        // listener without a check, is never reached.
        if (listener != null) {
            imageButtonReviewAddPhoto.setOnClickListener(this::onAddClick);
        }
    }

    private void onAddClick(View view) {
        listener.onPhotoAddClick();
    }
}
