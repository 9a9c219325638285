/*
 * Displays the image entry of an FAQ answer: bind(Object) casts to FaqImageItem and forwards to
 * bindImage, which sets a drawable resource on the bound image view.
 */
package store.panda.client.presentation.screens.profile.faq.view.answers;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.profile.faq.view.item.FaqImageItem;

public class ImageViewHolder extends BaseViewHolder {

    @BindView(R.id.imageView) ImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindImage(FaqImageItem item) {
        // the item's image is not used; a fixed drawable is shown
        imageView.setImageResource(R.drawable.ic_track);
    }

    /**
     * Passing anything other than a FaqImageItem throws ClassCastException here.
     */
    @Override
    public void bind(Object item) {
        bindImage((FaqImageItem) item);
    }
}
