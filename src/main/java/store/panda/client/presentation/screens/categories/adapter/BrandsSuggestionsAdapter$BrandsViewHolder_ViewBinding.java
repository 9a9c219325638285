/*
 * The constructor looks up each of the brand tile's three views by id and writes it into the
 * holder. unbind nulls them again and works only once; a second call throws.
 */
package store.panda.client.presentation.screens.categories.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Binds a brand tile's icon, title and background by id; clears them on unbind.
 */
public class BrandsSuggestionsAdapter$BrandsViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind knows which holder to clear; null marks the bindings as already cleared.
     */
    private BrandsSuggestionsAdapter.BrandsViewHolder target;

    public BrandsSuggestionsAdapter$BrandsViewHolder_ViewBinding(BrandsSuggestionsAdapter.BrandsViewHolder target, View view) {
        this.target = target;
        // Each lookup fails at once if the id is missing or the view is not of the given type, and
        // the quoted field name goes into that error.
        target.imageViewIcon = Utils.findRequiredViewAsType(view, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.imageViewBackground = Utils.findRequiredViewAsType(view, R.id.imageViewBackground, "field 'imageViewBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        BrandsSuggestionsAdapter.BrandsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imageViewIcon = null;
        target.textViewTitle = null;
        target.imageViewBackground = null;
    }
}
