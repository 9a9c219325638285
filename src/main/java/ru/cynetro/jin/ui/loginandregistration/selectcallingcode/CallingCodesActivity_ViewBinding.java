/*
 * Connects the five view fields of CallingCodesActivity to views looked up by id under a source
 * view, and nulls them again on unbind. The constructor writes directly into the activity's
 * package-private fields, so their names and types must match. The target reference also marks
 * whether the bindings are live, which is why a second unbind throws.
 */
package ru.cynetro.jin.ui.loginandregistration.selectcallingcode;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;

import store.panda.client.R;

/**
 * ViewBinding for {@link CallingCodesActivity}.
 */
public class CallingCodesActivity_ViewBinding<T extends CallingCodesActivity> implements Unbinder {

    protected T target;

    public CallingCodesActivity_ViewBinding(final T target, final View source) {
        this.target = target;

        // Each lookup requires the view to exist and have the given class, with the quoted field
        // name used to describe a failure.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Views are looked up as the custom EmptyRecyclerView and EmptyView types, so a layout
        // using plain widgets for these ids would fail here.
        target.recyclerViewCallingCodes = Utils.findRequiredViewAsType(source, R.id.recyclerViewCallingCodes, "field 'recyclerViewCallingCodes'", EmptyRecyclerView.class);
        target.viewEmptyCallingCodes = Utils.findRequiredViewAsType(source, R.id.viewEmptyCallingCodes, "field 'viewEmptyCallingCodes'", EmptyView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    }

    @Override
    public void unbind() {
        final T target = this.target;
        // Calling unbind after the bindings are already cleared throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.recyclerViewCallingCodes = null;
        target.viewEmptyCallingCodes = null;
        target.viewFlipper = null;
        target.buttonRetry = null;

        // Clearing the reference last makes any later unbind call hit the check above.
        this.target = null;
    }
}
