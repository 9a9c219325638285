/*
 * Listens to an AppBarLayout's scroll offset and turns it into a collapse fraction from 0 to 1,
 * eased by a decelerate curve. On each large enough change, it fades one drawable's alpha with
 * that fraction. It also tints a second drawable, the navigation icon and the menu icons with a
 * colour blended from colorPrimary to colorAccent. The last applied fraction is kept, so small
 * changes can be skipped and refresh can apply it again. The optional TintGuard only decides
 * whether the navigation icon is tinted.
 */
package store.panda.client.presentation.views.toolbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.animation.DecelerateInterpolator;

import store.panda.client.R;

public class ToolbarColorizer implements AppBarLayout.OnOffsetChangedListener {

    private final Drawable fadingDrawable;
    private final Drawable tintedDrawable;
    private final MenuItem navItem;
    private final MenuItem[] menuItems;
    private final TintGuard tintGuard;

    private final DecelerateInterpolator interpolator;
    private final int startColor;
    private final int endColor;

    /**
     * -1 means nothing has been applied yet, so the first real offset always passes the 0.01
     * threshold.
     */
    private float lastFraction = -1;

    public ToolbarColorizer(Context context, Drawable fadingDrawable, Drawable tintedDrawable, TintGuard tintGuard, MenuItem navItem, MenuItem... menuItems) {
        this.fadingDrawable = fadingDrawable;
        this.tintedDrawable = tintedDrawable;
        this.menuItems = menuItems;
        this.navItem = navItem;
        this.tintGuard = tintGuard;

        startColor = ContextCompat.getColor(context, R.color.colorPrimary);
        endColor = ContextCompat.getColor(context, R.color.colorAccent);
        interpolator = new DecelerateInterpolator();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when expanded and negative while collapsing, so its absolute value over
        // the scroll range runs from 0 to 1. Example: -150 of a 300 range gives 0.5, which the
        // decelerate curve turns into 0.75.
        float fraction = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
        fraction = interpolator.getInterpolation(fraction);

        float fractionDiff = Math.abs(lastFraction - fraction);
        // Changes smaller than 0.01 are ignored, so the icons are not recoloured on every pixel of
        // scrolling.
        if(fractionDiff < 0.01) return;

        lastFraction = fraction;

        applyFraction(fraction);
    }

    private void applyFraction(float fraction) {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // ArgbEvaluator blends each channel linearly: fraction 0 gives startColor and 1 gives
        // endColor.
        int intermediateColor = (Integer) evaluator.evaluate(fraction, startColor, endColor);
        // The alpha follows the eased fraction; 0.75 gives 191.
        setDrawableAlphaAndTint((int) (255 * fraction), intermediateColor);

        tintMenuIcons(intermediateColor);
    }

    private void setDrawableAlphaAndTint(int alpha, int color) {
        fadingDrawable.setAlpha(alpha);
        if (tintedDrawable != null) {
            // mutate gives this drawable its own state, so the colour filter does not affect other
            // drawables loaded from the same resource.
            tintedDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    private void tintMenuIcons(int color) {
        if (navItem != null && navItem.getIcon() != null) {
            // The nav icon is tinted unless a guard exists and reports disabled. Without a
            // guard it is always tinted.
            if (tintGuard == null || tintGuard.isEnabled()) {
                navItem.getIcon().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
        // menuItems is the varargs array, which is empty when no items were passed; null items and
        // items without an icon are skipped.
        for(MenuItem menuItem : menuItems) {
            if(menuItem != null && menuItem.getIcon() != null) {
                menuItem.getIcon().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public void refresh () {
        // Applies the stored fraction again without the threshold check, so the colours can be
        // restored after the drawables or icons have changed.
        applyFraction(lastFraction);
    }

    public interface TintGuard {
        boolean isEnabled();
    }
}
