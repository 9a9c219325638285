/*
 * Binds the image block's ImageView by id when constructed and nulls it on unbind. unbind works
 * only once, because target is null afterwards.
 */
package store.panda.client.presentation.screens.help.help.details;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class BlockImage_ViewBinding implements Unbinder {
  private BlockImage target;

  public BlockImage_ViewBinding(BlockImage target, View source) {
    this.target = target;

    // Throws on construction if the layout lacks this id or the view is not an ImageView.
    target.imageViewConnectUsAnswerImage = Utils.findRequiredViewAsType(source, R.id.imageViewConnectUsAnswerImage, "field 'imageViewConnectUsAnswerImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    BlockImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewConnectUsAnswerImage = null;
  }
}
