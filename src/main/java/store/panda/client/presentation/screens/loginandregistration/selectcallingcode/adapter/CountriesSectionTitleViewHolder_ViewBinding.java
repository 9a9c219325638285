/*
 * Connects a CountriesSectionTitleViewHolder to its title text view, found by id in the source
 * view. unbind clears that field and drops the holder reference.
 */
package store.panda.client.presentation.screens.loginandregistration.selectcallingcode.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class CountriesSectionTitleViewHolder_ViewBinding implements Unbinder {

    private CountriesSectionTitleViewHolder target;

    public CountriesSectionTitleViewHolder_ViewBinding(CountriesSectionTitleViewHolder target,
                                                       View source) {
        this.target = target;

        // The quoted field name is used only in the error raised when the id is missing or the
        // view found is not a TextView.
        target.textViewTitle = Utils.findRequiredViewAsType(source,
                R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        final CountriesSectionTitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
    }
}
