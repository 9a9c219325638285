/*
 * Connects the review bottom sheet fragment to its layout. The constructor looks up three views by
 * id and stores them in the fragment's fields. It also wires two clickable views to the fragment's
 * close and "not now" handlers. The two clickable views are kept in this object so that unbind()
 * can detach their listeners later. unbind() clears the fragment's fields and may run only once
 * per binding.
 */
package store.panda.client.presentation.screens.mainpage.reviewinmain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.AvaView;

public final class ReviewInMainBottomSheetFragment_ViewBinding implements Unbinder {
  private ReviewInMainBottomSheetFragment target;

  private View viewClose;

  private View buttonNotNow;

  public ReviewInMainBottomSheetFragment_ViewBinding(final ReviewInMainBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredViewAsType throw, and the quoted text names the field in that
    // error. A view of the wrong type also fails here, not at first use.
    target.ratingBarCreateReview = Utils.findRequiredViewAsType(source, R.id.ratingBarCreateReview, "field 'ratingBarCreateReview'", me.zhanghai.android.materialratingbar.MaterialRatingBar.class);
    target.textViewReviewsName = Utils.findRequiredViewAsType(source, R.id.textViewReviewsName, "field 'textViewReviewsName'", TextView.class);
    target.avaViewReviewsImage = Utils.findRequiredViewAsType(source, R.id.avaViewReviewsImage, "field 'avaViewReviewsImage'", AvaView.class);
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
    viewClose = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap does not
    // invoke onCloseButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNotNow, "method 'onNotNowButtonClicked'");
    buttonNotNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotNowButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewInMainBottomSheetFragment target = this.target;
    // A second unbind() call reaches this check and throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBarCreateReview = null;
    target.textViewReviewsName = null;
    target.avaViewReviewsImage = null;

    // Removing the listeners drops the anonymous classes, which capture the fragment, from the
    // views.
    viewClose.setOnClickListener(null);
    viewClose = null;
    buttonNotNow.setOnClickListener(null);
    buttonNotNow = null;
  }
}
