/*
 * Binds five required views from a source view onto an ArchiveRequestBottomSheetFragment,
 * including a SlideToUnlockView and a CoordinatorLayout, and nulls each of them on unbind so the
 * fragment stops holding them.
 */
package store.panda.client.presentation.screens.aboutapp.screens.archiverequest;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView;

public final class ArchiveRequestBottomSheetFragment_ViewBinding implements Unbinder {
  private ArchiveRequestBottomSheetFragment target;

  public ArchiveRequestBottomSheetFragment_ViewBinding(
      ArchiveRequestBottomSheetFragment target, View source) {
    this.target = target;

    target.viewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'viewClose'", ImageView.class);
    // The field name and the view id differ here: slideToUnlockView is looked up by
    // R.id.slideView, so the layout must use that id.
    target.slideToUnlockView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'slideToUnlockView'", SlideToUnlockView.class);
    // viewProgress is taken as a plain View, so any widget type under that id is accepted.
    target.viewProgress = Utils.findRequiredView(source, R.id.viewProgress, "field 'viewProgress'");
    target.textViewRequestMessage = Utils.findRequiredViewAsType(source, R.id.textViewRequestMessage, "field 'textViewRequestMessage'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ArchiveRequestBottomSheetFragment target = this.target;
    // Unbind works only once; the nulled target makes a second call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClose = null;
    target.slideToUnlockView = null;
    target.viewProgress = null;
    target.textViewRequestMessage = null;
    target.coordinatorLayout = null;
  }
}
