/*
 * Assigns the holder's three view fields from views found by id inside the row, and clears them on
 * unbind. Each required lookup fails at construction if an id is missing. The two typed lookups
 * also fail if the view has the wrong class, while viewContainer is taken as a plain View.
 */
package store.panda.client.presentation.screens.product.delivery.adapter.country;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CountryItemViewHolder_ViewBinding implements Unbinder {
    private CountryItemViewHolder target;

    public CountryItemViewHolder_ViewBinding(CountryItemViewHolder target, View source) {
        this.target = target;

        target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
    }

    @Override
    public void unbind() {
        CountryItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind hits the check above and throws, rather than
        // running the cleanup twice.
        this.target = null;

        target.radioButton = null;
        target.textViewTitle = null;
        target.viewContainer = null;
    }
}
