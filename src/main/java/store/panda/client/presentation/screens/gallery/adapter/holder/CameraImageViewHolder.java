/*
 * Holds the camera entry's view and forwards taps on its image to the CameraClickListener supplied
 * by the adapter. The constructor fills imageView through ButterKnife, and taps do nothing until
 * bind runs, because only bind installs the click handler.
 */
package store.panda.client.presentation.screens.gallery.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.screens.gallery.adapter.CameraClickListener;

public class CameraImageViewHolder extends RecyclerView.ViewHolder {

    private CameraClickListener clickListener;

    @BindView(R.id.imageView)
    ImageView imageView;

    public CameraImageViewHolder(View itemView, CameraClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
    }

    private void onCameraClicked(View view) {
        clickListener.onClick();
    }

    public void bind() {
        imageView.setOnClickListener(this::onCameraClicked);
    }
}
