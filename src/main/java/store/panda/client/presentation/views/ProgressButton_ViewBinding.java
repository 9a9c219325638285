/*
 * ButterKnife binding for ProgressButton: the constructor looks up the progress bar, the
 * buttonApply button and the frame layout by id in the source view, checks each one's type and
 * assigns it to the target; unbind nulls those fields.
 */
package store.panda.client.presentation.views;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProgressButton_ViewBinding implements Unbinder {
    private ProgressButton target;

    public ProgressButton_ViewBinding(ProgressButton target, View source) {
        this.target = target;

        // Each lookup fails if the view is missing or of another type, so the inflated layout must
        // contain all three ids.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'",
                ProgressBar.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.buttonApply, "field 'button'", Button.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ProgressButton target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.button = null;
        target.frameLayout = null;
    }
}
