/*
 * Shows one shop and its product categories. onCreate reads the shop id and optional analytics
 * markers from the intent and asks ShopPresenter to load the shop. The presenter answers through
 * the ShopView methods here: they switch a ViewFlipper between progress, content and error, fill
 * the header and category tabs, and set the favourite icon. Scrolling the app bar drives
 * renderToolbar, which swaps toolbar icons, the title and the background alpha. Favourite toggling
 * is optimistic: the icon and the model flag change first, and realFavStatus holds the last
 * confirmed state that onFavError restores.
 */
package store.panda.client.presentation.screens.shop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import com.transitionseverywhere.TransitionManager;

import java.io.Serializable;
import java.util.ArrayList;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.data.model.Shop;
import store.panda.client.data.model.Tag;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.mainpage.CategoriesPagerAdapter;
import store.panda.client.presentation.screens.reviews.productshopreviews.ProductOrShopReviewsActivity;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.ImageUrlUtils;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.VectorsSupportTextView;

public class ShopActivity extends BaseDaggerActivity implements ShopView {

    /**
     * Intent extra key for the shop id; onCreate reads it and passes it to every load and retry.
     */
    public static final String EXTRA_SHOP_ID = "ru.cynetro.jin.EXTRA.shopId";

    /**
     * Intent extra key for the optional EventAttributes, used for analytics and for the screen and
     * source of favourite requests.
     */
    public static final String EXTRA_MARKERS = "ru.cynetro.jin.EXTRA.markers";

    /**
     * Состояние - показ контента.
     */
    public static final int SCREEN_DATA = 1;

    /**
     * Состояние - показ прогрессбара.
     */
    public static final int SCREEN_PROGRESS = 0;

    /**
     * Состояние - показ ошибки.
     */
    public static final int SCREEN_ERROR = 2;
    /**
     * Null until setShopToInterface runs; the menu handler, renderToolbar and the favourite
     * callbacks all check for null before using it.
     */
    private Shop shop;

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
    VectorsSupportTextView textViewName;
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
    @BindView(R.id.imageViewToolbarShopVerified)
    ImageView imageViewShopVerified;
    @BindView(R.id.textViewToolbarTitle)
    TextView textViewToolbarTitle;

    @Inject
    ShopPresenter shopPresenter;
    CategoriesPagerAdapter categoriesPageAdapter;

    private EventAttributes markers;
    /**
     * Starts true, so the first offset callback that reports an expanded bar counts as a change
     * and switches the toolbar to its expanded look.
     */
    boolean isCollapsed = true;
    /**
     * Last favourite state known to be true on the server, set on load and on each successful
     * toggle; onFavError rolls the shop flag and icon back to it.
     */
    private boolean realFavStatus;
    /**
     * The toolbar background fade that is running now; it is cancelled before a new one starts and
     * in onDestroy.
     */
    ValueAnimator toolbarAlphaAnimation;

    /**
     * Each createStartIntent overload ends in the (context, shopId, eventAttributes) one, so all
     * intents carry the same extras.
     */
    public static Intent createStartIntent(final Context context, final Shop shop) {
        return createStartIntent(context, shop.getId());
    }

    public static Intent createStartIntent(final Context context, final String shopId) {
        return createStartIntent(context, shopId, null);
    }

    public static Intent createStartIntent(final Context context, final String shopId, final EventAttributes eventAttributes) {
        Intent intent = new Intent(context, ShopActivity.class);
        // The markers extra is left out when there are none, so onCreate's instanceof check leaves
        // markers null.
        if (eventAttributes != null)
            intent.putExtra(EXTRA_MARKERS, eventAttributes);
        intent.putExtra(EXTRA_SHOP_ID, shopId);
        return intent;
    }

    public static Intent createStartIntent(final Context context, final Shop shop, final EventAttributes attributes) {
        return createStartIntent(context, shop.getId(), attributes);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: shopPresenter is null until then, and attachView must run
        // before loadShop because loadShop calls checkViewAttached and getView.
        activityComponent().inject(this);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        shopPresenter.attachView(this);

        Serializable serializableExtra = getIntent().getSerializableExtra(EXTRA_MARKERS);
        if (serializableExtra instanceof EventAttributes) {
            markers = (EventAttributes) serializableExtra;
        }

        collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.greyish_brown));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.inflateMenu(R.menu.menu_shop);

        // The lambda at the retry button captures this id, so a retry reloads the same shop with
        // the same markers.
        String shopId = getIntent().getStringExtra(EXTRA_SHOP_ID);
        shopPresenter.loadShop(shopId, markers);

        toolbar.setNavigationOnClickListener(v -> shopPresenter.goBack());

        buttonRetry.setOnClickListener(v -> shopPresenter.loadShop(shopId, markers));

        // Returns false for every item until a shop has loaded; the menu items are also hidden
        // while progress is shown.
        toolbar.setOnMenuItemClickListener(item -> {
            if (shop == null) {
                return false;
            }
            switch (item.getItemId()) {
                case R.id.action_share: {
                    shopPresenter.share(shop.getTitle(), shop.getShareLink());
                    return true;
                }
                case R.id.action_favorite: {
                    // Screen and source come from the same intent extra as markers and stay null
                    // when no markers were passed.
                    String screen = null;
                    String source = null;

                    if (serializableExtra instanceof EventAttributes) {
                        EventAttributes attributes = (EventAttributes) serializableExtra;
                        screen = attributes.getScreen();
                        source = attributes.getSource();
                    }

                    // The current flag and the collapse state are passed so the presenter can pick
                    // the outline icon variant that suits the toolbar background.
                    shopPresenter.toggleFavourite(shop.isFavourite(), isCollapsed, shop.getId(), screen, source);
                    return true;
                }
                case R.id.action_search: {
                    shopPresenter.openSearch();
                    return true;
                }
                default: {
                    return false;
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            // The dim overlay grows with scroll up to 0.7: with a scroll range of 300 and an
            // offset of -150, alpha is 150 / 300 * 0.7 = 0.35.
            float alpha = (Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange()) * 0.7f;
            viewBackground.setAlpha(alpha);

            // offset is zero only when the bar is fully collapsed, for example offset -300 with
            // range 300; any smaller scroll counts as expanded.
            int offset = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange();
            renderToolbar(offset == 0);
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the fade so its update listener no longer writes to the toolbar background after
        // the activity is destroyed.
        if (toolbarAlphaAnimation != null) {
            toolbarAlphaAnimation.cancel();
            toolbarAlphaAnimation.removeAllUpdateListeners();
        }
        shopPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // State is saved only below API 24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Отрисовка тулбара.
     *
     * @param isCollapsed будет ли тулбар свернут
     */
    private void renderToolbar(final boolean isCollapsed) {
        // Does work only when the collapse state flips, so the many offset callbacks during a
        // scroll don't restart the fade. The title and the verified mark show only when collapsed;
        // the dark icons suit the collapsed toolbar and the white ones the expanded image.
        if (isCollapsed != this.isCollapsed) {
            String title = shop == null ? "" : shop.getTitle();
            String titleToDisplay = isCollapsed ? title : "";
            textViewToolbarTitle.setText(titleToDisplay);

            final boolean shouldShowShopVerifiedIcon = shop != null && shop.isShopVerified();
            imageViewShopVerified.setVisibility((isCollapsed && shouldShowShopVerifiedIcon) ? View.VISIBLE : View.GONE);

            toolbar.setNavigationIcon(isCollapsed ? R.drawable.ic_arrow_back : R.drawable.ic_arrow_white);
            toolbar.getMenu().findItem(R.id.action_share).setIcon(isCollapsed ? R.drawable.ic_share_blue : R.drawable.ic_share_white);
            if (toolbarAlphaAnimation != null) {
                toolbarAlphaAnimation.cancel();
                toolbarAlphaAnimation.removeAllUpdateListeners();
            }
            if (!isCollapsed) {
                // The fade always starts from a fixed end (opaque to clear on expand, clear to
                // opaque on collapse) and runs for 200 ms.
                toolbarAlphaAnimation = ValueAnimator.ofInt(0xFF, 0);
            } else {
                toolbarAlphaAnimation = ValueAnimator.ofInt(0, 0xFF);
            }
            toolbarAlphaAnimation.addUpdateListener(animation -> toolbar.getBackground().setAlpha((Integer) animation.getAnimatedValue()));
            toolbarAlphaAnimation.setDuration(200);
            toolbarAlphaAnimation.start();
            toolbar.getMenu().findItem(R.id.action_search).setIcon(isCollapsed ? R.drawable.ic_search : R.drawable.ic_search_white);
            if (shop != null) {
                // Only a non-favourite icon has separate collapsed and expanded variants, so the
                // presenter changes nothing for a favourite shop.
                shopPresenter.syncFavouriteIcon(shop.isFavourite(), isCollapsed);
            }
        }
        this.isCollapsed = isCollapsed;
    }

    /**
     * Отображает прогрессбар.
     */
    @Override
    public void showProgressView() {
        // Child indexes 0, 1 and 2 must match the order of the ViewFlipper's children in the
        // layout. Menu items are hidden so share, favourite and search can't run during loading.
        if (viewFlipper.getDisplayedChild() != SCREEN_PROGRESS) {
            viewFlipper.setDisplayedChild(SCREEN_PROGRESS);
        }
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            toolbar.getMenu().getItem(i).setVisible(false);
        }
    }

    /**
     * Отображает контент.
     */
    @Override
    public void showDataView() {
        if (viewFlipper.getDisplayedChild() != SCREEN_DATA) {
            viewFlipper.setDisplayedChild(SCREEN_DATA);
        }
        layoutHeader.setVisibility(View.VISIBLE);
        TransitionManager.beginDelayedTransition(viewRoot);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            toolbar.getMenu().getItem(i).setVisible(true);
        }
    }

    /**
     * Отображает ошибку.
     */
    @Override
    public void showErrorView() {
        // Leaves menu visibility as it was, so the items stay hidden after a load that began with
        // showProgressView.
        if (viewFlipper.getDisplayedChild() != SCREEN_ERROR) {
            viewFlipper.setDisplayedChild(SCREEN_ERROR);
        }
    }

    /**
     * Показать ошибку.
     *
     * @param message текст ошибки
     */
    @Override
    public void showTextError(final String message) {
        UiUtils.showSnackbar(toolbar, message);
    }

    /**
     * Отобразить добавленность в избранное
     */
    @Override
    public void setFavorite() {
        // Setting the model flag here keeps the next toggle in step with what the icon shows, even
        // before the server answers.
        if (shop != null) {
            shop.setFavourite(true);
        }
        toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_on);
    }

    /**
     * Отобразить удаленность из избранного
     */
    @Override
    public void setUnfavorite() {
        if (shop != null) {
            shop.setFavourite(false);
        }
        // White outline for the expanded toolbar; setUnfavoriteCollapsed uses the blue one for the
        // collapsed toolbar.
        toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favorite_white);
    }

    @Override
    public void setUnfavoriteCollapsed() {
        if (shop != null) {
            shop.setFavourite(false);
        }
        toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favorite_blue);
    }

    /**
     * Поделиться магазином.
     *
     * @param link текст для отправки
     */
    @Override
    public void share(final String link) {
        String appName = PriceFormatter.getAppName(this);
        // Appends a from-line to the presenter's text: "Title\nLink" becomes "Title\nLink\n(<from>
        // <app name> <android>)". The chooser is titled with the app name.
        String message = String.format("%s\n(%s %s %s)", link, getString(R.string.from), appName, getString(R.string.android));

        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(shareIntent, appName));
    }

    @Override
    public void onFavSuccess() {
        if (shop != null) {
            // The request succeeded, so the flag already set by the optimistic update becomes the
            // confirmed state.
            realFavStatus = shop.isFavourite();
        }
    }

    @Override
    public void onFavError() {
        // Rolls back the optimistic change. For example, confirmed false, a tap shows the filled
        // icon and sets true, and on failure the flag returns to false and the outline icon is
        // picked by collapse state.
        if (shop != null) {
            shop.setFavourite(realFavStatus);
        }
        if (realFavStatus == false) {
            if (!isCollapsed) {
                toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_off_white);
            } else {
                toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_off_blue);
            }
        } else {
            toolbar.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_on);
        }
    }

    /**
     * Отрисовка в интерфейсе объекта класса Shop.
     *
     * @param shop Shop
     */
    @Override
    public void setShopToInterface(final Shop shop) {
        // realFavStatus is seeded here, so a failed first toggle rolls back to the loaded state. A
        // verified shop gets an end drawable on its name and a click that opens the verification
        // sheet; otherwise the click listener is cleared.
        this.shop = shop;
        realFavStatus = shop.isFavourite();
        textViewName.setText(shop.getTitle());
        textViewName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                shop.isShopVerified() ? R.drawable.ic_shop_verified_bottom_12 : 0, 0);
        textViewName.setOnClickListener(shop.isShopVerified() ? (v) -> shopPresenter.showVerifiedInfo() : null);

        // The count both selects the plural form and fills the number; the rating panel opens
        // reviews only when the count is above zero.
        textViewReviewsCount.setText(getResources().getQuantityString(R.plurals.review_plurals, shop.getNumberOfReviews(), shop.getNumberOfReviews()));
        if (shop.getNumberOfReviews() > 0) {
            viewRatingPanel.setOnClickListener(v -> shopPresenter.openReviews(shop.getTitle(), shop.getId()));
        }

        ratingBar.setRating(shop.getRating());
        ImageLoader.loadImage(imageViewImage, shop.getImage(), ImageUrlUtils.ImageWidthMode.FULL_SCREEN_WIDTH);
        ImageLoader.loadIcon(imageViewIcon, shop.getIcon());
        // Builds a new adapter on every call from the shop's categories, so a reload replaces all
        // tabs.
        categoriesPageAdapter = new CategoriesPagerAdapter(getSupportFragmentManager(), shop.getCategories(), shop);
        TransitionManager.beginDelayedTransition(viewRoot);
        viewPagerCategories.setAdapter(categoriesPageAdapter);
        tabLayoutCategories.setVisibility(View.VISIBLE);
        tabLayoutCategories.setupWithViewPager(viewPagerCategories);
        TransitionManager.beginDelayedTransition(layoutHeader);
        layoutHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackClick() {
        // Calls the superclass back handling directly, so the presenter's goBack path finishes the
        // screen like a system back press.
        super.onBackPressed();
    }

    @Override
    public void showShopVerifiedWidget() {
        ShopVerificationBottomSheetFragment shopVerificationBottomSheetFragment
                = ShopVerificationBottomSheetFragment.newInstance();
        shopVerificationBottomSheetFragment.show(getSupportFragmentManager(), ShopVerificationBottomSheetFragment.class.getSimpleName());
    }

    @Override
    public void showSearchScreen() {
        // The search screen gets a single tag made from this shop. The menu handler reaches this
        // only after its null check on shop.
        ArrayList<Tag> shopTagList = new ArrayList<>();
        shopTagList.add(Tag.createShopTag(shop));

        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_SEARCH_SHOP);

        startActivity(store.panda.client.presentation.screens.search.view.search.SearchActivity.createStartIntent(this, shopTagList));
    }

    @Override
    public void showReviewsScreen(String merchantName, String merchantId) {
        // Logs the transition with the merchant id before starting the reviews screen for the same
        // id and name.
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.TRANSITION_TO_MERCHANT_REVIEWS,
                new Parameter("merchant_id", merchantId));
        startActivity(ProductOrShopReviewsActivity.Companion.createStartIntent(this, merchantId, merchantName, true));
    }
}
