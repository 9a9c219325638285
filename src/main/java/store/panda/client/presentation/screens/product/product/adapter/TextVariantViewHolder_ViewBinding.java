/*
 * ButterKnife binding that finds the variant text view by id, stores it on the holder, and clears
 * it on unbind.
 */
package store.panda.client.presentation.screens.product.product.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class TextVariantViewHolder_ViewBinding implements Unbinder {
    private TextVariantViewHolder target;

    public TextVariantViewHolder_ViewBinding(TextVariantViewHolder target, View source) {
        this.target = target;

        // The lookup fails if the id is missing or the view is not a TextView.
        target.textViewVariant = Utils.findRequiredViewAsType(source, R.id.textViewVariant, "field 'textViewVariant'", TextView.class);
    }

    @Override
    public void unbind() {
        TextVariantViewHolder target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewVariant = null;
    }
}
