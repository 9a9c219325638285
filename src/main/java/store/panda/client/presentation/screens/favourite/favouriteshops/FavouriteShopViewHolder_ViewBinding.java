/*
 * Links the row's seven views to the holder's fields by id, and clears them again on unbind. The
 * constructor looks up each view in the given root and casts it to the field's type. unbind nulls
 * the fields and drops the target, so a second unbind fails with IllegalStateException.
 */
package store.panda.client.presentation.screens.favourite.favouriteshops;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.VectorsSupportTextView;

public class FavouriteShopViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder only between construction and unbind; null means the bindings have been
     * cleared.
     */
    private FavouriteShopViewHolder target;

    public FavouriteShopViewHolder_ViewBinding(FavouriteShopViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing from the layout or the view is of a
        // different type; the string names the field in that error.
        target.imageViewFavoriteShop = Utils.findRequiredViewAsType(source, R.id.imageViewFavoriteShop, "field 'imageViewFavoriteShop'", ImageView.class);
        // The id imageViewFavorite is bound to the ImageButton field imageButtonFavorite.
        target.imageButtonFavorite = Utils.findRequiredViewAsType(source, R.id.imageViewFavorite, "field 'imageButtonFavorite'", ImageButton.class);
        target.progressBarDeleteFromFavorite = Utils.findRequiredViewAsType(source, R.id.progressBarDeleteFromFavorite, "field 'progressBarDeleteFromFavorite'", ProgressBar.class);
        target.textViewFavoriteShop = Utils.findRequiredViewAsType(source, R.id.textViewFavoriteShop, "field 'textViewFavoriteShop'", VectorsSupportTextView.class);
        target.ratingBarFavoriteShop = Utils.findRequiredViewAsType(source, R.id.ratingBarFavoriteShop, "field 'ratingBarFavoriteShop'", RatingBar.class);
        target.textViewFavoriteVote = Utils.findRequiredViewAsType(source, R.id.textViewFavoriteVote, "field 'textViewFavoriteVote'", TextView.class);
        target.viewFavoriteShop = Utils.findRequiredViewAsType(source, R.id.viewFavoriteShop, "field 'viewFavoriteShop'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        FavouriteShopViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind call reach the exception above.
            this.target = null;
            target.imageViewFavoriteShop = null;
            target.imageButtonFavorite = null;
            target.progressBarDeleteFromFavorite = null;
            target.textViewFavoriteShop = null;
            target.ratingBarFavoriteShop = null;
            target.textViewFavoriteVote = null;
            target.viewFavoriteShop = null;
        }
    }
}
