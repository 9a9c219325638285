/*
 * Finds a variant row's title, date, radio button and container views by id and stores them in
 * VariantItemViewHolder's fields; unbind nulls all four. Every id must be in the row layout, or
 * the constructor throws.
 */
package store.panda.client.presentation.screens.delivery.adapter.variant;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class VariantItemViewHolder_ViewBinding implements Unbinder {
    private VariantItemViewHolder target;

    public VariantItemViewHolder_ViewBinding(VariantItemViewHolder target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.delivery_variant_title, "field 'textViewTitle'", TextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.delivery_variant_date, "field 'textViewDate'", TextView.class);
        // The radio button's id is the row's selected icon, and the lookup demands a RadioButton,
        // so the layout must use that widget type there.
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.delivery_variant_selected_icon, "field 'radioButton'", RadioButton.class);
        // This lookup uses findRequiredView with no type check, so any View with this id is
        // accepted, unlike the three typed lookups above.
        target.viewContainer = Utils.findRequiredView(source, R.id.delivery_variant_container, "field 'viewContainer'");
    }

    @Override
    public void unbind() {
        VariantItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of running twice.
        this.target = null;

        target.textViewTitle = null;
        target.textViewDate = null;
        target.radioButton = null;
        target.viewContainer = null;
    }
}
