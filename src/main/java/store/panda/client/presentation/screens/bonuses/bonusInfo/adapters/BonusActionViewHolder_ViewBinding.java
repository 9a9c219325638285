/*
 * Attaches the title text, points text and root view of a bonus action row to the view holder.
 * unbind() nulls them; a second call throws IllegalStateException.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class BonusActionViewHolder_ViewBinding implements Unbinder {
  private BonusActionViewHolder target;

  public BonusActionViewHolder_ViewBinding(BonusActionViewHolder target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPoints = Utils.findRequiredViewAsType(source, R.id.textViewPoints, "field 'textViewPoints'", TextView.class);
    // rootView is found without a cast, so any View type with this id is accepted.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
  }

  @Override
  public void unbind() {
    BonusActionViewHolder target = this.target;
    // A null target means unbind() already ran once on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewPoints = null;
    target.rootView = null;
  }
}
