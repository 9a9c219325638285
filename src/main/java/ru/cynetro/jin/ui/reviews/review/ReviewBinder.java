/*
 * Renders one Review into a row: the header name and image, the date, the rating, an optional
 * description with a fade shown when it is cut off, and the photos. bind() must come first, to
 * attach the views and store the listener. render() lays the photos out in a horizontal line with
 * dividers, renderGrid() puts them in a three-column grid, and both delegate to renderReview().
 * Taps on the image, the row and the photos go to ReviewClickListener2 with the data each needs.
 * photoUrls keeps the filtered photos from the last render, so a photo click can send the whole
 * list.
 */
package ru.cynetro.jin.ui.reviews.review;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.jin.data.model.Review;
import ru.cynetro.jin.ui.catalog.product.ProductActivity.ProductParams;
import ru.cynetro.jin.ui.reviews.PhotosAdapter;
import ru.cynetro.jin.ui.reviews.PhotosReviewViewHolder;
import ru.cynetro.jin.ui.reviews.createreview.PhotoPicker;
import ru.cynetro.jin.ui.views.GridSpacingItemDecoration;
import ru.cynetro.jin.util.ImageUrls;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class ReviewBinder implements PhotosReviewViewHolder.OnPhotoClickListener, PhotoPicker.PhotoPickListener {

    @BindView(R.id.imageViewReviewsImage)
    ImageView imageViewReviewsImage;
    @BindView(R.id.textViewReviewsName)
    TextView textViewReviewsName;
    @BindView(R.id.textViewReviewsDate)
    TextView textViewReviewsDate;
    @BindView(R.id.ratingBarReviewsGood)
    RatingBar ratingBarReviewsGood;
    @BindView(R.id.textViewReviewsDescription)
    TextView textViewReviewsDescription;
    @BindView(R.id.recyclerViewReviewsPhotos)
    RecyclerView recyclerViewReviewsPhotos;
    @BindView(R.id.viewGradient)
    View gradientView;

    /**
     * This may be null, and every place that uses it checks for that first.
     */
    ReviewClickListener2 listener;
    /**
     * Holds the non-empty photo URLs of the last rendered review, and onPhotoClick sends this list
     * with the tapped URL.
     */
    private List<String> photoUrls;
    private View rootView;
    /**
     * Remembers the decoration added by the last render. The next render removes it before adding
     * a new one, so decorations never stack on a reused RecyclerView.
     */
    private RecyclerView.ItemDecoration photosDecoration;

    public ReviewBinder() {
    }


    /**
     * Binds views from the given root view
     */
    public void bind(View view, ReviewClickListener2 reviewClickListener) {
        rootView = view;
        ButterKnife.bind(this, rootView);
        listener = reviewClickListener;
    }

    public void render(Review review, boolean isTruncated, boolean isProduct) {
        final Context context = rootView.getContext();

        // Draws divider lines between photos along the horizontal axis, using the
        // line_divider_photos drawable.
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_divider_photos));

        renderReview(review, isTruncated, isProduct, new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), R.layout.item_review_photo, dividerItemDecoration);
    }

    public void renderGrid(Review review, boolean isTruncated, boolean isProduct) {
        final Context context = rootView.getContext();

        // The spacing is 8 dp, converted to pixels by ViewUtils.dpToPx.
        final GridSpacingItemDecoration dividerItemDecoration = new GridSpacingItemDecoration(3, ViewUtils.dpToPx(8), false, true);

        renderReview(review, isTruncated, isProduct, new GridLayoutManager(context, 3), R.layout.item_review_photo_v2, dividerItemDecoration);
    }

    /**
     * isProduct picks the header source: the product's name and image, or the author's full name
     * and image. The layout manager and decoration passed in are new objects, and they are
     * installed only when the review has photos.
     */
    private void renderReview(Review review, boolean isTruncated, boolean isProduct, RecyclerView.LayoutManager layoutManager, Integer photoRes, RecyclerView.ItemDecoration decoration) {
        final Context context = rootView.getContext();
        if (isProduct) {
            textViewReviewsName.setText(review.getProductName());
            com.c.a.g_2.b(context)
                    .a(ImageUrls.buildImageUrl(review.getProductImage()))
                    .a(new com.c.a.d.g_2[]{new c.a.a.a.c_2(context, ViewUtils.dpToPx(4), 0)})
                    .a(imageViewReviewsImage);
            imageViewReviewsImage.setOnClickListener(null);
        } else {
            textViewReviewsName.setText(review.getAuthorFullName());
            com.c.a.g_2.b(context)
                    .a(ImageUrls.buildImageUrl(review.getAuthorImage()))
                    .a(new com.c.a.d.g_2[]{new c.a.a.a.b_2(context)})
                    .b(R.drawable.ava_coment)
                    .a(imageViewReviewsImage);
        }
        // This handler is set in both branches. It opens the product only when a listener exists
        // and the product id is non-empty, and it passes the id and the product image.
        imageViewReviewsImage.setOnClickListener(v -> {
            if (listener != null && !TextUtils.isEmpty(review.getProductId())) {
                listener.onOpenProductClick(
                        new ProductParams.ProductParamsBuilder()
                                .setProductId(review.getProductId())
                                .setImage(review.getProductImage())
                                .build());
            }
        });

        textViewReviewsDate.setText(review.getStringCreatedDate());
        // intValue() drops any fraction, so a rating of 4.7 shows as 4 stars.
        ratingBarReviewsGood.setRating(review.getRating().intValue());

        // An empty or null text hides the description. Both branches set the visibility, so a view
        // rendered before with other data ends up in the right state.
        if (TextUtils.isEmpty(review.getReview())) {
            textViewReviewsDescription.setVisibility(View.GONE);
        } else {
            textViewReviewsDescription.setVisibility(View.VISIBLE);
            textViewReviewsDescription.setText(review.getReview());
        }

        if (isTruncated) {
            // A truncated description is capped at 6 lines, the same number the pre-draw check
            // compares against.
            textViewReviewsDescription.setMaxLines(6);
            // Show the gradient only when the description is cut off
            textViewReviewsDescription.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The layout is null before the text is first laid out, and that case is
                    // treated as not cut off.
                    Layout layout = textViewReviewsDescription.getLayout();
                    if (layout != null && layout.getLineCount() > 6) {
                        gradientView.setVisibility(View.VISIBLE);
                    } else {
                        gradientView.setVisibility(View.INVISIBLE);
                    }
                    // Removing the listener makes the check run only once. Returning false cancels
                    // this frame's draw, so the gradient visibility is set before the row is
                    // drawn.
                    textViewReviewsDescription.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });

        } else {
            // When the text is not truncated the gradient is never shown. INVISIBLE keeps its
            // space in the layout.
            gradientView.setVisibility(View.INVISIBLE);
        }

        // Blank entries are dropped, so the adapter and photo clicks both work on the same list. A
        // null photo list would throw in filterNonEmpty.
        photoUrls = filterNonEmpty(review.getPhotos());
        if (photoUrls.size() > 0) {
            recyclerViewReviewsPhotos.setVisibility(View.VISIBLE);
            recyclerViewReviewsPhotos.setLayoutManager(layoutManager);
            if (photosDecoration != null) {
                recyclerViewReviewsPhotos.removeItemDecoration(photosDecoration);
            }
            photosDecoration = decoration;
            recyclerViewReviewsPhotos.addItemDecoration(decoration);

            // A new adapter is made on each render. photoRes chooses the item layout, and this
            // binder gets the photo clicks.
            PhotosAdapter photosAdapter = new PhotosAdapter(photoUrls, this, photoRes);
            recyclerViewReviewsPhotos.setAdapter(photosAdapter);
            photosAdapter.notifyDataSetChanged();
        } else {
            recyclerViewReviewsPhotos.setVisibility(View.GONE);
        }

        if (listener != null) {
            // The handler captures this review, and a later render replaces it.
            rootView.setOnClickListener(v -> listener.onReviewClick(review));
        }
    }

    @Override
    public void onPhotoClick(String photoUrl) {
        // The filtered list is sent, so the receiver can find the tapped URL's index within the
        // same photos the adapter shows.
        if (listener != null) {
            listener.onPhotoReviewClick(photoUrl, photoUrls);
        }
    }

    @Override
    public void onClosePhotoClick(String photoPath) {

    }

    @Override
    public void onAddPhotoClick() {

    }

    /**
     * ReviewActivity uses this to open the product when the description is tapped, apart from the
     * row click.
     */
    public void setDescriptionClickListener(View.OnClickListener clickListener) {
        textViewReviewsDescription.setOnClickListener(clickListener);
    }

    /**
     * Returns a new list and leaves the source untouched. For example, ["a", "", null, "b"] gives
     * ["a", "b"].
     */
    private List<String> filterNonEmpty(List<String> source) {
        List<String> result = new ArrayList<>();
        for (String photo : source) {
            if (!TextUtils.isEmpty(photo)) {
                result.add(photo);
            }
        }
        return result;
    }


}
