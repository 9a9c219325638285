/*
 * Assigns the holder's five view fields from views found by id inside a variant row, and clears
 * them on unbind. The four typed lookups also check the view's class. viewContainer is fetched as
 * a plain View because the holder only sets its click listener.
 */
package store.panda.client.presentation.screens.product.delivery.adapter.variant;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class VariantItemViewHolder_ViewBinding implements Unbinder {
    private VariantItemViewHolder target;

    public VariantItemViewHolder_ViewBinding(VariantItemViewHolder target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
        target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
        target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
    }

    @Override
    public void unbind() {
        VariantItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before clearing the fields turns a repeated unbind into the
        // IllegalStateException above instead of a silent second pass.
        this.target = null;

        target.textViewTitle = null;
        target.textViewDate = null;
        target.textViewPrice = null;
        target.radioButton = null;
        target.viewContainer = null;
    }
}
