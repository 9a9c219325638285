/*
 * The constructor fills the section header's title and "all" text views from the row layout by id.
 * unbind nulls both and may be called only once.
 */
package store.panda.client.presentation.screens.categories.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Binds the section header's title and its "all" button by id; clears them on unbind.
 */
public class CategoriesWithSuggestionsAndBrandsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private CategoriesWithSuggestionsAndBrandsAdapter.HeaderViewHolder target;

    public CategoriesWithSuggestionsAndBrandsAdapter$HeaderViewHolder_ViewBinding(CategoriesWithSuggestionsAndBrandsAdapter.HeaderViewHolder target, View view) {
        this.target = target;
        // Both views are required: a missing id or a view that is not a TextView fails here, and
        // the message names the field.
        target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewToAll = Utils.findRequiredViewAsType(view, R.id.textViewToAll, "field 'textViewToAll'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoriesWithSuggestionsAndBrandsAdapter.HeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target before the fields means a repeated unbind throws instead of nulling the
        // fields twice.
        this.target = null;
        target.textViewTitle = null;
        target.textViewToAll = null;
    }
}
