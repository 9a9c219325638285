/*
 * Shows one shop's screen, starting from a Shop passed in the launch intent and replacing it with
 * the copy the presenter loads. onCreate wires the toolbar, menu and app bar, then asks
 * ShopPresenter to load by id. The presenter drives a three-state ViewFlipper (progress, data,
 * error) and the favourite, share, search and reviews actions through the ShopView callbacks.
 * Scrolling the app bar fades a background view and switches the toolbar between expanded and
 * collapsed styling. Favourite changes are applied to the shop at once and committed or rolled
 * back by onFavSuccess/onFavError.
 */
package ru.cynetro.jin.ui.shop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.data.model.CatalogTag;
import ru.cynetro.jin.data.model.Shop;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.catalog.mainpage.CategoriesPageAdapter;
import ru.cynetro.jin.ui.catalog.search.SearchActivity;
import ru.cynetro.jin.ui.reviews.productshopreviews.ProductOrShopReviewsActivity;
import ru.cynetro.jin.util.PriceFormatter;
import ru.cynetro.jin.util.ImageUrls;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;
import store.panda.client.analytics.AnalyticsParam;

public class ShopActivity extends BaseDaggerActivity implements ShopView {

    public static final String EXTRA_SHOP = "ru.cynetro.jin.EXTRA.shop";

    /**
     * Indices into viewFlipper's children, so they must follow the order of the children in
     * activity_shop.
     */
    public static final int SCREEN_PROGRESS = 0;
    public static final int SCREEN_DATA = 1;
    public static final int SCREEN_ERROR = 2;

    @BindView(R.id.coordinatorLayoutRootView)
    ViewGroup viewRoot;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewBackground)
    View viewBackground;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.layoutHeader)
    ViewGroup layoutHeader;
    @BindView(R.id.textViewName)
    TextView textViewName;
    @BindView(R.id.textViewOrdersCount)
    TextView textViewReviewsCount;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.viewRatingPanel)
    View viewRatingPanel;
    @BindView(R.id.imageViewIcon)
    ImageView imageViewIcon;
    @BindView(R.id.imageViewImage)
    ImageView imageViewImage;
    @BindView(R.id.viewPagerCategories)
    ViewPager viewPagerCategories;
    @BindView(R.id.tabLayoutCategories)
    TabLayout tabLayoutCategories;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    @Inject
    ShopPresenter shopPresenter;
    CategoriesPageAdapter categoriesPageAdapter;

    private Shop shop;

    /**
     * The one running toolbar fade, kept so it can be cancelled when the collapse state flips
     * again or the activity is destroyed.
     */
    ValueAnimator toolbarAlphaAnimation;

    /**
     * Starts true to match the collapsed-style back arrow set in onCreate, so the first offset
     * callback at offset 0 reports a change and applies the expanded styling.
     */
    boolean isCollapsed = true;

    /**
     * The favourite value last confirmed by onFavSuccess or read from the intent, while
     * shop.isFavourite() may already hold an unconfirmed value; onFavError copies this back.
     */
    private boolean realFavStatus;

    /**
     * Both analytics calls run whenever an intent is built, even if it is never started; the Shop
     * travels as a parcelable extra that onCreate reads back.
     */
    public static Intent getStartIntent(Context context, Shop shop) {
        Analytics.logEvent(Analytics.AnalyticsEvent.TRANSITION_TO_SHOP);
        Analytics.trackEvent(Analytics.AnalyticsEvent.TRANSITION_TO_SHOP, new AnalyticsParam[0]);
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra(EXTRA_SHOP, shop);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, and ButterKnife.bind before any bound view is
        // touched below.
        activityComponent().inject(this);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        shopPresenter.attachView(this);
        shop = getIntent().getParcelableExtra(EXTRA_SHOP);
        realFavStatus = shop.isFavourite();
        collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.greyish_brown));
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar is made tall enough for the action bar plus the status bar, and the top
        // padding of the status-bar height keeps its icons below that strip.
        layoutParams.height = ViewUtils.getActionBarHeight(this) + ViewUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);
        toolbar.setPadding(0, ViewUtils.getStatusBarHeight(this), 0, 0);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.inflateMenu(R.menu.menu_shop);
        // The intent's shop is used only for its id here and for the title, icon and favourite
        // state until setShopToInterface swaps in the loaded copy.
        shopPresenter.loadShop(shop.getId());
        toolbar.setNavigationOnClickListener(v -> shopPresenter.onBackClicked());
        // The listeners read the shop field when clicked, so after a successful load they use the
        // loaded shop.
        buttonRetry.setOnClickListener(v -> shopPresenter.loadShop(shop.getId()));
        toolbar.setOnMenuItemClickListener(item -> {
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.action_search:
                    shopPresenter.onSearchClicked();
                    break;
                case R.id.action_share:
                    shopPresenter.onShareClicked(shop.getTitle(), shop.getShareLink());
                    break;
                case R.id.action_favorite:
                    shopPresenter.onFavoriteClicked(shop.isFavourite(), isCollapsed, shop.getId());
                    break;
                default:
                    handled = false;
                    break;
            }
            return handled;
        });
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            // Fades the background in with scroll, capped at 0.7: with a total range of 300 and
            // offset -150 the alpha is 150 / 300 * 0.7 = 0.35.
            viewBackground.setAlpha((float) Math.abs(verticalOffset) / layout.getTotalScrollRange() * 0.7F);
            // Collapsed only when the app bar has scrolled its whole range, e.g. offset -300 with
            // range 300.
            renderToolbar(Math.abs(verticalOffset) - layout.getTotalScrollRange() == 0);
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling and removing the listener stops a running fade from writing to the toolbar
        // background after destruction.
        if (toolbarAlphaAnimation != null) {
            toolbarAlphaAnimation.cancel();
            toolbarAlphaAnimation.removeAllUpdateListeners();
        }
        shopPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle stateBundle) {
        // Instance state is saved only below Android 7.0
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            super.onSaveInstanceState(stateBundle);
        }
    }


    /**
     * Restyles the toolbar only when the collapsed state changes, since the offset listener calls
     * this on every scroll step.
     */
    private void renderToolbar(boolean isCollapsed) {
        if (isCollapsed != this.isCollapsed) {
            collapsingToolbarLayout.setTitle(isCollapsed ? shop.getTitle() : "");
            toolbar.setNavigationIcon(isCollapsed ? R.drawable.ic_arrow_back : R.drawable.ic_arrow_white);
            toolbar.getMenu().findItem(R.id.action_share).setIcon(isCollapsed ? R.drawable.ic_share_blue : R.drawable.ic_share_white);
            // A fade still in progress is stopped so two animators do not write the toolbar alpha
            // at once.
            if (toolbarAlphaAnimation != null) {
                toolbarAlphaAnimation.cancel();
                toolbarAlphaAnimation.removeAllUpdateListeners();
            }
            // Expanding fades the toolbar background from opaque (255) to transparent (0) over 200
            // ms; collapsing runs the reverse.
            if (!isCollapsed) {
                toolbarAlphaAnimation = ValueAnimator.ofInt(255, 0);
            } else {
                toolbarAlphaAnimation = ValueAnimator.ofInt(0, 255);
            }
            toolbarAlphaAnimation.addUpdateListener(animation ->
                    toolbar.getBackground().setAlpha((Integer) animation.getAnimatedValue()));
            toolbarAlphaAnimation.setDuration(200);
            toolbarAlphaAnimation.start();
            toolbar.getMenu().findItem(R.id.action_search).setIcon(isCollapsed ? R.drawable.ic_search : R.drawable.ic_search_white);
            // The favourite icon's colour depends on collapse state, so the presenter is asked to
            // redraw it with the current flag.
            shopPresenter.updateFavoriteIcon(shop.isFavourite(), isCollapsed);
        }
        this.isCollapsed = isCollapsed;
    }

    @Override
    public void showProgressView() {
        if (viewFlipper.getDisplayedChild() != SCREEN_PROGRESS) {
            viewFlipper.setDisplayedChild(SCREEN_PROGRESS);
        }

        // Menu actions are hidden while loading so search, share and favourite cannot be used
        // before a shop is shown.
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            toolbar.getMenu().getItem(i).setVisible(false);
        }
    }

    @Override
    public void showDataView() {
        if (viewFlipper.getDisplayedChild() != SCREEN_DATA) {
            viewFlipper.setDisplayedChild(SCREEN_DATA);
        }

        layoutHeader.setVisibility(View.VISIBLE);
        com.m.i_2.a(viewRoot);

        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            toolbar.getMenu().getItem(i).setVisible(true);
        }
    }

    @Override
    public void showErrorView() {
        if (viewFlipper.getDisplayedChild() != SCREEN_ERROR) {
            viewFlipper.setDisplayedChild(SCREEN_ERROR);
        }
    }

    @Override
    public void showTextError(String message) {
        ViewUtils.showSnackbar(toolbar, message);
    }

    @Override
    public void setFavorite() {
        // The flag is set before any server result; onFavSuccess or onFavError later confirms or
        // reverts it.
        shop.setFavourite(true);
        toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_on);
    }

    @Override
    public void setUnfavorite() {
        shop.setFavourite(false);
        toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favorite_white);
    }

    @Override
    public void setUnfavoriteCollapsed() {
        shop.setFavourite(false);
        toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favorite_blue);
    }

    @Override
    public void share(String shareLink) {
        // The app name is both the chooser title and part of the shared text, e.g. link L gives
        // "L\n(from-string app-name android-string)".
        String pandaString = PriceFormatter.getAppName(this);
        String chooserTitle = String.format("%s\n(%s %s %s)", shareLink, getString(R.string.from), pandaString, getString(R.string.android));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, chooserTitle);
        startActivity(Intent.createChooser(intent, pandaString));
    }

    @Override
    public void onFavSuccess() {
        realFavStatus = shop.isFavourite();
    }

    @Override
    public void onFavError() {
        // Rolls the shop back to the last confirmed value and picks the icon for that value; an
        // unfavourited icon also depends on whether the toolbar is collapsed.
        shop.setFavourite(realFavStatus);
        if (!realFavStatus) {
            if (!isCollapsed) {
                toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_off_white);
            } else {
                toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_off_blue);
            }
        } else {
            toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_on);
        }
    }

    @Override
    public void setShopToInterface(Shop shop) {
        this.shop = shop;
        textViewName.setText(shop.getTitle());
        // The review count both selects the plural form and fills the number in the text.
        textViewReviewsCount.setText(getResources().getQuantityString(R.plurals.review_plurals, shop.getNumberOfReviews(), shop.getNumberOfReviews()));
        // Reviews open from the rating panel or the name only when the shop has at least one
        // review.
        if (shop.getNumberOfReviews() > 0) {
            viewRatingPanel.setOnClickListener(v -> shopPresenter.onReviewsClicked(shop.getTitle(), shop.getId()));
            textViewName.setOnClickListener(v -> shopPresenter.onReviewsClicked(shop.getTitle(), shop.getId()));
        }
        ratingBar.setRating(shop.getRating());
        // Both image paths are turned into full URLs by ImageUrls.getFullUrl before loading.
        com.c.a.g_2.a(this).a(ImageUrls.getFullUrl(shop.getImage())).a().a(imageViewImage);
        com.c.a.g_2.a(this).a(ImageUrls.getFullUrl(shop.getIcon())).h()
                .a(new com.c.a.d.g_2[]{new com.c.a.d.d.a.e_2(this), new c.a.a.a.c_2(this, ViewUtils.dpToPx(4), 0)}).a(imageViewIcon);
        // A new adapter is built on each load from the loaded shop's categories, and the tabs are
        // attached to the pager after the adapter is set.
        categoriesPageAdapter = new CategoriesPageAdapter(getSupportFragmentManager(),  shop.getCategories(), shop);
        com.m.i_2.a(viewRoot);
        viewPagerCategories.setAdapter(categoriesPageAdapter);
        tabLayoutCategories.setVisibility(View.VISIBLE);
        tabLayoutCategories.setupWithViewPager(viewPagerCategories);
        com.m.i_2.a(layoutHeader);
        layoutHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackClick() {
        // Calls the base back handling directly; the presenter reaches it through onBackClicked.
        super.onBackPressed();
    }

    @Override
    public void showSearchScreen() {
        // The search screen starts with one tag, built from the current shop.
        final ArrayList<CatalogTag> initialTags = new ArrayList<>();
        initialTags.add(CatalogTag.createShopTag(shop));
        Analytics.trackEvent(Analytics.AnalyticsEvent.ACTION_SEARCH_SHOP, new AnalyticsParam[0]);
        Intent intent = SearchActivity.createStartIntent(this, initialTags);
        startActivity(intent);
    }

    @Override
    public void showReviewsScreen(String shopTitle, String shopId) {
        startActivity(ProductOrShopReviewsActivity.createStartActivity(this, shopId, shopTitle, true));
    }
}
