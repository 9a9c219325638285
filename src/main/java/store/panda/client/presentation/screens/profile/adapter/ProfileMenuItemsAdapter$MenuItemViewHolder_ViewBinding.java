/*
 * Connects a menu row's views to the fields of ProfileMenuItemsAdapter.MenuItemViewHolder and
 * clears them again. The constructor looks up each view by id in the inflated row and stores it on
 * the holder. unbind nulls every one of those fields so the holder drops its view references, and
 * it can succeed only once per binding.
 */
package store.panda.client.presentation.screens.profile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.VectorsSupportTextView;
import store.panda.client.presentation.views.achievement.AchievementView;

public class ProfileMenuItemsAdapter$MenuItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private ProfileMenuItemsAdapter.MenuItemViewHolder target;

  public ProfileMenuItemsAdapter$MenuItemViewHolder_ViewBinding(
      ProfileMenuItemsAdapter.MenuItemViewHolder target, View source) {
    this.target = target;

    target.textViewMenuItem = Utils.findRequiredViewAsType(source, R.id.textViewMenuItem, "field 'textViewMenuItem'", VectorsSupportTextView.class);
    target.textViewCounter = Utils.findRequiredViewAsType(source, R.id.textViewCounter, "field 'textViewCounter'", TextView.class);
    target.textViewPromocode = Utils.findRequiredViewAsType(source, R.id.textViewPromocode, "field 'textViewPromocode'", TextView.class);
    target.linearLayoutAchievements = Utils.findRequiredView(source, R.id.linearLayoutAchievements, "field 'linearLayoutAchievements'");
    // The three achievement views are kept in this fixed order, which is the order in which
    // bindAchievements pairs them with achievements by index.
    target.achievementViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.achievementViewFirts, "field 'achievementViews'", AchievementView.class), 
        Utils.findRequiredViewAsType(source, R.id.achievementViewSecond, "field 'achievementViews'", AchievementView.class), 
        Utils.findRequiredViewAsType(source, R.id.achievementViewThird, "field 'achievementViews'", AchievementView.class));
  }

  @Override
  public void unbind() {
    ProfileMenuItemsAdapter.MenuItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewMenuItem = null;
    target.textViewCounter = null;
    target.textViewPromocode = null;
    target.linearLayoutAchievements = null;
    target.achievementViews = null;
  }
}
