/*
 * Connects ShopActivity's view fields to the views in its layout and releases them again. The
 * constructor looks up each field's id in the source view; findRequiredViewAsType fails when a
 * view is missing or has the wrong class, and the quoted string names the field in that error.
 * unbind nulls every field and may run only once. Any field added to ShopActivity with @BindView
 * needs a matching line in both places.
 */
package store.panda.client.presentation.screens.shop;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.VectorsSupportTextView;

public class ShopActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; it becomes null in unbind, and that null marks the bindings as cleared.
     */
    private ShopActivity target;

    public ShopActivity_ViewBinding(ShopActivity target, View source) {
        this.target = target;

        target.viewRoot               = Utils.findRequiredViewAsType(source, R.id.coordinatorLayoutRootView, "field 'viewRoot'", ViewGroup.class);
        target.appBarLayout           = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar                = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // viewBackground and viewRatingPanel are declared as plain View, so they use
        // findRequiredView and need no class check.
        target.viewBackground         = Utils.findRequiredView(source, R.id.viewBackground, "field 'viewBackground'");
        target.viewFlipper            = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.layoutHeader           = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", ViewGroup.class);
        target.textViewName           = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", VectorsSupportTextView.class);
        // The textViewReviewsCount field is bound to the view with id textViewOrdersCount; the
        // activity writes the review count into it.
        target.textViewReviewsCount   = Utils.findRequiredViewAsType(source, R.id.textViewOrdersCount, "field 'textViewReviewsCount'", TextView.class);
        target.ratingBar              = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.viewRatingPanel        = Utils.findRequiredView(source, R.id.viewRatingPanel, "field 'viewRatingPanel'");
        target.imageViewIcon          = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
        target.imageViewImage         = Utils.findRequiredViewAsType(source, R.id.imageViewImage, "field 'imageViewImage'", ImageView.class);
        target.viewPagerCategories    = Utils.findRequiredViewAsType(source, R.id.viewPagerCategories, "field 'viewPagerCategories'", ViewPager.class);
        target.tabLayoutCategories    = Utils.findRequiredViewAsType(source, R.id.tabLayoutCategories, "field 'tabLayoutCategories'", TabLayout.class);
        target.buttonRetry            = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.imageViewShopVerified  = Utils.findRequiredViewAsType(source, R.id.imageViewToolbarShopVerified, "field 'imageViewShopVerified'", ImageView.class);
        target.textViewToolbarTitle   = Utils.findRequiredViewAsType(source, R.id.textViewToolbarTitle, "field 'textViewToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so a second unbind sees null
        // and throws instead of running again.
        ShopActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewRoot               = null;
        target.appBarLayout           = null;
        target.collapsingToolbarLayout = null;
        target.toolbar                = null;
        target.viewBackground         = null;
        target.viewFlipper            = null;
        target.layoutHeader           = null;
        target.textViewName           = null;
        target.textViewReviewsCount   = null;
        target.ratingBar              = null;
        target.viewRatingPanel        = null;
        target.imageViewIcon          = null;
        target.imageViewImage         = null;
        target.viewPagerCategories    = null;
        target.tabLayoutCategories    = null;
        target.buttonRetry            = null;
        target.imageViewShopVerified  = null;
        target.textViewToolbarTitle   = null;
    }
}
