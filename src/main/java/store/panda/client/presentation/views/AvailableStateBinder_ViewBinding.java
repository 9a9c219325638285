/*
 * Binds the header and action TextViews of an AvailableStateBinder from a source view, throwing if
 * either id is missing or is not a TextView, and nulls both fields on unbind.
 */
package store.panda.client.presentation.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class AvailableStateBinder_ViewBinding implements Unbinder {
    private AvailableStateBinder target;

    public AvailableStateBinder_ViewBinding(AvailableStateBinder target, View source) {
        this.target = target;

        target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
        target.textViewAction = Utils.findRequiredViewAsType(source, R.id.textViewAction, "field 'textViewAction'", TextView.class);
    }

    @Override
    public void unbind() {
        AvailableStateBinder target = this.target;
        // Only one unbind is allowed; target is dropped before the fields are cleared, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewHeader = null;
        target.textViewAction = null;
    }
}
