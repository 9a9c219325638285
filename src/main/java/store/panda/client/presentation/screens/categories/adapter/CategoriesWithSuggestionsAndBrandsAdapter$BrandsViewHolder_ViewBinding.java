/*
 * The constructor finds the brands row's RecyclerView by id and stores it in the holder. unbind
 * drops the reference and can run only once.
 */
package store.panda.client.presentation.screens.categories.adapter;

import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Binds the brands row's inner list by id; clears it on unbind.
 */
public class CategoriesWithSuggestionsAndBrandsAdapter$BrandsViewHolder_ViewBinding implements Unbinder {
    private CategoriesWithSuggestionsAndBrandsAdapter.BrandsViewHolder target;

    public CategoriesWithSuggestionsAndBrandsAdapter$BrandsViewHolder_ViewBinding(CategoriesWithSuggestionsAndBrandsAdapter.BrandsViewHolder target, View view) {
        this.target = target;
        // Fails at once if the layout has no recyclerView id or the view found is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoriesWithSuggestionsAndBrandsAdapter.BrandsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the IllegalStateException above.
        this.target = null;
        target.recyclerView = null;
    }
}
