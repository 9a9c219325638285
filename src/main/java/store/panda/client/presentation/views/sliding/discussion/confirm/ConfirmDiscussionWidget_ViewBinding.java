/*
 * Fills ConfirmDiscussionWidget's four bound fields from the view it inflated in onCreateView, and
 * connects the close view to onCloseButtonClicked. unbind, which the widget calls from i(),
 * reverses this.
 */
package store.panda.client.presentation.views.sliding.discussion.confirm;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvaren.slidetounlock.SlideToUnlockView;

import store.panda.client.R;

public class ConfirmDiscussionWidget_ViewBinding implements Unbinder {
  private ConfirmDiscussionWidget target;

  private View closeView;

  public ConfirmDiscussionWidget_ViewBinding(final ConfirmDiscussionWidget target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id, and the AsType variants also throw if the
    // view has the wrong type; addReasons depends on radioGroupReasons being set here.
    target.slideToUnlockView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'slideToUnlockView'", SlideToUnlockView.class);
    target.textViewConfirm = Utils.findRequiredViewAsType(source, R.id.textViewConfirm, "field 'textViewConfirm'", TextView.class);
    target.radioGroupReasons = Utils.findRequiredViewAsType(source, R.id.radioGroupReasons, "field 'radioGroupReasons'", RadioGroup.class);
    target.viewRootConfirm = Utils.findRequiredView(source, R.id.viewRootConfirm, "field 'viewRootConfirm'");
    // The close view is kept only so that its listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
    closeView = view;
    // Debounced, so a rapid second tap does not call presenter.close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the widget's fields be cleared after this.target is nulled; a second
    // unbind throws.
    ConfirmDiscussionWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any slide or radio callback that reaches the widget would find these fields
    // null.
    target.slideToUnlockView = null;
    target.textViewConfirm = null;
    target.radioGroupReasons = null;
    target.viewRootConfirm = null;

    // Removing the listener stops the close view from holding a reference to the widget.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
