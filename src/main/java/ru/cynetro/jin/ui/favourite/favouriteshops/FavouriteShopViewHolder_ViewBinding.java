/*
 * Assigns the seven view fields of a FavouriteShopViewHolder from its row view by resource id and
 * expected class, and nulls them in unbind. The target reference is held until unbind, which lets
 * a repeated unbind be detected and rejected.
 */
package ru.cynetro.jin.ui.favourite.favouriteshops;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import store.panda.client.R;

public class FavouriteShopViewHolder_ViewBinding<T extends FavouriteShopViewHolder> implements Unbinder {
  protected T target;

  public FavouriteShopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageViewFavoriteShop = butterknife.a.c_2.b(source, R.id.imageViewFavoriteShop, "field 'imageViewFavoriteShop'", ImageView.class);
    // The field name and the id differ: imageButtonFavorite is read from R.id.imageViewFavorite,
    // so renaming either side must keep this pairing.
    target.imageButtonFavorite = butterknife.a.c_2.b(source, R.id.imageViewFavorite, "field 'imageButtonFavorite'", ImageButton.class);
    target.progressBarDeleteFromFavorite = butterknife.a.c_2.b(source, R.id.progressBarDeleteFromFavorite, "field 'progressBarDeleteFromFavorite'", ProgressBar.class);
    target.textViewFavoriteShop = butterknife.a.c_2.b(source, R.id.textViewFavoriteShop, "field 'textViewFavoriteShop'", TextView.class);
    target.ratingBarFavoriteShop = butterknife.a.c_2.b(source, R.id.ratingBarFavoriteShop, "field 'ratingBarFavoriteShop'", RatingBar.class);
    target.textViewFavoriteVote = butterknife.a.c_2.b(source, R.id.textViewFavoriteVote, "field 'textViewFavoriteVote'", TextView.class);
    target.viewFavoriteShop = butterknife.a.c_2.b(source, R.id.viewFavoriteShop, "field 'viewFavoriteShop'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any second call fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewFavoriteShop = null;
    target.imageButtonFavorite = null;
    target.progressBarDeleteFromFavorite = null;
    target.textViewFavoriteShop = null;
    target.ratingBarFavoriteShop = null;
    target.textViewFavoriteVote = null;
    target.viewFavoriteShop = null;

    // Releases the holder and marks this binding as cleared for the check above.
    this.target = null;
  }
}
