/*
 * Connects a CountriesActivity to its layout views. The constructor looks up the toolbar, the view
 * flipper and the calling-code list by id in the source view and writes them into the activity's
 * fields. unbind later clears those fields and forgets the activity.
 */
package store.panda.client.presentation.screens.loginandregistration.selectcallingcode;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class CountriesActivity_ViewBinding implements Unbinder {

    private CountriesActivity target;

    public CountriesActivity_ViewBinding(CountriesActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source,
                R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.recyclerViewCallingCodes = Utils.findRequiredViewAsType(source,
                R.id.recyclerViewCallingCodes, "field 'recyclerViewCallingCodes'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final CountriesActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.viewFlipper = null;
        target.recyclerViewCallingCodes = null;
    }
}
