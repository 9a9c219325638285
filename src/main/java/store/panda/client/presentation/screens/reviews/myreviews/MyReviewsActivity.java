/*
 * Shows the user's reviews as a paged list and routes list, dialog and bottom sheet events to
 * MyReviewsPresenter, which answers through the MyReviewsView methods here. With no review extra
 * the screen loads the first page; with a review extra it shows that review and uses a different
 * title. Create and edit screens are started for a result, and onActivityResult then patches one
 * review, reloads from the first page, or only redraws the list. Back and toolbar navigation both
 * go through the presenter's checkScreenFinish rather than finishing directly.
 */
package store.panda.client.presentation.screens.reviews.myreviews;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Review;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.domain.analytics.events.ReviewAnalyticsManager;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;
import store.panda.client.presentation.screens.pictureviewer.FullscreenImageViewActivity;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.presentation.screens.reviews.common.ChangeReviewInfoEntity;
import store.panda.client.presentation.screens.reviews.common.ReviewStatesDelegate;
import store.panda.client.presentation.screens.reviews.common.holder.ChangeReviewInfoCloseListener;
import store.panda.client.presentation.screens.reviews.confirmreview.ConfirmReviewBottomSheetFragment;
import store.panda.client.presentation.screens.reviews.createreview.CreateReviewActivity;
import store.panda.client.presentation.screens.reviews.review.OrderItemClickListener;
import store.panda.client.presentation.screens.reviews.review.ReviewEventListener;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.BottomShadowDecoration;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.review.ReviewActionBottomSheetFragment;

public class MyReviewsActivity extends BaseDaggerActivity
        implements ChangeReviewInfoCloseListener,
        ConfirmReviewBottomSheetFragment.ConfirmCancelListener,
        MyReviewsAdapter.ReviewPickerListener,
        MyReviewsView,
        OrderItemClickListener,
        ReviewEventListener,
        ReviewActionBottomSheetFragment.Callback {

    /**
     * Intent key for an optional Review. Its presence changes the title and the initial load, and
     * it is passed to the presenter again on back, on navigation and on removal.
     */
    private static final String EXTRA_REVIEW = "review";

    /**
     * Request codes tell onActivityResult which screen returned; REQ_MY_REVIEW is handled the same
     * way as an edit.
     */
    private static final int REQUEST_CODE_NEW = 456;
    private static final int REQUEST_CODE_EDIT = 457;
    private static final int REQ_MY_REVIEW = 1;

    /**
     * These must be set by the activityComponent().inject call in onCreate before the presenter is
     * attached.
     */
    MyReviewsPresenter myReviewsPresenter;

    ReviewAnalyticsManager reviewAnalyticsManager;

    ReviewStatesDelegate statesDelegate;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerViewMyReviews)
    EmptyRecyclerView recyclerViewReviews;

    @BindView(R.id.viewRoot)
    View viewRoot;

    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    @BindView(R.id.viewContent)
    FrameLayout viewContent;

    /**
     * Created in onCreate; every list update and every result handler goes through it.
     */
    private MyReviewsAdapter reviewAdapter;
    /**
     * Set by showRemovePendingState and closed by hideReviewProgressDialog; it stays null until a
     * removal starts.
     */
    private ProgressDialog reviewProgressDialog;

    public static Intent createStartIntent(Context context) {
        // Only this overload records the transition event; the overload that takes a review does
        // not.
        Analytics.trackEvent(Analytics.AnalyticsAction.TRANSITION_TO_MY_REVIEWS, new Parameter[0]);
        return new Intent(context, MyReviewsActivity.class);
    }

    public static Intent createStartIntent(Context context, Review externalReview) {
        Intent intent = new Intent(context, MyReviewsActivity.class);
        intent.putExtra(EXTRA_REVIEW, externalReview);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views are bound and the dependencies injected before the presenter is
        // attached and the delegate is bound to viewRoot.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reviews);
        ButterKnife.bind(this);
        activityComponent().inject(this);

        myReviewsPresenter.attachView(this);
        statesDelegate.bind(viewRoot);

        // The extra is read when navigation fires, not at setup.
        UiUtils.setupRunnableNavigation(() ->
                myReviewsPresenter.checkScreenFinish(getIntent().getParcelableExtra(EXTRA_REVIEW)), toolbar);

        // The activity serves as all four listeners the adapter takes.
        reviewAdapter = new MyReviewsAdapter(this, this, this, this, reviewAnalyticsManager);
        // The adapter asks the presenter for further pages through this listener.
        reviewAdapter.setPagingListener(myReviewsPresenter::loadPage);
        recyclerViewReviews.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewReviews.setAdapter(reviewAdapter);
        // Orientation 1 is DividerItemDecoration's vertical orientation, which draws a divider
        // between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
        dividerItemDecoration.setDrawable(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.divider_white_three_review));
        recyclerViewReviews.addItemDecoration(dividerItemDecoration);
        recyclerViewReviews.addItemDecoration(new BottomShadowDecoration(this));
        buttonRetry.setOnClickListener(v -> myReviewsPresenter.loadFirstPage());

        // Without an extra the list pages from the server starting at page one; with an extra the
        // given review is shown through showReviewList instead.
        Review externalReview = getIntent().getParcelableExtra(EXTRA_REVIEW);
        if (externalReview == null) {
            toolbar.setTitle(R.string.profile_reviews);
            myReviewsPresenter.loadFirstPage();
        } else {
            toolbar.setTitle(R.string.review_title_my);
            myReviewsPresenter.showReviewList(externalReview);
        }
    }

    @Override
    public void applyPagingResult(PagingResult result) {
        reviewAdapter.updateFromResult(result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK only redraws the current items.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_MY_REVIEW:
                case REQUEST_CODE_EDIT:
                    // With RESULT_OK these codes need a non-null data intent, and the list is
                    // patched only when that intent carries review_result.
                    if (data.hasExtra("review_result")) {
                        Review review = data.getParcelableExtra("review_result");
                        myReviewsPresenter.updateReview(review);
                    }
                    break;
                case REQUEST_CODE_NEW:
                    // A new review changes the list, so paging restarts from the first page.
                    myReviewsPresenter.loadFirstPage();
                    reviewAdapter.notifyDataSetChanged();
                    break;
                default:
                    reviewAdapter.notifyDataSetChanged();
                    break;
            }
        } else {
            reviewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; the presenter decides, using the same review extra the
        // screen started with.
        myReviewsPresenter.checkScreenFinish(getIntent().getParcelableExtra(EXTRA_REVIEW));
    }

    @Override
    public void onImageClick(List<String> imageUrls, int selectedIndex) {
        Intent intent = FullscreenImageViewActivity.createStartIntent(this, imageUrls, selectedIndex);
        startActivity(intent);
    }

    @Override
    public void onReviewPickerRequested(Review review) {
        myReviewsPresenter.requestReviewPicker(review);
    }

    @Override
    public void showEditReviewScreen(Review review) {
        Intent intent = CreateReviewActivity.createStartIntent(this, review);
        // Its result comes back under REQUEST_CODE_EDIT and patches that review in place.
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    @Override
    public void onOpenProductClick(ProductParams productParams) {
        myReviewsPresenter.openProductScreen(productParams);
    }

    @Override
    public void onClick(ReviewEntity navigationModel) {
        myReviewsPresenter.openReviewConfirmation(navigationModel);
    }

    @Override
    public void showLoadingView() {
        // The loading skeleton is drawn over viewContent.
        statesDelegate.showSkeleton(viewContent);
    }

    @Override
    public void showErrorView() {
        statesDelegate.showError();
    }

    @Override
    public void showReviews(List<store.panda.client.presentation.screens.reviews.common.ReviewEntity> reviewItems) {
        reviewAdapter.setItems(reviewItems);
        // The delegate is told whether any items exist, so an empty list can be shown differently
        // from a filled one.
        statesDelegate.showData(!reviewAdapter.getItems().isEmpty());
    }

    @Override
    public void showReviewPickerDialog(Review review) {
        ReviewActionBottomSheetFragment.newInstance(review).show(getSupportFragmentManager(), "ReviewActionBottomSheetFragment");
    }

    @Override
    public void showRemoveReviewConfirmation(Review review) {
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        // Removal runs only from the positive button; setCancelable(false) blocks dismissal by
        // back or by an outside touch.
        alertDialogBuilder
                .setMessage(R.string.review_removed)
                .setPositiveButton(R.string.review_removed_ok, (dialog, which) ->
                        myReviewsPresenter.removeReview(review, getIntent().getParcelableExtra(EXTRA_REVIEW)))
                .setNegativeButton(R.string.review_removed_cancel, null)
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void showRemoveErrorAlert() {
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage(R.string.review_remove_error)
                .setPositiveButton(R.string.dialog_action_ok, null)
                .show();
    }

    @Override
    public void hideReviewProgressDialog() {
        // Does nothing when no removal dialog was ever shown or when it is already closed.
        if (reviewProgressDialog != null && reviewProgressDialog.isShowing()) {
            reviewProgressDialog.dismiss();
        }
    }

    @Override
    public void showRemovePendingState() {
        // Each call creates a new dialog and replaces the reference; the user cannot dismiss it
        // while the removal runs.
        reviewProgressDialog = new ProgressDialog(this);
        reviewProgressDialog.setMessage(getString(R.string.review_removed_pending));
        reviewProgressDialog.setCancelable(false);
        reviewProgressDialog.show();
    }

    @Override
    public void clearAdapter() {
        reviewAdapter.clear();
    }

    @Override
    public void showProductScreen(ProductParams contactInfo) {
        startActivity(ProductActivity.createStartIntent(this, contactInfo));
    }

    @Override
    public void showCreateScreen(ReviewEntity partialReviewModel) {
        Intent intent = CreateReviewActivity.createStartIntent(this, partialReviewModel, false, false);
        // Its result comes back under REQUEST_CODE_NEW and triggers a reload from the first page.
        startActivityForResult(intent, REQUEST_CODE_NEW);
    }

    @Override
    public void showReviewConfirmation(ReviewEntity partialReviewModel) {
        ConfirmReviewBottomSheetFragment
                .newInstance(partialReviewModel).show(getSupportFragmentManager(), "ConfirmReviewBottomSheetFragment");
    }

    @Override
    public void reloadReviews() {
        // Clearing first means the reload fills an empty list.
        reviewAdapter.clear();
        myReviewsPresenter.loadFirstPage();
    }

    @Override
    public void removeChangeReviewInfo(ChangeReviewInfoEntity changeReviewInfoEntity) {
        reviewAdapter.removeItem(changeReviewInfoEntity);
    }

    @Override
    public void finishThisScreen(boolean reviewAddedOrUpdated) {
        // RESULT_OK is set only when reviewAddedOrUpdated is true; otherwise no result is set before finishing.
        Intent intent = new Intent();
        if (reviewAddedOrUpdated) {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onChangeReviewInfoClose(ChangeReviewInfoEntity changeReviewInfoEntity) {
        myReviewsPresenter.onChangeReviewInfoRemoved(changeReviewInfoEntity);
    }

    @Override
    public void onCanceled() {
        // Cancelling the confirmation sheet only redraws the list.
        reviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirmed(ReviewEntity reviewModel) {
        myReviewsPresenter.onCreateReview(reviewModel);
    }

    @Override
    public void onMyReviewClick(Review review) {
        // do nothing here.
    }

    @Override
    public void onRemoveRequested(Review review) {
        myReviewsPresenter.onReviewRemoved(review);
    }

    @Override
    public void onEditRequested(Review review) {
        myReviewsPresenter.onEditReview(review);
    }

    @Override
    public void onLikeClick(Review r) {
        // do nothing here.
    }

    @Override
    public void onReportClick(Review r) {
        // do nothing here.
    }
}
