/*
 * Looks up four required views by id under a source view, stores them on an
 * ArchiveIsReadyBottomSheetFragment, and releases those references on unbind.
 */
package store.panda.client.presentation.screens.aboutapp.screens.archiveisready;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ArchiveIsReadyBottomSheetFragment_ViewBinding implements Unbinder {
  private ArchiveIsReadyBottomSheetFragment target;

  public ArchiveIsReadyBottomSheetFragment_ViewBinding(ArchiveIsReadyBottomSheetFragment target,
      View source) {
    this.target = target;

    // rootView is bound as a plain View with no type check; the other three must be an ImageView
    // or TextView or binding fails.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.viewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'viewClose'", ImageView.class);
    target.viewCopy = Utils.findRequiredViewAsType(source, R.id.viewCopy, "field 'viewCopy'", ImageView.class);
    target.textViewLink = Utils.findRequiredViewAsType(source, R.id.textViewLink, "field 'textViewLink'", TextView.class);
  }

  @Override
  public void unbind() {
    ArchiveIsReadyBottomSheetFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind hit the null check and throw
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.viewClose = null;
    target.viewCopy = null;
    target.textViewLink = null;
  }
}
