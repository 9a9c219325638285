/*
 * Shows one gallery photo with an order badge and reports taps on it to an ImageClickListener.
 * bind loads the image and installs a tap handler for the current photo. Partial refreshes call
 * only updateOrderNumber, so the image is not reloaded.
 */
package store.panda.client.presentation.screens.gallery.adapter.holder;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;

import store.panda.client.R;
import store.panda.client.data.model.PhotoItem;
import store.panda.client.presentation.screens.gallery.adapter.ImageClickListener;
import store.panda.client.presentation.util.ImageLoader;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    ImageClickListener listener;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.textViewOrderNumber)
    TextView textViewOrderNumber;

    public ImageViewHolder(View view, ImageClickListener clickListener) {
        super(view);
        ButterKnife.bind(this, view);
        listener = clickListener;
    }

    public void bind(PhotoItem photoItem) {
        // The stored value is a file path, converted to a file URI string for the loader.
        ImageLoader.loadImage(imageView, Uri.fromFile(new File(photoItem.getImage())).toString());
        imageView.setOnClickListener(view -> onImageClicked(photoItem, view));
        updateOrderNumber(photoItem);
    }

    private void onImageClicked(PhotoItem photoItem, View view) {
        listener.onClick(photoItem);
    }

    public void updateOrderNumber(PhotoItem photoItem) {
        // Unselected photos show an empty outlined oval; selected ones show their number on a
        // filled oval.
        if (!photoItem.isSelected()) {
            textViewOrderNumber.setText("");

            textViewOrderNumber.setBackground(imageView.getResources().getDrawable(R.drawable.ic_oval));
        } else {
            textViewOrderNumber.setText(String.valueOf(photoItem.getOrderNumber()));

            textViewOrderNumber.setBackground(imageView.getResources().getDrawable(R.drawable.ic_oval_filled));
        }
    }
}
