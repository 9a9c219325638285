/*
 * The constructor puts the suggestions row's RecyclerView, found by id, into the holder. unbind
 * sets it back to null and works only once.
 */
package store.panda.client.presentation.screens.categories.adapter;

import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Binds the suggestions row's inner list by id; clears it on unbind.
 */
public class CategoriesWithSuggestionsAndBrandsAdapter$SuggestionsViewHolder_ViewBinding implements Unbinder {
    private CategoriesWithSuggestionsAndBrandsAdapter.SuggestionsViewHolder target;

    public CategoriesWithSuggestionsAndBrandsAdapter$SuggestionsViewHolder_ViewBinding(CategoriesWithSuggestionsAndBrandsAdapter.SuggestionsViewHolder target, View view) {
        this.target = target;
        // This uses the same id as the brands row binding, so both rows' layouts must contain a
        // recyclerView view.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws.
        CategoriesWithSuggestionsAndBrandsAdapter.SuggestionsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
    }
}
