/*
 * Pager adapter that shows a list of image URLs as full-screen-width image pages. setImages copies
 * the URLs into the adapter's own list and notifies the pager. instantiateItem inflates a page,
 * loads its image and wires an optional click listener. That listener gets the whole list and the
 * clicked position.
 */
package store.panda.client.presentation.screens.product.product.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.ImageUrlUtils;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Starts empty and is only ever cleared and refilled, never replaced, so it is not null after
     * construction.
     */
    private List<String> images = new ArrayList<>();

    private LayoutInflater layoutInflater;

    private OnImageClickListener listener;

    public ImagePagerAdapter(final Context context) {
        // Needs a Context that provides the layout inflater service.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only pages created after this call get the click handler, because the handler is attached
     * inside instantiateItem.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.item_image, container, false);

        // position must be inside the list. For example, with 3 images, positions 0 to 2 are
        // valid.
        ImageLoader.loadImage((ImageView) view.findViewById(R.id.imageView), images.get(position), ImageUrlUtils.ImageWidthMode.FULL_SCREEN_WIDTH);

        if (listener != null) {
            // The click lambda captures the position the page was created for.
            view.setOnClickListener(v -> onImageClicked(position, v));
        }

        container.addView(view);
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        return view;
    }

    private void onImageClicked(final int position, final View v) {
        // The whole list is passed, not just the clicked URL, so the receiver can open the gallery
        // at that position.
        listener.onImageClick(images, position);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    public List<String> getImages() {
        // Returns the live internal list, so changes made through it are seen by the adapter.
        return images;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    public void setImages(List<String> images) {
        // A null argument leaves the adapter empty. A non-null list has its elements copied, so
        // later changes to the caller's list are not seen here.
        this.images.clear();

        if (images != null) {
            this.images.addAll(images);
        }
        notifyDataSetChanged();
    }

    public interface OnImageClickListener {
        void onImageClick(List<String> images, int position);
    }
}
