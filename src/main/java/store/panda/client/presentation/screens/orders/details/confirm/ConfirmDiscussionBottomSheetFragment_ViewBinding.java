/*
 * Connects ConfirmDiscussionBottomSheetFragment to its inflated layout. The constructor looks up
 * the four bound views and wires the close view to onCloseButtonClicked, and unbind undoes both.
 * It writes the fragment's package-private fields directly.
 */
package store.panda.client.presentation.screens.orders.details.confirm;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView;

public class ConfirmDiscussionBottomSheetFragment_ViewBinding implements Unbinder {
  private ConfirmDiscussionBottomSheetFragment target;

  private View viewClose;

  public ConfirmDiscussionBottomSheetFragment_ViewBinding(final ConfirmDiscussionBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // change fails at bind time rather than later.
    target.slideToUnlockView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'slideToUnlockView'", SlideToUnlockView.class);
    target.textViewConfirm = Utils.findRequiredViewAsType(source, R.id.textViewConfirm, "field 'textViewConfirm'", TextView.class);
    target.radioGroupReasons = Utils.findRequiredViewAsType(source, R.id.radioGroupReasons, "field 'radioGroupReasons'", RadioGroup.class);
    target.viewRootConfirm = Utils.findRequiredView(source, R.id.viewRootConfirm, "field 'viewRootConfirm'");
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
    viewClose = view;
    // The debouncing listener drops rapid repeat taps on close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmDiscussionBottomSheetFragment target = this.target;
    // A second unbind throws instead of passing silently. The target is cleared before its fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideToUnlockView = null;
    target.textViewConfirm = null;
    target.radioGroupReasons = null;
    target.viewRootConfirm = null;

    // Removes the close listener so the detached view no longer calls into the fragment.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
