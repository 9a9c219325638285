/*
 * Binds the thanks bottom sheet's title, description and OK button to their fields, and routes
 * taps on the close view to onCloseButtonClicked. unbind clears the fields and detaches that click
 * handler.
 */
package store.panda.client.presentation.screens.reviews.thanksforreview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ThanksForReviewBottomSheetFragment_ViewBinding implements Unbinder {
  private ThanksForReviewBottomSheetFragment target;

  private View viewClose;

  public ThanksForReviewBottomSheetFragment_ViewBinding(final ThanksForReviewBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.buttonOk, "field 'buttonOk'", Button.class);
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
    // Kept in a field because unbind must remove the listener from this same view.
    viewClose = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread runs its next
    // queued task, so a quick double tap calls onCloseButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ThanksForReviewBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewDescription = null;
    target.buttonOk = null;

    // Removing the listener stops a late tap from calling into the fragment after its bindings are
    // gone.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
