/*
 * Wires the two buttons of the discussion-created bottom sheet to the fragment's handlers through
 * ButterKnife's debouncing listener, which drops rapid repeat taps. It keeps both views so that
 * unbind can detach the listeners again.
 */
package store.panda.client.presentation.screens.discussions.create.info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class DiscussionCreatedBottomSheetFragment_ViewBinding implements Unbinder {
  private DiscussionCreatedBottomSheetFragment target;

  private View viewClose;

  private View buttonApply;

  public DiscussionCreatedBottomSheetFragment_ViewBinding(final DiscussionCreatedBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the
    // handler, so the error message points at it.
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDiscussionApply, "method 'onApplyButtonClicked'");
    buttonApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DiscussionCreatedBottomSheetFragment target = this.target;
    // A second unbind call fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    buttonApply.setOnClickListener(null);
    buttonApply = null;
  }
}
