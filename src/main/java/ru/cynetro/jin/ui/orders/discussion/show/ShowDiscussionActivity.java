/*
 * Shows one discussion passed in through the launching intent: createStartIntent stores it under
 * EXTRA_DISCUSSION, onCreate reads it back, and bindView fills the screen in one pass. bindView
 * picks the cause text, shows the refund price and the optional comment, and switches between the
 * closed and opened state views depending on whether a close date exists. It then hands the image
 * list to a horizontal photo strip whose taps open the fullscreen viewer. The presenter is only
 * attached and detached; every displayed value comes from the intent.
 */
package ru.cynetro.jin.ui.orders.discussion.show;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.Discussion;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.pictureviewer.FullscreenImageViewActivity;
import ru.cynetro.jin.ui.reviews.PhotosAdapter;
import ru.cynetro.jin.ui.reviews.PhotosReviewViewHolder;
import ru.cynetro.jin.util.PriceFormatter;

import store.panda.client.R;

public class ShowDiscussionActivity extends BaseDaggerActivity implements ShowDiscussionView {

  /**
   * Key shared by createStartIntent and onCreate, so the discussion written by one is found by the
   * other.
   */
  private static final String EXTRA_DISCUSSION = "discussion";
  /**
   * Day and month only, so 5 March becomes "05.03" and the year is never shown; used by both state
   * methods.
   */
  private static final SimpleDateFormat dateFormat =
          new SimpleDateFormat("dd.MM", Locale.getDefault());

  @Inject
  ShowDiscussionPresenter presenter;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.textViewState)
  TextView textViewState;
  @BindView(R.id.textViewCauseBody)
  TextView textViewCauseBody;
  @BindView(R.id.textViewPrice)
  TextView textViewPrice;
  @BindView(R.id.textViewComment)
  TextView textViewComment;
  @BindView(R.id.textViewOpenedState)
  TextView textViewOpenedState;
  @BindView(R.id.viewClosedState)
  View viewClosedState;
  @BindView(R.id.recyclerViewPhotos)
  RecyclerView recyclerViewPhotos;
  @BindView(R.id.textViewCommentHeader)
  TextView textViewCommentHeader;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view must be set before ButterKnife.bind looks up views in it, and injection
    // must come before attachView, which needs presenter to be set.
    setContentView(R.layout.activity_show_discussion);
    activityComponent().inject(this);
    ButterKnife.bind(this);
    presenter.attachView(this);
    toolbar.setTitle(R.string.discussion_show_title);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    toolbar.setNavigationOnClickListener(v -> onBackPressed());

    // The intent must carry a discussion, because bindView dereferences it without a null check.
    final Discussion discussion = getIntent().getParcelableExtra(EXTRA_DISCUSSION);
    bindView(discussion);
  }

  @Override
  protected void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  public static Intent createStartIntent(Context context, Discussion discussion) {
    final Intent intent = new Intent(context, ShowDiscussionActivity.class);
    intent.putExtra(EXTRA_DISCUSSION, discussion);
    return intent;
  }

  private void bindView(Discussion discussion) {
    final String cause = discussion.getReason();
    final boolean moneyOnly = discussion.isRequestMoneyOnly();

    // A non-empty reason decides on its own: any reason containing "notDelivered" gives the
    // no-good text and every other value gives the wrong-good text. Only a null or empty reason
    // falls back to the money-only flag, where true gives the no-good text.
    if(!TextUtils.isEmpty(cause)) {
      textViewCauseBody.setText(cause.contains("notDelivered") ?
              R.string.discussion_selector_no_good_reason :
              R.string.discussion_selector_wrong_good);
    } else {
      textViewCauseBody.setText(moneyOnly ?
              R.string.discussion_selector_no_good_reason : R.string.discussion_selector_wrong_good
      );
    }

    textViewPrice.setText(PriceFormatter.format(discussion.getRefundPrice(), this));

    textViewComment.setText(discussion.getComment());
    // A null or empty comment hides both the body and its header, so the header never shows
    // without text.
    boolean isCommentExist = !TextUtils.isEmpty(discussion.getComment());
    textViewComment.setVisibility(isCommentExist ? View.VISIBLE : View.GONE);
    textViewCommentHeader.setVisibility(isCommentExist ? View.VISIBLE : View.GONE);

    final Date closeDate = discussion.getClosedAt();

    if(closeDate != null) {
      applyClosedState(closeDate);
    } else {
      applyCreatedState(discussion);
    }

    bindPhotoView(discussion);
  }

  private void applyClosedState(Date closeDate) {
    textViewOpenedState.setVisibility(View.GONE);
    viewClosedState.setVisibility(View.VISIBLE);
    textViewState.setText(getString(R.string.discussion_closed_at, dateFormat.format(closeDate)));
  }

  private void applyCreatedState(Discussion discussion) {
    textViewOpenedState.setVisibility(View.VISIBLE);
    viewClosedState.setVisibility(View.GONE);
    // createdAt is formatted without a null check, so it must be set on every discussion that has
    // no close date.
    textViewState.setText(
            getString(
                    R.string.discussion_opened_at,
                    dateFormat.format(discussion.getCreatedAt())
            )
    );
  }

  private void bindPhotoView(Discussion discussion) {
    final List<String> images = discussion.getImages();

    // A null list is treated like an empty one: the strip is hidden and no layout manager or
    // adapter is installed.
    final boolean hasImages = images != null && !images.isEmpty();
    recyclerViewPhotos.setVisibility(hasImages ? View.VISIBLE : View.GONE);

    if(hasImages) {
      final LinearLayoutManager photoLayoutManager =
              new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
      recyclerViewPhotos.setLayoutManager(photoLayoutManager);

      DividerItemDecoration photoDecorer = new DividerItemDecoration(this,
              LinearLayoutManager.HORIZONTAL);
      photoDecorer.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider_photos));
      recyclerViewPhotos.a(photoDecorer);

      final PhotosAdapter photosAdapter = new PhotosAdapter(images,
              new PhotosReviewViewHolder.OnPhotoClickListener() {

                @Override
                public void onPhotoClick(String photo) {
                  // The viewer opens at the tapped string's index in the full list; if the same
                  // string appears twice, indexOf picks the first copy.
                  startActivity(FullscreenImageViewActivity.createStartIntent(
                          ShowDiscussionActivity.this, images, images.indexOf(photo)));
                }

                @Override
                public void onClosePhotoClick(String photo) {

                }
              }, R.layout.item_review_photo);
      recyclerViewPhotos.setAdapter(photosAdapter);
      photosAdapter.refresh();
    }


  }
}
