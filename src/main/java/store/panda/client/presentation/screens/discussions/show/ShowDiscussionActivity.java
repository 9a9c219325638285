/*
 * Shows one dispute in detail and lets the user refresh it, copy its ID, view its photos full
 * screen and open a support chat. It is started with either a parcelled Dispute or only an order
 * ID, and getDiscussionId takes the Dispute's ID when present, else the order ID extra. The
 * presenter drives a ViewFlipper through loading, data and error children and calls bindDiscussion
 * to fill each block. The presenter is attached in onCreate and detached in onDestroy, and the
 * counter is loaded in onStart and reset in onStop.
 */
package store.panda.client.presentation.screens.discussions.show;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.data.model.Dispute;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.chat.ChatActivity;
import store.panda.client.presentation.screens.discussions.create.info.DiscussionCreatedBottomSheetFragment;
import store.panda.client.presentation.screens.discussions.item.DiscussionStatusHelper;
import store.panda.client.presentation.screens.pictureviewer.FullscreenImageViewActivity;
import store.panda.client.presentation.util.ClipboardHelper;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.GridSpacingItemDecoration;
import store.panda.client.presentation.views.photo.SimplePhotosAdapter;
import store.panda.client.presentation.views.photo.holder.PhotosViewHolder;

public class ShowDiscussionActivity extends BaseDaggerActivity implements ShowDiscussionView {

    /**
     * A start intent carries either EXTRA_DISCUSSION with the first-time flag, or EXTRA_ORDER_ID
     * alone.
     */
    private static final String EXTRA_DISCUSSION = "discussion";
    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_SHOW_FIRST_TIME_EXPERIENCE = "show_first_time_experience";

    @Inject
    ShowDiscussionPresenter presenter;

    @Inject
    ClipboardHelper clipboardManager;

    /**
     * Indices of the viewFlipper children; they must match the order of the children in the
     * layout.
     */
    private static final int VIEW_LOADING = 0;
    private static final int VIEW_DATA = 1;
    private static final int VIEW_ERROR = 2;
    /**
     * Hidden in onCreate until the presenter calls one of the showSupportMenuItem methods, which
     * also choose the icon.
     */
    private MenuItem supportMenuItem;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.viewRoot)
    View viewRoot;

    @BindView(R.id.textViewOrderId)
    TextView textViewOrderId;

    @BindView(R.id.viewOrderIdContainer)
    View viewOrderIdContainer;

    @BindView(R.id.textViewDiscussionToolbarSubtitle)
    TextView textViewDiscussionToolbarSubtitle;

    @BindView(R.id.textViewDiscussionStatus)
    TextView textViewDiscussionStatus;

    @BindView(R.id.textViewCauseBody)
    TextView textViewCauseBody;

    @BindView(R.id.textViewPrice)
    TextView textViewPrice;

    @BindView(R.id.textViewCommentHeader)
    TextView textViewCommentHeader;

    @BindView(R.id.viewCommentContainer)
    View viewCommentContainer;

    @BindView(R.id.textViewComment)
    TextView textViewComment;

    @BindView(R.id.textViewCommentFromOperatorHeader)
    TextView textViewCommentFromOperatorHeader;

    @BindView(R.id.viewPhotosContainer)
    View viewPhotosContainer;

    @BindView(R.id.textViewPhotosTitle)
    TextView textViewPhotosTitle;

    @BindView(R.id.viewCommentFromOperatorContainer)
    View viewCommentFromOperatorContainer;

    @BindView(R.id.textViewCommentFromOperator)
    TextView textViewCommentFromOperator;

    @BindView(R.id.recyclerViewPhotos)
    RecyclerView recyclerViewPhotos;

    @BindView(R.id.viewEmailHeaderContainer)
    View viewEmailHeaderContainer;

    @BindView(R.id.textViewEmail)
    TextView textViewEmail;

    @BindView(R.id.textViewEmailHeader)
    TextView textViewEmailHeader;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    private DiscussionStatusHelper discussionStatusHelper;
    /**
     * Kept across binds so the same decoration object can be removed before it is added again,
     * instead of spacing stacking up on each bind.
     */
    private GridSpacingItemDecoration decoration;

    /**
     * Without the flag, false is passed on to the presenter for the first-time experience.
     */
    public static Intent createStartIntent(Context context, Dispute discussion) {
        return createStartIntent(context, discussion, false);
    }

    public static Intent createStartIntent(Context context, Dispute discussion, boolean showFirstTimeExperience) {
        Intent intent = createStartIntent(context);
        intent.putExtra(EXTRA_DISCUSSION, discussion);
        intent.putExtra(EXTRA_SHOW_FIRST_TIME_EXPERIENCE, showFirstTimeExperience);
        return intent;
    }

    /**
     * Only the ID is stored, so getDiscussion returns null and the presenter receives a null
     * dispute together with this ID.
     */
    public static Intent createStartIntent(Context context, String orderId) {
        Intent intent = createStartIntent(context);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    private static Intent createStartIntent(Context context) {
        return new Intent(context, ShowDiscussionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_show_discussion);

        // Injection must precede attachView so presenter is set, and ButterKnife.bind must precede
        // the setup below that uses the bound toolbar, status view and buttons.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);

        toolbar.inflateMenu(R.menu.connect_us);
        supportMenuItem = toolbar.getMenu().findItem(R.id.action_connect_us);
        supportMenuItem.setVisible(false);
        supportMenuItem.setOnMenuItemClickListener(item -> {
            presenter.openDiscussionsChat(getDiscussionId());
            return true;
        });

        discussionStatusHelper = new DiscussionStatusHelper(textViewDiscussionStatus);

        UiUtils.setupBackNavigation(this, toolbar);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
        // Pull-to-refresh passes true and false; the retry button below passes false and the
        // first-time flag read from the intent.
        swipeRefresh.setOnRefreshListener(() -> presenter.loadDiscussion(getDiscussionId(), true, false));
        nestedScrollView.setNestedScrollingEnabled(false);
        boolean showFirstTimeExperience = getIntent().getBooleanExtra(EXTRA_SHOW_FIRST_TIME_EXPERIENCE, false);
        // The parcelled dispute, which may be null, is passed along with the ID resolved from
        // either extra.
        presenter.showDiscussion(getDiscussion(), getDiscussionId(), showFirstTimeExperience);
        buttonRetry.setOnClickListener(v -> presenter.loadDiscussion(getDiscussionId(), false, showFirstTimeExperience));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with resetCounter in onStop, so the counter is reloaded each time the screen
        // becomes visible again.
        presenter.loadCounter();
    }

    @Override
    public void onStop() {
        presenter.resetCounter();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Started with only the order ID "123", this returns "123"; started with a Dispute, it returns
     * that dispute's getId() and ignores the order ID extra.
     */
    private String getDiscussionId() {
        Dispute dispute = getDiscussion();
        return (dispute == null) ? getIntent().getStringExtra(EXTRA_ORDER_ID) : dispute.getId();
    }

    private Dispute getDiscussion() {
        return getIntent().getParcelableExtra(EXTRA_DISCUSSION);
    }

    @Override
    public void showIdCopiedMessage(String id) {
        clipboardManager.copyToClipboard(this, id);
        UiUtils.showSnackbar(viewRoot, getString(R.string.order_track_buffer_copy));
    }

    @Override
    public void showFirstTimeExperienceDialog() {
        DiscussionCreatedBottomSheetFragment.create()
                .show(getSupportFragmentManager(), "DiscussionCreatedBottomSheetFragment");
    }

    @Override
    public void hideSwipeViewProgress() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showErrorState() {
        // The child is switched only when another one is shown; the same check guards the loading
        // and data states below.
        if (viewFlipper.getDisplayedChild() != VIEW_ERROR) {
            viewFlipper.setDisplayedChild(VIEW_ERROR);
        }
    }

    @Override
    public void showPendingState() {
        if (viewFlipper.getDisplayedChild() != VIEW_LOADING) {
            viewFlipper.setDisplayedChild(VIEW_LOADING);
        }
    }

    @Override
    public void bindDiscussion(Dispute dispute) {
        if (viewFlipper.getDisplayedChild() != VIEW_DATA) {
            viewFlipper.setDisplayedChild(VIEW_DATA);
        }
        bindCreatedDate(dispute);
        bindStatus(dispute);
        bindCauseBlock(dispute);
        textViewPrice.setText(PriceFormatter.formatPrice(dispute.getRefundPrice(), this));
        bindCommentBlock(dispute);
        bindOperatorCommentBlock(dispute);
        bindPhotoView(dispute);
        bindEmail(dispute);
        // The order-ID row shows dispute.getId(), the same value getDiscussionId returns when a
        // dispute was passed in the intent.
        bindOrderIdView(dispute.getId());
    }

    private void bindOrderIdView(String orderId) {
        textViewOrderId.setText(orderId);
        // Tapping the row hands this ID to presenter.onIdCopied; the copy and snackbar are done in
        // showIdCopiedMessage.
        viewOrderIdContainer.setOnClickListener((v) -> presenter.onIdCopied(orderId));
    }

    @Override
    public void showSupportMenuItem() {
        supportMenuItem.setIcon(R.drawable.ic_connect_us);
        supportMenuItem.setVisible(true);
    }

    @Override
    public void showDiscussionsChat(String discussionId) {
        startActivity(ChatActivity.createStartIntentDiscussion(this, discussionId));
    }

    @Override
    public void openPhotoScreen(String photo, List<String> photos) {
        // The viewer opens at the position of the tapped URL within the full list, found with
        // indexOf.
        startActivity(FullscreenImageViewActivity.createStartIntent(this, photos, photos.indexOf(photo)));
    }

    @Override
    public void showSupportMenuItemWithUnreadConversationsBadge() {
        supportMenuItem.setIcon(R.drawable.ic_connect_us_unread);
        supportMenuItem.setVisible(true);
    }

    private void bindStatus(Dispute dispute) {
        discussionStatusHelper.bindStatus(dispute.getStatus(), false);
    }

    /**
     * The short-formatted creation date is inserted into the discussions_opened text, then the
     * first character is upper-cased.
     */
    private void bindCreatedDate(Dispute dispute) {
        String date = uppercaseFirstLatter(String.format(getString(R.string.discussions_opened),
                UiUtils.formatShortDate(dispute.getCreatedAt())));
        textViewDiscussionToolbarSubtitle.setText(date);
    }

    /**
     * Null or empty input is returned unchanged; otherwise only the first character changes, so
     * "opened x" becomes "Opened x".
     */
    private String uppercaseFirstLatter(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }

    /**
     * A non-empty reason decides on its own: text containing "notDelivered" selects the no-good
     * label, and anything else the wrong-good label. Only when the reason is empty does the
     * money-only flag decide, with true selecting no-good.
     */
    private void bindCauseBlock(Dispute dispute) {
        String reason = dispute.getReason();
        boolean moneyOnly = dispute.isRequestMoneyOnly();
        if (!TextUtils.isEmpty(reason)) {
            textViewCauseBody.setText(reason.contains("notDelivered")
                    ? R.string.discussion_selector_no_good : R.string.discussion_selector_wrong_good);
        } else {
            textViewCauseBody.setText(moneyOnly ? R.string.discussion_selector_no_good : R.string.discussion_selector_wrong_good);
        }
    }

    private void bindCommentBlock(Dispute dispute) {
        if (!TextUtils.isEmpty(dispute.getComment())) {
            viewCommentContainer.setVisibility(View.VISIBLE);
            textViewComment.setText(dispute.getComment());
        } else {
            viewCommentContainer.setVisibility(View.GONE);
        }
    }

    private void bindOperatorCommentBlock(Dispute dispute) {
        if (!TextUtils.isEmpty(dispute.getOperatorComment())) {
            viewCommentFromOperatorContainer.setVisibility(View.VISIBLE);
            textViewCommentFromOperator.setText(dispute.getOperatorComment());
        } else {
            viewCommentFromOperatorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The email text is set even when empty; only the header container's visibility depends on
     * whether an email exists.
     */
    private void bindEmail(Dispute dispute) {
        String email = dispute.getEmail();
        boolean emailExists = !TextUtils.isEmpty(email);
        textViewEmail.setText(email);
        viewEmailHeaderContainer.setVisibility(emailExists ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty image list hides both the recycler and the photo container; otherwise a
     * three-column grid is rebuilt on every bind.
     */
    private void bindPhotoView(Dispute dispute) {
        List<String> images = dispute.getImages();
        boolean reviewHasPhotos = images != null && !images.isEmpty();

        recyclerViewPhotos.setVisibility(reviewHasPhotos ? View.VISIBLE : View.GONE);
        if (reviewHasPhotos) {
            viewPhotosContainer.setVisibility(View.VISIBLE);
            textViewPhotosTitle.setVisibility(View.VISIBLE);
            if (decoration == null) {
                // Three columns with 8 dp spacing; the two boolean options are passed as they
                // stand to GridSpacingItemDecoration.
                decoration = new GridSpacingItemDecoration(3, UiUtils.dpToPx(8), false, true);
            }
            // Removing before adding keeps exactly one copy of the decoration when bindDiscussion
            // runs again, for example after a refresh.
            recyclerViewPhotos.removeItemDecoration(decoration);
            recyclerViewPhotos.addItemDecoration(decoration);
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
            recyclerViewPhotos.setLayoutManager(layoutManager);

            // A new adapter is created on each bind; its remove callback is left empty, so photos
            // here can only be opened.
            SimplePhotosAdapter photosAdapter = new SimplePhotosAdapter(
                    new PhotosViewHolder.PhotoActionListener() {
                        @Override
                        public void onPhotoClick(String photoUrl) {
                            // The whole image list is passed with the tapped URL so the
                            // full-screen viewer can page through all photos.
                            presenter.openPhotoScreen(photoUrl, images);
                        }

                        @Override
                        public void onPhotoRemove(String photoUrl) {
                        }
                    },
                    R.layout.item_review_photo);

            photosAdapter.setPhotos(images);
            recyclerViewPhotos.setAdapter(photosAdapter);
            photosAdapter.notifyDataSetChanged();
        } else {
            viewPhotosContainer.setVisibility(View.GONE);
        }
    }
}
