/*
 * Connects the views of a DeleteAccountBottomSheetFragment's layout to the fragment's fields and
 * later releases them. The constructor looks up each of five views by id under the given root and
 * writes it straight into the fragment. unbind sets the same five fields back to null so the
 * fragment stops holding the view tree. Each binding instance can be cleared only once, so binding
 * and unbinding must pair one to one.
 */
package store.panda.client.presentation.screens.aboutapp.screens.deleteaccount;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView;

public final class DeleteAccountBottomSheetFragment_ViewBinding implements Unbinder {
  private DeleteAccountBottomSheetFragment target;

  public DeleteAccountBottomSheetFragment_ViewBinding(final DeleteAccountBottomSheetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.viewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'viewClose'", ImageView.class);
    target.viewProgress = Utils.findRequiredView(source, R.id.viewProgress, "field 'viewProgress'");
    target.slideToUnlockView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'slideToUnlockView'", SlideToUnlockView.class);
    target.textViewDeleteAccount = Utils.findRequiredViewAsType(source, R.id.textViewDeleteAccount, "field 'textViewDeleteAccount'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    DeleteAccountBottomSheetFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClose = null;
    target.viewProgress = null;
    target.slideToUnlockView = null;
    target.textViewDeleteAccount = null;
    target.coordinatorLayout = null;
  }
}
