/*
 * Connects a GuaranteeItemViewHolder to its layout by looking up the required title and
 * description text views by id and assigning them to its fields. unbind releases both references
 * and forgets the target, so calling it twice throws IllegalStateException.
 */
package store.panda.client.presentation.screens.guarantee;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class GuaranteeItemViewHolder_ViewBinding implements Unbinder {
  private GuaranteeItemViewHolder target;

  public GuaranteeItemViewHolder_ViewBinding(GuaranteeItemViewHolder target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    GuaranteeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewDescription = null;
  }
}
