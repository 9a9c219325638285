/*
 * Shows review items in a RecyclerView inside a three-panel ViewFlipper (loading, data, error) and
 * sends every user action through the injected MyReviewsPresenter. The presenter is injected and
 * attached in onCreate. It then calls back through the MyReviewsView methods to switch panels,
 * fill, clear or shorten the adapter, or open another screen. Adapter clicks reach the activity
 * through both listener interfaces and are passed on to the presenter. Screens opened for a result
 * come back through onActivityResult: a single review's result hands the changed review to the
 * presenter, and a create-review result reloads the whole list.
 */
package ru.cynetro.jin.ui.reviews.myreviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.data.model.ProductReview;
import ru.cynetro.jin.data.model.Review;
import ru.cynetro.jin.data.model.ReviewItem;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.catalog.product.ProductActivity;
import ru.cynetro.jin.ui.orders.details.model.OrderDetails;
import ru.cynetro.jin.ui.pictureviewer.FullscreenImageViewActivity;
import ru.cynetro.jin.ui.reviews.createreview.CreateReviewActivity;
import ru.cynetro.jin.ui.reviews.review.ReviewActivity;
import ru.cynetro.jin.ui.reviews.review.ReviewClickListener;
import ru.cynetro.jin.ui.reviews.review.ReviewClickListener2;
import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;
import ru.cynetro.jin.ui.views.ListItemDecoration;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class MyReviewsActivity extends BaseDaggerActivity implements MyReviewsView, ReviewClickListener, ReviewClickListener2 {

    /**
     * Request code for the create-review screen; a successful result reloads the list from
     * scratch.
     */
    private static final int REQUEST_CODE_NEW = 456;

    /**
     * These are child indices of viewFlipperReviews, so the flipper's children in the layout must
     * be ordered loading, data, error for the show methods to pick the right panel.
     */
    private static final int VIEW_LOADING = 0;
    private static final int VIEW_DATA = 1;
    private static final int VIEW_ERROR = 2;

    /**
     * Request code for a single review opened from this list; its result carries the changed
     * review back.
     */
    private static final int REQ_MY_REVIEW = 1;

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
    MyReviewsPresenter myReviewsPresenter;

    @Inject
    MyReviewsAdapter myReviewsAdapter;

    /**
     * Records an analytics event every time the intent is built, even if the caller never starts
     * the activity.
     */
    public static Intent createStartIntent(Context context) {
        Analytics.track(Analytics.AnalyticsEvent.TRANSITION_TO_FAQ);
        return new Intent(context, MyReviewsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewiews);
        // Binding must follow setContentView, because the views are looked up in the layout
        // inflated there.
        ButterKnife.bind(this);
        // Injection must come before attachView and every presenter or adapter use below, since
        // both fields stay null until then.
        activityComponent().inject(this);
        myReviewsPresenter.attachView(this);

        toolbar.setTitle(R.string.my_reviews_title);
        ViewUtils.setupToolbar((Activity) this, toolbar);

        // The activity listens on both interfaces: review, photo and product clicks arrive through
        // one, and write-review clicks through the other.
        myReviewsAdapter.setReviewClickListener2(this);
        myReviewsAdapter.setReviewClickListener(this);

        recyclerViewReviews.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewReviews.setAdapter(myReviewsAdapter);
        recyclerViewReviews.setEmptyView(viewEmptyReviews);

        DividerItemDecoration divider = new DividerItemDecoration(this,LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.a(this, R.drawable.divider_white_three));
        recyclerViewReviews.a(divider);
        recyclerViewReviews.a(new ListItemDecoration(this));

        // Retry repeats exactly the initial load, so the presenter again decides which panel to
        // show.
        buttonRetry.setOnClickListener(v -> myReviewsPresenter.loadReviews(recyclerViewReviews));

        // The first load starts only after the adapter, listeners and decorations are in place, so
        // results have a configured list to land in.
        myReviewsPresenter.loadReviews(recyclerViewReviews);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate, so the presenter learns the view is gone.
        myReviewsPresenter.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and codes other than the two handled below, leave the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_MY_REVIEW:
                    // The changed review is read back under this extra key and given to the
                    // presenter together with the adapter's current items, instead of reloading
                    // the list.
                    Review review = data.getParcelableExtra("ru.cynetro.jin.EXTRA.review");
                    myReviewsPresenter.onReviewResult(review, myReviewsAdapter.getItems());
                    break;
                case REQUEST_CODE_NEW:
                    myReviewsPresenter.loadReviews(recyclerViewReviews);
                    break;
            }
        }
    }

    @Override
    public void onPhotoReviewClick(String photo, List<String> photos) {
        // The viewer starts at the clicked photo's position in photos; if photo is not in the
        // list, indexOf gives -1, and that value is what the viewer receives.
        startActivity(FullscreenImageViewActivity.createStartIntent(this, photos, photos.indexOf(photo)));
    }

    @Override
    public void onReviewClick(Review review) {
        myReviewsPresenter.openReview(review);
    }

    @Override
    public void onOpenProductClick(ProductActivity.ProductParams productParams) {
        myReviewsPresenter.openProduct(productParams);
    }

    @Override
    public void onClick(ProductReview productReview) {
        myReviewsPresenter.writeReview(productReview);
    }

    @Override
    public void showLoadingView() {
        // Switches only when another child is on screen, so repeated calls leave the flipper as it
        // is.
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
    public void showReviews(List<ReviewItem> reviewList) {
        int index = viewFlipperReviews.getDisplayedChild();
        if (index != VIEW_DATA) {
            viewFlipperReviews.setDisplayedChild(VIEW_DATA);
        }

        // Items are replaced on every call, even when the data panel was already showing.
        myReviewsAdapter.setItems(reviewList);
    }
    @Override
    public void removeItemOnPos(int index) {
        // index is a position in the adapter's current item list.
        myReviewsAdapter.removeItem(index);
    }

    @Override
    public void openReviewScreen(Review review) {
        Intent intent = ReviewActivity.createStartIntent(this, review, true);
        // Opened for a result so that changes made there return through onActivityResult under
        // REQ_MY_REVIEW.
        startActivityForResult(intent, REQ_MY_REVIEW);
    }

    @Override
    public void clearAdapter() {
        myReviewsAdapter.clear();
    }

    @Override
    public void showProductScreen(ProductActivity.ProductParams params) {
        startActivity(ProductActivity.createStartIntent(this, params));
    }

    @Override
    public void showCreateScreen(ProductReview product) {
        // The create screen takes an OrderDetails, so the product id, title, image, total price
        // and order id are copied into a new one; a successful result then reloads the list in
        // onActivityResult.
        Intent intent = CreateReviewActivity.createStartIntent(this, new OrderDetails.OrderDetailsBuilder()
                .setProductId(product.getProductId())
                .setProductTitle(product.getProductTitle())
                .setProductImage(product.getProductImage())
                .setProductTotalPrice(product.getProductTotalPrice()).setOrderId(product.getOrderId())
                .build());
        startActivityForResult(intent, REQUEST_CODE_NEW);
    }

}
