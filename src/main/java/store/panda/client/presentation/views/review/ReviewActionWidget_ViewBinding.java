/*
 * Connects the two action views of ReviewActionWidget to its click methods, and disconnects them
 * on unbind.
 */
package store.panda.client.presentation.views.review;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ReviewActionWidget_ViewBinding implements Unbinder {
  private ReviewActionWidget target;

  private View viewEdit;

  private View viewRemove;

  public ReviewActionWidget_ViewBinding(final ReviewActionWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and uses the quoted text in
    // the error message.
    view = Utils.findRequiredView(source, R.id.viewEdit, "method 'onEditViewClicked'");
    viewEdit = view;
    // The ButterKnife debouncing listener drops a second tap that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewRemove, "method 'onRemoveViewClicked'");
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners means the views no longer hold a reference to the widget.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
  }
}
