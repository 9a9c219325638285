/*
 * Fills ConfirmReviewWidget's three view fields from the inflated layout and connects its close
 * view to onCloseButtonClicked. unbind reverses all of this.
 */
package store.panda.client.presentation.views.sliding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvaren.slidetounlock.SlideToUnlockView;

import store.panda.client.R;

public class ConfirmReviewWidget_ViewBinding implements Unbinder {
  private ConfirmReviewWidget target;

  private View closeView;

  public ConfirmReviewWidget_ViewBinding(final ConfirmReviewWidget target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, naming the field in the message.
    target.viewRootConfirm = Utils.findRequiredView(source, R.id.viewRootConfirm, "field 'viewRootConfirm'");
    // The AsType variant also casts the found view, and fails if the view is of another type.
    target.slideToUnlockView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'slideToUnlockView'", SlideToUnlockView.class);
    target.textViewConfirm = Utils.findRequiredViewAsType(source, R.id.textViewConfirm, "field 'textViewConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
    closeView = view;
    // Debounced, so a rapid second tap on close is dropped and does not report the cancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the widget's fields be cleared after this.target has been set to null.
    ConfirmReviewWidget target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so widget code that still touches them would throw
    // NullPointerException.
    target.viewRootConfirm = null;
    target.slideToUnlockView = null;
    target.textViewConfirm = null;

    // Removing the listener stops the close view from holding a reference to the widget.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
