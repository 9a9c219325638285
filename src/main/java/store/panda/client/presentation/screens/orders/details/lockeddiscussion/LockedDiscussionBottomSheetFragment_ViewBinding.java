/*
 * Wires the locked sheet's close view to onCloseButtonClicked and its chat button to
 * onChatRequested. It keeps both views so unbind can remove their listeners. No fragment fields
 * are assigned.
 */
package store.panda.client.presentation.screens.orders.details.lockeddiscussion;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class LockedDiscussionBottomSheetFragment_ViewBinding implements Unbinder {
  private LockedDiscussionBottomSheetFragment target;

  private View viewClose;

  private View buttonChat;

  public LockedDiscussionBottomSheetFragment_ViewBinding(
      final LockedDiscussionBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id. Both listeners drop rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonChat, "method 'onChatRequested'");
    buttonChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatRequested();
      }
    });
  }

  @Override
  public void unbind() {
    LockedDiscussionBottomSheetFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    buttonChat.setOnClickListener(null);
    buttonChat = null;
  }
}
