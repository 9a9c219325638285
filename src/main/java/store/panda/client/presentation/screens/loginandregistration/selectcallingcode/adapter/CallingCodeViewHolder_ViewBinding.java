/*
 * Connects a CallingCodeViewHolder to its row views. The constructor finds the root view and the
 * two text views for the country code and the country name by id in the source view, and stores
 * them in the holder's fields. unbind nulls those fields and drops the holder.
 */
package store.panda.client.presentation.screens.loginandregistration.selectcallingcode.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class CallingCodeViewHolder_ViewBinding implements Unbinder {

    private CallingCodeViewHolder target;

    public CallingCodeViewHolder_ViewBinding(CallingCodeViewHolder target, View source) {
        this.target = target;

        target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
        target.textViewCountryCode = Utils.findRequiredViewAsType(source,
                R.id.textViewCountryCode, "field 'textViewCountryCode'", TextView.class);
        target.textViewCountry = Utils.findRequiredViewAsType(source,
                R.id.textViewCountry, "field 'textViewCountry'", TextView.class);
    }

    @Override
    public void unbind() {
        final CallingCodeViewHolder target = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewRoot = null;
        target.textViewCountryCode = null;
        target.textViewCountry = null;
    }
}
