/*
 * Connects the four view fields of RateOperatorActivity to views inside a given root, and clears
 * them again. The constructor looks up each view by id and checks its type, and fails if a view is
 * missing or has another type. unbind nulls those fields and works only once: the target reference
 * is cleared on the first call, so a second call throws.
 */
package store.panda.client.presentation.screens.chat.rateoperator;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class RateOperatorActivity_ViewBinding implements Unbinder {
  private RateOperatorActivity target;

  public RateOperatorActivity_ViewBinding(RateOperatorActivity target, View source) {
    // The target is kept so that unbind knows which activity's fields to clear.
    this.target = target;

    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.buttonClose, "field 'buttonClose'", ImageButton.class);
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewAvatar, "field 'imageViewAvatar'", ImageView.class);
    target.textViewOperatorName = Utils.findRequiredViewAsType(source, R.id.textViewOperatorName, "field 'textViewOperatorName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    RateOperatorActivity target = this.target;
    // Clearing this.target before the fields makes any repeated unbind fail at once instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonClose = null;
    target.imageViewAvatar = null;
    target.textViewOperatorName = null;
    target.ratingBar = null;
  }
}
