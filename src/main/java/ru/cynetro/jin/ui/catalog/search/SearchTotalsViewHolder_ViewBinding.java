/*
 * Assigns and clears the two view fields of a SearchTotalsViewHolder, found by id inside the given
 * source view. The constructor fills them, and unbind nulls them and then the target, so only the
 * first unbind succeeds.
 */
package ru.cynetro.jin.ui.catalog.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class SearchTotalsViewHolder_ViewBinding<T extends SearchTotalsViewHolder> implements Unbinder {
    protected T target;

    public SearchTotalsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted description names the field in the error thrown when the view is missing or
        // has the wrong type.
        target.textViewSearchTotalsTitle = Utils.findRequiredViewAsType(source, R.id.textViewSearchTotalsTitle, "field 'textViewSearchTotalsTitle'", TextView.class);
        target.viewSearchTotalsDivider = Utils.findRequiredView(source, R.id.viewSearchTotalsDivider, "field 'viewSearchTotalsDivider'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewSearchTotalsTitle = null;
        target.viewSearchTotalsDivider = null;

        this.target = null;
    }
}
