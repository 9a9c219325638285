/*
 * Fills the holder's radio button, title and container fields from the row view and clears them
 * again on unbind. A second unbind throws because the target has already been dropped.
 */
package store.panda.client.presentation.screens.delivery.adapter.country;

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
        // The container is looked up as a plain View, so any view type with this id is accepted,
        // while the other two must match their declared types.
        target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
    }

    @Override
    public void unbind() {
        CountryItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.radioButton = null;
        target.textViewTitle = null;
        target.viewContainer = null;
    }
}
