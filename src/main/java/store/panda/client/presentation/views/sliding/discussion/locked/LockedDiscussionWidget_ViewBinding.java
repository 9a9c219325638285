/*
 * Wires the widget's close and chat views to its click handlers through debouncing listeners. It
 * keeps both views so that unbind can later remove their listeners and drop every reference.
 */
package store.panda.client.presentation.views.sliding.discussion.locked;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class LockedDiscussionWidget_ViewBinding implements Unbinder {
  private LockedDiscussionWidget target;

  private View viewClose;

  private View buttonChat;

  public LockedDiscussionWidget_ViewBinding(final LockedDiscussionWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id, and the string names the handler in
    // that failure message.
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonChat, "method 'onChatRequested'");
    buttonChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatRequested();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws because the first call clears target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    buttonChat.setOnClickListener(null);
    buttonChat = null;
  }
}
