/*
 * Shows one favourite shop in a list row. bind fills in the icon, the title with a verified badge,
 * the rating and a pluralised review count. Only when a listener was given at construction does it
 * also wire the row tap and show either the remove button or a progress spinner, depending on
 * whether a removal is in progress. Taps go to the listener, and a removal passes the holder's
 * current adapter position so the caller can update the matching item.
 */
package store.panda.client.presentation.screens.favourite.favouriteshops;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.Shop;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.views.VectorsSupportTextView;

public class FavouriteShopViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.viewFavoriteShop)
    ViewGroup viewFavoriteShop;
    @BindView(R.id.imageViewFavoriteShop)
    ImageView imageViewFavoriteShop;
    @BindView(R.id.textViewFavoriteShop)
    VectorsSupportTextView textViewFavoriteShop;
    @BindView(R.id.ratingBarFavoriteShop)
    RatingBar ratingBarFavoriteShop;
    @BindView(R.id.textViewFavoriteVote)
    TextView textViewFavoriteVote;
    @BindView(R.id.imageViewFavorite)
    ImageButton imageButtonFavorite;
    @BindView(R.id.progressBarDeleteFromFavorite)
    ProgressBar progressBarDeleteFromFavorite;

    /**
     * May be null; if so, bind leaves the click handlers and the button and spinner visibility as
     * they were.
     */
    private FavouriteShopListener listener;

    public FavouriteShopViewHolder(View view, FavouriteShopListener listener) {
        super(view);
        // Views must be bound before bind runs, because bind writes to every annotated field.
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    public void bind(final Shop shop, boolean isLoading) {
        Context context = itemView.getContext();
        // The trailing 2 is passed unchanged to the loader's corner-rounding call.
        ImageLoader.loadAllCornersImage(imageViewFavoriteShop, shop.getIcon(), 2);
        textViewFavoriteShop.setText(shop.getTitle());
        // Drawable id 0 clears the end drawable, so an unverified shop does not keep a badge left
        // over from a recycled row.
        textViewFavoriteShop.setCompoundDrawablesWithIntrinsicBounds(0, 0, shop.isShopVerified() ? R.drawable.ic_shop_verified_bottom_9 : 0, 0);
        ratingBarFavoriteShop.setRating(shop.getRating());
        int votes = shop.getNumberOfReviews();
        // votes is passed twice: once to choose the plural form and once as the format argument.
        // For example, 3 selects the plural string and fills in 3.
        textViewFavoriteVote.setText(context.getResources().getQuantityString(R.plurals.feedback_plurals, votes, votes));
        if (listener != null) {
            viewFavoriteShop.setOnClickListener(v -> onShopClick(shop, v));
            // While removing, the button is hidden, made unclickable and loses its click listener,
            // so a second tap cannot start another removal for this row.
            if (isLoading) {
                imageButtonFavorite.setClickable(false);
                imageButtonFavorite.setVisibility(View.GONE);
                imageButtonFavorite.setOnClickListener(null);
                progressBarDeleteFromFavorite.setVisibility(View.VISIBLE);
            } else {
                imageButtonFavorite.setClickable(true);
                imageButtonFavorite.setVisibility(View.VISIBLE);
                imageButtonFavorite.setOnClickListener(v -> onRemoveClick(shop, v));
                progressBarDeleteFromFavorite.setVisibility(View.GONE);
            }
        }
    }

    private void onShopClick(Shop shop, View v) {
        listener.onShopClick(shop);
    }

    private void onRemoveClick(Shop shop, View v) {
        // false takes the shop out of the favourites
        listener.onRemoveClick(shop, getAdapterPosition(), false);
    }

    public interface FavouriteShopListener {

        void onShopClick(Shop shop);

        /**
         * Receives the row's position and the favourite flag to set for the shop.
         */
        void onRemoveClick(Shop shop, int position, boolean isFavorite);

    }

}
