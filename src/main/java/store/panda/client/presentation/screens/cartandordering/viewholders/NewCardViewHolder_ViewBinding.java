/*
 * Finds the row's radio button by id and assigns it to the holder; unbind sets it to null. A
 * missing view or one that is not a RadioButton throws an exception naming the field, and a second
 * unbind throws IllegalStateException.
 */
package store.panda.client.presentation.screens.cartandordering.viewholders;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class NewCardViewHolder_ViewBinding implements Unbinder {
  private NewCardViewHolder target;

  public NewCardViewHolder_ViewBinding(NewCardViewHolder target, View source) {
    this.target = target;

    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    NewCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
  }
}
