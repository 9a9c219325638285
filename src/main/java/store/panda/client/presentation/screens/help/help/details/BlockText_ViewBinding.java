/*
 * Binds the text block's answer TextView by id when constructed and nulls it on unbind, which may
 * run only once.
 */
package store.panda.client.presentation.screens.help.help.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class BlockText_ViewBinding implements Unbinder {
  private BlockText target;

  public BlockText_ViewBinding(BlockText target, View source) {
    this.target = target;

    target.textViewConnectUsAnswerText = Utils.findRequiredViewAsType(source, R.id.textViewConnectUsAnswerText, "field 'textViewConnectUsAnswerText'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockText target = this.target;
    // Clearing target before the field makes a repeated unbind throw rather than silently succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewConnectUsAnswerText = null;
  }
}
