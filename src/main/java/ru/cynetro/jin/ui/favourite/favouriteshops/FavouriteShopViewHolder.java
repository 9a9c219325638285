/*
 * Shows one favourite shop in a list row (icon, title, rating and a pluralised review count) and
 * sends taps to an OnShopClickListener. The constructor fills the annotated view fields through
 * ButterKnife, so bind must only be called on a constructed holder. bind runs for each row with a
 * progress flag. While the flag is true, the favourite button is hidden and a progress bar shows
 * in its place. Otherwise the button asks the listener to unfavourite the shop.
 */
package ru.cynetro.jin.ui.favourite.favouriteshops;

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

import ru.cynetro.jin.data.model.Shop;
import ru.cynetro.jin.util.ImageUrls;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class FavouriteShopViewHolder extends RecyclerView.w {

    @BindView(R.id.imageViewFavoriteShop)
    ImageView imageViewFavoriteShop;

    @BindView(R.id.imageViewFavorite)
    ImageButton imageButtonFavorite;

    @BindView(R.id.progressBarDeleteFromFavorite)
    ProgressBar progressBarDeleteFromFavorite;

    @BindView(R.id.textViewFavoriteShop)
    TextView textViewFavoriteShop;

    @BindView(R.id.ratingBarFavoriteShop)
    RatingBar ratingBarFavoriteShop;

    @BindView(R.id.textViewFavoriteVote)
    TextView textViewFavoriteVote;

    @BindView(R.id.viewFavoriteShop)
    ViewGroup viewFavoriteShop;


    /**
     * May be null; then bind sets no click handlers and leaves the button and progress bar as they
     * were.
     */
    OnShopClickListener shopClickListener;

    public FavouriteShopViewHolder(View itemView, OnShopClickListener onShopClickListener) {
        super(itemView);

        // Every @BindView field stays null until this call assigns it from itemView.
        ButterKnife.bind(this, itemView);

        this.shopClickListener = onShopClickListener;
    }

    public void bind(final Shop shop, boolean progress) {
        final Context context = a.getContext();

        // The icon URL is built from shop.getIcon() and passed into a chain ending at
        // imageViewFavoriteShop, together with two objects built from the context; the second also
        // takes 2 dp converted to pixels and 0.
        com.c.a.g_2.b(context)
                .a(ImageUrls.build(shop.getIcon()))
                .h()
                .a(new com.c.a.d.g_2[]{new com.c.a.d.d.a.e_2(context), new c.a.a.a.c_2(context, ViewUtils.dpToPx(2), 0)})
                .a(imageViewFavoriteShop);

        textViewFavoriteShop.setText(shop.getTitle());
        ratingBarFavoriteShop.setRating(shop.getRating());

        int numberOfReviews = shop.getNumberOfReviews();

        // The count is passed twice: once to choose the plural form and once as the format
        // argument, so 1 and 5 can pick different wordings.
        textViewFavoriteVote.setText(context.getResources().getQuantityString(R.plurals.feedback_plurals, numberOfReviews, numberOfReviews));

        if (shopClickListener != null) {

            // A fresh lambda is set on every bind so a recycled row opens the shop now bound to
            // it, not one bound earlier.
            viewFavoriteShop.setOnClickListener(view1 ->
                    shopClickListener.openShop(shop)
            );

            // During a pending delete the button loses its listener and clickability as well as
            // visibility, so the same shop cannot be sent twice.
            if (progress) {
                imageButtonFavorite.setClickable(false);
                imageButtonFavorite.setVisibility(View.GONE);
                imageButtonFavorite.setOnClickListener(null);

                progressBarDeleteFromFavorite.setVisibility(View.VISIBLE);
            } else {
                imageButtonFavorite.setClickable(true);
                imageButtonFavorite.setVisibility(View.VISIBLE);

                // Passes e() as the position and false as the new favourite state.
                imageButtonFavorite.setOnClickListener(view1 ->
                        shopClickListener.setFavoriteState(shop, e(), false)
                );

                progressBarDeleteFromFavorite.setVisibility(View.GONE);
            }
        }
    }

    /**
     * FavouriteShopsFragment implements this; openShop starts the shop screen and setFavoriteState
     * forwards to the presenter.
     */
    public interface OnShopClickListener {
        void openShop(Shop shop);

        void setFavoriteState(Shop shop, int position, boolean isFavorite);
    }
}
