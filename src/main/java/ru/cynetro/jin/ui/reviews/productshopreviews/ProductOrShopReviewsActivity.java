/*
 * Lists reviews for either a shop or a product, chosen by a boolean extra; the id and a display
 * name also come from the launch intent. The injected ProductShopReviewsPresenter drives the
 * screen through the ProductShopReviewsView callbacks, switching a three-panel ViewFlipper and
 * filling or clearing the adapter. A filter menu item hands control to the presenter's
 * requestFilters, and showFiltersDialog lets the user pick a rating. That rating is kept in
 * currentRating and passed to every later load, whether it comes from Retry or from the dialog's
 * OK button.
 */
package ru.cynetro.jin.ui.reviews.productshopreviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.Review;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.catalog.product.ProductActivity;
import ru.cynetro.jin.ui.pictureviewer.FullscreenImageViewActivity;
import ru.cynetro.jin.ui.reviews.filterreviews.FilterReviewsAdapter;
import ru.cynetro.jin.ui.reviews.review.ReviewActivity;
import ru.cynetro.jin.ui.reviews.review.ReviewClickListener2;
import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;
import ru.cynetro.jin.ui.views.ListItemDecoration;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class ProductOrShopReviewsActivity extends BaseDaggerActivity implements ProductShopReviewsView, ReviewClickListener2 {

    /**
     * Extra keys written by createStartActivity and read back in onCreate; both sides must use the
     * same constants.
     */
    private static final String EXTRA_ID = "ru.cynetro.jin.EXTRA.id";
    private static final String EXTRA_SHOP = "ru.cynetro.jin.EXTRA.shop";
    private static final String EXTRA_NAME = "ru.cynetro.jin.EXTRA.name";

    /**
     * Indices of the flipper's children, so the layout must order them loading, data, error.
     */
    private static final int VIEW_LOADING = 0;
    private static final int VIEW_DATA = 1;
    private static final int VIEW_ERROR = 2;

    @BindView(R.id.recyclerViewReviews)
    EmptyRecyclerView recyclerViewReviews;

    @BindView(R.id.viewEmptyReviews)
    EmptyView viewEmptyReviews;

    @BindView(R.id.viewFlipperReviews)
    ViewFlipper viewFlipperReviews;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    @Inject
    ProductShopReviewsPresenter productShopReviewsPresenter;

    @Inject
    ProductShopReviewsAdapter productShopReviewsAdapter;

    /**
     * Recreated each time the filter dialog opens; the selection callback reads this field, which
     * is already assigned before any tap can happen.
     */
    FilterReviewsAdapter filterReviewsAdapter;

    /**
     * Rating filter passed to every load; it starts as null and is written by the dialog's
     * selection callback as soon as a rating is tapped.
     */
    Integer currentRating = null;
    private boolean shop;
    private String id;

    /**
     * onCreate reads all three values back from the extras, so this screen expects an intent built
     * here.
     */
    public static Intent createStartActivity(Context context, String id, String name, boolean shop) {
        Intent intent = new Intent(context, ProductOrShopReviewsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_SHOP, shop);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewiews);
        ButterKnife.bind(this);
        activityComponent().inject(this);
        productShopReviewsPresenter.attachView(this);
        toolbar.setTitle(R.string.product_reviews_title);
        ViewUtils.setupToolbar((Activity) this, toolbar);
        toolbar.a(R.menu.filter);
        // Tapping the rating item is handed to the presenter's requestFilters, and returning true
        // marks the click as handled.
        toolbar.getMenu().findItem(R.id.rating_filter).setOnMenuItemClickListener(item -> {
            productShopReviewsPresenter.requestFilters();
            return true;
        });

        // Extras are read before the retry listener and the first load, because both depend on
        // shop and id.
        shop = getIntent().getExtras().getBoolean(EXTRA_SHOP);
        String title = getIntent().getExtras().getString(EXTRA_NAME);
        toolbar.setSubtitle(title);
        id = getIntent().getExtras().getString(EXTRA_ID);

        // Retry repeats the load for the same target and the current rating filter.
        buttonRetry.setOnClickListener(v -> {
            if (shop) {
                productShopReviewsPresenter.loadShopReviews(recyclerViewReviews,id,
                        currentRating);
            } else {
                productShopReviewsPresenter.loadProductReviews(recyclerViewReviews,id,
                        currentRating);
            }
        });

        recyclerViewReviews.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewReviews.setAdapter(productShopReviewsAdapter);
        recyclerViewReviews.setEmptyView(viewEmptyReviews);

        // This screen sets its own empty-state title and message on the shared empty view.
        viewEmptyReviews.setEmptyTitle(R.string.reviews_empty_title);
        viewEmptyReviews.setEmptyMessage(R.string.reviews_empty_message);

        DividerItemDecoration divider = new DividerItemDecoration(this,LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.a(this, R.drawable.divider_white_three));
        recyclerViewReviews.a(divider);
        recyclerViewReviews.a(new ListItemDecoration(this));
        // Only the review click listener is set; this screen offers no write-review action.
        productShopReviewsAdapter.setReviewClickListener2(this);

        // The initial load passes currentRating, which is still null at this point.
        if (shop) {
            productShopReviewsPresenter.loadShopReviews(recyclerViewReviews, id, currentRating);
        } else {
            productShopReviewsPresenter.loadProductReviews(recyclerViewReviews, id, currentRating);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        productShopReviewsPresenter.destroy();
    }

    @Override
    public void onOpenProductClick(ProductActivity.ProductParams productParams) {
        //non-use case for this method
    }

    @Override
    public void onReviewClick(Review review) {
        // Started without waiting for a result, so changes made there do not refresh this list.
        startActivity(ReviewActivity.createStartIntent(this, review, false));
    }

    @Override
    public void onPhotoReviewClick(String photo, List<String> photos) {
        // If photo is missing from photos, indexOf gives -1 and that becomes the viewer's start
        // position.
        startActivity(FullscreenImageViewActivity.createStartIntent(this, photos, photos.indexOf(photo)));
    }

    @Override
    public void showLoadingView() {
        // Switches only when another child is on screen.
        int index = viewFlipperReviews.getDisplayedChild();
        if (index != VIEW_LOADING) {
            viewFlipperReviews.setDisplayedChild(VIEW_LOADING);
        }
    }

    @Override
    public void showErrorView() {
        int index = viewFlipperReviews.getDisplayedChild();
        if (index != VIEW_ERROR) {
            viewFlipperReviews.setDisplayedChild(VIEW_ERROR);
        }
    }

    @Override
    public void showReviews(List<Review> reviewList) {
        int index = viewFlipperReviews.getDisplayedChild();
        if (index != VIEW_DATA) {
            viewFlipperReviews.setDisplayedChild(VIEW_DATA);
        }

        // Items are replaced on every call, even when the data panel was already showing.
        productShopReviewsAdapter.setItems(reviewList);
    }

    @Override
    public void showFiltersDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.a(R.string.reviews_filter_title);
        // Inflated with no parent because the dialog supplies the container for this custom view.
        View filterView = LayoutInflater.from(this).inflate(R.layout.dialog_reviews_filter, null);
        dialogBuilder.b(filterView);

        RecyclerView recyclerViewReviewFilter = (RecyclerView) filterView.findViewById(R.id.recyclerViewReviewFilter);
        recyclerViewReviewFilter.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with currentRating selected; each tap stores the new rating, marks it
        // selected and redraws the list. Because currentRating changes right away, Cancel does not
        // undo a pick, and later retries and the next dialog use it.
        filterReviewsAdapter = new FilterReviewsAdapter(selectedRating -> {
            currentRating = selectedRating;
            filterReviewsAdapter.setSelectedRating(selectedRating);
            filterReviewsAdapter.refresh();
        }, currentRating);
        recyclerViewReviewFilter.setAdapter(filterReviewsAdapter);
        filterReviewsAdapter.refresh();

        dialogBuilder.b(R.string.dialog_action_cancel, (dialog, which) -> dialog.dismiss());
        dialogBuilder.a(R.string.dialog_action_ok, (dialog, which) -> {
            // The presenter's rating state is reset first, then the load for shop or product runs
            // with currentRating, and only then is the dialog dismissed.
            productShopReviewsPresenter.resetRating();

            if (shop) {
                productShopReviewsPresenter.loadShopReviews(recyclerViewReviews,id,
                        currentRating);
            } else {
                productShopReviewsPresenter.loadProductReviews(recyclerViewReviews,id,
                        currentRating);
            }
            dialog.dismiss();
        });
        dialogBuilder.b().show();
    }

    @Override
    public void clearReviews() {
        productShopReviewsAdapter.clear();
    }

}
