/*
 * Passive view of the main catalog screen: MainCatalogPresenter decides what to show and calls the
 * MainCatalogView methods here, while clicks, tab changes and chosen filters are sent back to the
 * presenter. The lifecycle sets the order of calls. onAttach takes the host as the navigation
 * listener, and onCreateView binds the views. onActivityCreated then injects the presenter,
 * attaches this view and calls applyCategory, which either opens the catalog for a category passed
 * in the arguments or loads the category tabs. onResume and onPause start and stop the promo
 * banner subscription, and onDestroyView tears down the presenter before unbinding. The pager
 * adapter built in showCategories is shared state, reused by refreshPager and showFilters.
 */
package store.panda.client.presentation.screens.mainpage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.Tag;
import store.panda.client.data.model.Product;
import store.panda.client.data.model.PromoBanner;
import store.panda.client.data.model.UserDiscount;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.AnalyticsParameter;
import store.panda.client.di.ScreenInjector;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.debug.DebugActivity;
import store.panda.client.presentation.screens.filters.FiltersBottomSheetFragment;
import store.panda.client.presentation.screens.main.navigation.CatalogNavigationListener;
import store.panda.client.presentation.screens.mainpage.reviewinmain.ReviewInMainBottomSheetFragment;
import store.panda.client.presentation.screens.promobanner.PromoBannerDialogFragment;
import store.panda.client.presentation.util.BuildUtils;
import store.panda.client.presentation.util.SnackbarHelper;
import store.panda.client.presentation.views.MarkedTabLayout;
import store.panda.client.presentation.views.PandaoFloatingButton;
import store.panda.client.presentation.views.ScrollResettable;

public class MainCatalogFragment extends Fragment implements FiltersBottomSheetFragment.Callback, MainCatalogView {

    @BindView(R.id.viewRoot)
    ViewGroup viewRoot;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.viewPagerMainCategories)
    ViewPager viewPagerMainCategories;
    @BindView(R.id.tabLayoutMainCategories)
    MarkedTabLayout tabLayoutMainCategories;
    @BindView(R.id.imageViewJinLogo)
    ImageView imageViewJinLogo;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;
    @BindView(R.id.appBarLayoutMainCatalog)
    AppBarLayout appBarLayoutMainCatalog;
    @BindView(R.id.floatingButtonMainScreen)
    PandaoFloatingButton floatingButtonFilters;

    /**
     * Filled by MainCatalogFragment_MembersInjector during the inject call in onActivityCreated,
     * so it is null in onAttach and onCreateView and must not be used there.
     */
    MainCatalogPresenter presenter;
    ScreenInjector activityComponent;

    Unbinder unbinder;
    private AlertDialog dialog;
    private Snackbar snackbar;
    /**
     * Null until showCategories runs; showFilters checks for that before reading the current
     * category.
     */
    private MainCatalogPagerAdapter pagerAdapter;
    private CatalogNavigationListener catalogNavigationListener;
    /**
     * Set only from the fragment arguments; when it is non-null the presenter opens the catalog
     * instead of loading tabs, and onResume's promo subscription is skipped.
     */
    private Category selectedCategory;
    private SkeletonScreen skeletonScreen;
    /**
     * Kept in a field so onDestroyView can remove the same listener instance it registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener logoLayoutListener;


    /**
     * The transition analytics event fires only for instances created through this factory, once
     * per call.
     */
    public static MainCatalogFragment newInstance() {
        Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_MAIN, new AnalyticsParameter[0]);
        return new MainCatalogFragment();
    }

    /**
     * The host activity must implement CatalogNavigationListener; otherwise the cast fails and a
     * ClassCastException with a clearer message is thrown at attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            catalogNavigationListener = (CatalogNavigationListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnCatalogNavigationActivityListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, view);

        floatingButtonFilters.setContentDescription(getString(R.string.description_filters));
        floatingButtonFilters.setOnClickListener(this::onFiltersClick);

        buttonRetry.setOnClickListener(this::onRetryClick);

        // The debug menu is inflated under the same non-release check that
        // presenter.updateDebugIcon uses, so setDebugIconTint only runs when the action_debug item
        // exists.
        if (!BuildUtils.isReleaseBuild()) {
            toolbar.inflateMenu(R.menu.catalog_debug);
            toolbar.setOnMenuItemClickListener(this::onDebugMenuItemClick);
        }

        return view;
    }

    private void onFiltersClick(View view) {
        presenter.onFiltersClick();
    }

    private void onRetryClick(View view) {
        presenter.loadCategories();
    }

    /**
     * Returning true consumes the debug item click; any other item is left for default handling.
     */
    private boolean onDebugMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_debug) {
            presenter.openDebug();
            return true;
        }
        return false;
    }

    /**
     * The icon is mutated before tinting so the colour filter does not spread to other users of
     * the same drawable; green means the stored token equals the debug token, red means it does
     * not.
     */
    @Override
    public void setDebugIconTint(boolean isDebugTokenUsing) {
        Drawable icon = toolbar.getMenu().findItem(R.id.action_debug).getIcon();
        if (icon != null) {
            icon.mutate();
            icon.setColorFilter(ContextCompat.getColor(getContext(), isDebugTokenUsing ? R.color.green : R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);

        // Injection must come before attachView because the presenter field is only set by inject.
        presenter.attachView(this);

        // The key is removed after reading so that when the fragment is recreated from its saved
        // arguments, the category is not opened again.
        if (getArguments() != null && getArguments().containsKey("ru.cynetro.jin.EXTRA.category")) {
            selectedCategory = getArguments().getParcelable("ru.cynetro.jin.EXTRA.category");
            getArguments().remove("ru.cynetro.jin.EXTRA.category");
        }

        presenter.applyCategory(selectedCategory);

        centerJinLogo();
    }

    /**
     * The presenter subscribes only when selectedCategory is null, so a fragment opened for one
     * category never shows the main promo banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadPromoForMain(selectedCategory);
        floatingButtonFilters.reanchorIfShown();
    }

    /**
     * Paired with onResume, so the banner subscription is dropped whenever the screen is paused
     * and created anew on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribePromo();
    }

    /**
     * The presenter is torn down and the listener is removed before unbind nulls the view fields,
     * since removing the listener reads the toolbar field.
     */
    @Override
    public void onDestroyView() {
        presenter.destroy();
        dismissDialog();
        // Removed while the toolbar is still attached, in case the first layout pass never came.
        toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(logoLayoutListener);
        unbinder.unbind();
        unbinder = null;
        super.onDestroyView();

    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Overlays a skeleton layout on the flipper on each load; the handle is kept so showContent or
     * showError can hide it.
     */
    @Override
    public void showSkeleton() {
        skeletonScreen = Skeleton.bind(viewFlipper)
                .load(R.layout.view_skeleton_main)
                .color(R.color.white)
                .angle(0)
                .show();
    }

    /**
     * Child 1 of the flipper is the error state whose retry button calls loadCategories; the check
     * avoids re-setting the child that is already showing.
     */
    @Override
    public void showError() {
        hideSkeleton();

        if (viewFlipper.getDisplayedChild() != 1) {
            viewFlipper.setDisplayedChild(1);
        }
    }

    /**
     * Child 0 holds the category tabs and pager.
     */
    @Override
    public void showContent() {
        hideSkeleton();

        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0);
        }
    }

    /**
     * Null before the first showSkeleton, in which case there is nothing to hide.
     */
    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void setFiltersButtonVisible(boolean show) {
        if (show) {
            floatingButtonFilters.show();
        } else {
            floatingButtonFilters.hide();
        }
    }

    @Override
    public void openDebugScreen() {
        startActivity(DebugActivity.createStartIntent(getContext()));
    }

    /**
     * Builds one product page per category, with shop null and source main; the tab listener
     * indexes the same list the adapter uses, so tab positions and category positions match.
     */
    @Override
    public void showCategories(List<Category> categories) {
        pagerAdapter = new MainCatalogPagerAdapter(getChildFragmentManager(), categories, null, "main");

        TransitionManager.beginDelayedTransition(viewRoot);

        viewPagerMainCategories.setAdapter(pagerAdapter);
        tabLayoutMainCategories.setVisibility(View.VISIBLE);
        tabLayoutMainCategories.setupWithViewPager(viewPagerMainCategories);
        tabLayoutMainCategories.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Category category = categories.get(tab.getPosition());
                presenter.onCategoryTabSelected(category, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // After setupWithViewPager the tab count equals the category count, so index i refers to
        // the same category in both.
        for (int i = 0; i < tabLayoutMainCategories.getTabCount(); i++) {
            if (categories.get(i).isShowMarker()) {
                tabLayoutMainCategories.showMarker(i);
            }
        }

        // The first tab is already selected when the listener is added, so it is reported by hand;
        // this assumes at least one category, and a marker on the first category is cleared and
        // counted as shown right away.
        presenter.onCategoryTabSelected(categories.get(0), 0);
    }

    /**
     * Setting the same adapter again makes the ViewPager build its product pages anew; the
     * presenter calls this after the discount bar is closed.
     */
    @Override
    public void refreshPager() {
        viewPagerMainCategories.setAdapter(pagerAdapter);
    }

    @Override
    public void hideTabMarker(int position) {
        tabLayoutMainCategories.hideMarker(position);
    }

    @Override
    public void showFilters() {
        ArrayList<Tag> tags = new ArrayList<>();

        // pagerAdapter.getCount() is the category count. With no categories loaded there is nothing to
        // filter, so no sheet is shown.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            // The category of the visible page becomes the only initial tag in the filter sheet.
            int position = viewPagerMainCategories.getCurrentItem();
            Category category = pagerAdapter.getCategory(position);
            tags.add(Tag.createCategoryTag(category));

            // Looking up the sheet by tag keeps repeated clicks from stacking a second filter
            // sheet on top of the first.
            Fragment fragment = getChildFragmentManager().findFragmentByTag("FiltersBottomSheetFragment");
            if (fragment == null || !fragment.isAdded()) {
                FiltersBottomSheetFragment.newInstance(tags).show(getChildFragmentManager(), "FiltersBottomSheetFragment");
            }
        }
    }

    @Override
    public void showReview(String orderId, Product product) {
        ReviewInMainBottomSheetFragment.newInstance(orderId, product).show(getChildFragmentManager(), "ReviewInMainBottomSheetFragment");
    }

    @Override
    public void showDiscountBar(UserDiscount discount) {
        // The discount bar stays up until it is dismissed or replaced. show() hides
        // the previous bar before showing a new one.
        snackbar = SnackbarHelper.make(viewFlipper, discount.getTitle(), Snackbar.LENGTH_INDEFINITE);
        // The apply action goes through onDiscountBarAction, which the presenter treats as closing
        // the bar.
        snackbar.setAction(getString(R.string.common_action_apply).toUpperCase(), (v) -> onDiscountBarAction(discount, v));
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                // The callback can fire after unbind has set the view fields to null, hence the
                // null check.
                if (floatingButtonFilters != null) {
                    floatingButtonFilters.clearSnackbarLayout();
                }
            }
        });
        snackbar.show();
    }

    private void onDiscountBarAction(UserDiscount discount, View v) {
        presenter.onDiscountBarClosed(discount);
    }

    /**
     * The presenter calls this before each new discount, so at most one bar is on screen.
     */
    @Override
    public void hideDiscountBar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Hands the filter tags to the host activity, which owns the navigation to the catalog.
     */
    @Override
    public void openCatalog(List<Tag> filtersData) {
        catalogNavigationListener.onOpenCatalogActionListener(filtersData);
    }

    /**
     * The presenter calls promoBannerLoader.complete() right after this, so each loaded banner is
     * shown once.
     */
    @Override
    public void showPromoBanner(PromoBanner promoBanner) {
        PromoBannerDialogFragment dialogFragment = PromoBannerDialogFragment.newInstance(promoBanner);
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Scrolls back every child fragment that supports it, which includes the category product
     * pages, then expands the app bar with animation.
     */
    public void resetScroll() {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment != null && fragment instanceof ScrollResettable) {
                ((ScrollResettable) fragment).resetScroll();
            }
        }
        appBarLayoutMainCatalog.setExpanded(true, true);
    }

    // Centres the logo once the toolbar has been laid out.
    private void centerJinLogo() {
        // The listener removes itself on its first pass, so the logo is placed once and the
        // toolbar turns white at the same moment.
        logoLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The layout pass may arrive after the fragment has been detached. In that case
                // the pass does nothing; onDestroyView has removed the listener.
                if (!isAdded())
                    return;
                toolbar.setBackgroundColor(Color.WHITE);
                final ViewTreeObserver observer = toolbar.getViewTreeObserver();
                observer.removeOnGlobalLayoutListener(this);
                // Integer centring, for example a 1080 px toolbar and a 200 px logo give x = 540 -
                // 100 = 440.
                imageViewJinLogo.setX(toolbar.getWidth() / 2 - imageViewJinLogo.getWidth() / 2);
            }
        };
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(logoLayoutListener);
    }

    /**
     * Called by FiltersBottomSheetFragment; the chosen tags go through the presenter to
     * openCatalog and then to the host activity.
     */
    @Override
    public void onFilterTagsSelected(List<Tag> catalogTags) {
        presenter.openCatalogItems(catalogTags);
    }
}
