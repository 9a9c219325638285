/*
 * ButterKnife binding for the confirm sheet. The constructor looks up the slider and the confirm
 * text in the inflated view and wires the close view to onCloseButtonClicked. unbind reverses each
 * of these steps.
 */
package store.panda.client.presentation.screens.reviews.confirmreview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView;

public class ConfirmReviewBottomSheetFragment_ViewBinding implements Unbinder {
  private ConfirmReviewBottomSheetFragment target;

  private View viewClose;

  public ConfirmReviewBottomSheetFragment_ViewBinding(final ConfirmReviewBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.slideToUnlockView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'slideToUnlockView'", SlideToUnlockView.class);
    target.textViewConfirm = Utils.findRequiredViewAsType(source, R.id.textViewConfirm, "field 'textViewConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
    viewClose = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onCloseButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    final ConfirmReviewBottomSheetFragment target = this.target;
    // unbind can only run once: a second call throws, because the first one nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
    }

    target.slideToUnlockView = null;
    target.textViewConfirm = null;

    // Removing the listener means the close view no longer holds the anonymous class that refers
    // back to the fragment.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
