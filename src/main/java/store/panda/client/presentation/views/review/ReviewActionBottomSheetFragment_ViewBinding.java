/*
 * Attaches click listeners to the edit and remove views of the review sheet, sending each click to
 * the fragment's matching handler. Both views are kept in fields so unbind can detach their
 * listeners.
 */
package store.panda.client.presentation.views.review;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ReviewActionBottomSheetFragment_ViewBinding implements Unbinder {
  private ReviewActionBottomSheetFragment target;

  private View editView;

  private View removeView;

  public ReviewActionBottomSheetFragment_ViewBinding(final ReviewActionBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.viewEdit, "method 'onEditViewClicked'");
    editView = view;
    // A debounced listener ignores a click that closely follows another, which keeps one tap from
    // firing both edit and remove.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewRemove, "method 'onRemoveViewClicked'");
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRemoveViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Target marks whether bindings are live; clearing it first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    editView.setOnClickListener(null);
    editView = null;
    removeView.setOnClickListener(null);
    removeView = null;
  }
}
