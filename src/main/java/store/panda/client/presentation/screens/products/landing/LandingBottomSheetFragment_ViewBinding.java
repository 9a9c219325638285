/*
 * Butter Knife binding that looks up the eight views a LandingBottomSheetFragment needs by id and
 * writes them into its fields. unbind sets all eight back to null. Unlike the description binding,
 * it attaches no click listeners.
 */
package store.panda.client.presentation.screens.products.landing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class LandingBottomSheetFragment_ViewBinding implements Unbinder {
    private LandingBottomSheetFragment target;

    public LandingBottomSheetFragment_ViewBinding(LandingBottomSheetFragment target, View source) {
        this.target = target;

        // viewRoot is bound as a plain View with no type check. The others go through
        // findRequiredViewAsType, which throws if the id is missing or the view is not of the
        // given class.
        target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
        target.viewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'viewClose'", ImageView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.buttonBuy = Utils.findRequiredViewAsType(source, R.id.buttonBuy, "field 'buttonBuy'", Button.class);
        target.buttonRefresh = Utils.findRequiredViewAsType(source, R.id.buttonRefresh, "field 'buttonRefresh'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.textViewError = Utils.findRequiredViewAsType(source, R.id.textViewError, "field 'textViewError'", TextView.class);
    }

    @Override
    public void unbind() {
        LandingBottomSheetFragment target = this.target;
        // Binding is one-shot: after the first unbind, target is null and later calls throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewRoot = null;
        target.viewClose = null;
        target.viewFlipper = null;
        target.imageView = null;
        target.buttonBuy = null;
        target.buttonRefresh = null;
        target.progressBar = null;
        target.textViewError = null;
    }
}
