package store.panda.client.presentation.views.appbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.MenuItem;

import store.panda.client.R;

/**
 * Follows the collapse of a product header: the toolbar background fades in as the image scrolls
 * away and the icons turn from white to dark, so they stay readable on both. The favourite icon
 * shows the state the provider reports.
 */
public class AppBarLayoutDecorator implements AppBarLayout.OnOffsetChangedListener {

    public interface FavouriteProvider {
        boolean isFavourite();
    }

    private final Context context;
    private final Drawable toolbarBackground;
    private final Drawable navigationIcon;
    private final FavouriteProvider favouriteProvider;
    private final MenuItem favouriteMenuItem;
    private final MenuItem shareMenuItem;
    private float collapsedFraction;

    public AppBarLayoutDecorator(Context context, Drawable toolbarBackground, Drawable navigationIcon,
                                 FavouriteProvider favouriteProvider, MenuItem favouriteMenuItem, MenuItem shareMenuItem) {
        this.context = context;
        this.toolbarBackground = toolbarBackground;
        this.navigationIcon = navigationIcon;
        this.favouriteProvider = favouriteProvider;
        this.favouriteMenuItem = favouriteMenuItem;
        this.shareMenuItem = shareMenuItem;
        update();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        collapsedFraction = range == 0 ? 1f : Math.min(1f, Math.abs(verticalOffset) / (float) range);
        update();
    }

    /** Re-applies the colours and the favourite icon. */
    public void update() {
        if (toolbarBackground != null) {
            toolbarBackground.mutate().setAlpha(Math.round(255 * collapsedFraction));
        }
        int iconColor = ColorUtils.blendARGB(ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.greyish_brown), collapsedFraction);
        tint(navigationIcon, iconColor);
        if (favouriteMenuItem != null) {
            boolean favourite = favouriteProvider != null && favouriteProvider.isFavourite();
            favouriteMenuItem.setIcon(favourite ? R.drawable.ic_favourite_on : R.drawable.ic_favorite_white);
            if (!favourite) {
                tint(favouriteMenuItem.getIcon(), iconColor);
            }
        }
        if (shareMenuItem != null) {
            tint(shareMenuItem.getIcon(), iconColor);
        }
    }

    private static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
