/*
 * Links the fragment's list and flipper to its fields by id and clears both on unbind. A second
 * unbind throws IllegalStateException because the first one nulls target.
 */
package store.panda.client.presentation.screens.favourite.favouriteshops;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class FavouriteShopsFragment_ViewBinding implements Unbinder {
    private FavouriteShopsFragment target;

    public FavouriteShopsFragment_ViewBinding(FavouriteShopsFragment target, View source) {
        this.target = target;
        // Each lookup fails if the layout lacks the id or the view has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.viewFlipperFavoriteShops = Utils.findRequiredViewAsType(source, R.id.viewFlipperFavoriteShops, "field 'viewFlipperFavoriteShops'", ViewFlipper.class);
    }

    @Override
    public void unbind() {
        FavouriteShopsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
            target.viewFlipperFavoriteShops = null;
        }
    }
}
