/*
 * Connects CancelViewHolder's bound fields and click method to views found in the item view, and
 * undoes that on unbind. The constructor looks up the countdown text and the button, and throws if
 * either id is missing or has another view type. Button clicks go through a debouncing listener to
 * onCancelClicked.
 */
package store.panda.client.presentation.screens.orders.order.view.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CancelViewHolder_ViewBinding implements Unbinder {
  private CancelViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View viewButtonCancel;

  public CancelViewHolder_ViewBinding(final CancelViewHolder target, View source) {
    this.target = target;

    View view;
    target.textViewCancelTime = Utils.findRequiredViewAsType(source, R.id.textViewCancelTime, "field 'textViewCancelTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onCancelClicked'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", Button.class);
    viewButtonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CancelViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCancelTime = null;
    target.buttonCancel = null;

    // Removing the listener drops the button's reference to the holder.
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
  }
}
