/*
 * Binds the header TextView of an ActivatedStateBinder from a source view and nulls it on unbind;
 * a missing or mistyped view throws while binding.
 */
package store.panda.client.presentation.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ActivatedStateBinder_ViewBinding implements Unbinder {
    private ActivatedStateBinder target;

    public ActivatedStateBinder_ViewBinding(ActivatedStateBinder target, View source) {
        this.target = target;

        target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivatedStateBinder target = this.target;
        // Unbind works once; a repeat call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewHeader = null;
    }
}
