/*
 * Binds the bonus history row's image, title, time and bonus text views to the view holder, and
 * unbind() clears them once. Each lookup is required, so a layout lacking any of the four ids
 * fails when the holder is bound.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class BonusHistoryViewHolder_ViewBinding implements Unbinder {
  private BonusHistoryViewHolder target;

  public BonusHistoryViewHolder_ViewBinding(BonusHistoryViewHolder target, View source) {
    this.target = target;

    target.imageViewBonusHistory = Utils.findRequiredViewAsType(source, R.id.imageViewBonusHistory, "field 'imageViewBonusHistory'", ImageView.class);
    target.textViewBonusHistoryTitle = Utils.findRequiredViewAsType(source, R.id.textViewBonusHistoryTitle, "field 'textViewBonusHistoryTitle'", TextView.class);
    target.textViewBonusHistoryTime = Utils.findRequiredViewAsType(source, R.id.textViewBonusHistoryTime, "field 'textViewBonusHistoryTime'", TextView.class);
    // The field textViewBonusHistoryBonusPlus is bound to the id textViewBonusHistoryBonus; the
    // names differ, so renaming either side must keep this pairing.
    target.textViewBonusHistoryBonusPlus = Utils.findRequiredViewAsType(source, R.id.textViewBonusHistoryBonus, "field 'textViewBonusHistoryBonusPlus'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusHistoryViewHolder target = this.target;
    // A null target means unbind() already ran once on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBonusHistory = null;
    target.textViewBonusHistoryTitle = null;
    target.textViewBonusHistoryTime = null;
    target.textViewBonusHistoryBonusPlus = null;
  }
}
