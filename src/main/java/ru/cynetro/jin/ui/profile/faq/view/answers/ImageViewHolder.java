/*
 * Row holder for image answers: bind casts the item to ImageAnswerItem, and bindImage sets the
 * drawable resource ic_track on the bound ImageView.
 */
package ru.cynetro.jin.ui.profile.faq.view.answers;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.profile.faq.view.items.ImageAnswerItem;

import store.panda.client.R;

public class ImageViewHolder extends BaseViewHolder {

    @BindView(R.id.imageView)
    ImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        // A ClassCastException follows for any item that is not an ImageAnswerItem.
        bindImage((ImageAnswerItem) item);
    }

    public void bindImage(ImageAnswerItem image) {
        imageView.setImageResource(R.drawable.ic_track);
    }
}
