package store.panda.client.presentation.screens.mainpage;

import android.os.Parcelable;
import android.text.TextUtils;

import e.l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.cart.Category;
import store.panda.client.data.cart.CatalogTag;
import store.panda.client.data.cart.PromoBanner2;
import store.panda.client.data.cart.UserDiscount;
import store.panda.client.data.prefs.PreferencesHelper;
import store.panda.client.data.remote.response.CatalogResponse;
import store.panda.client.data.remote.response.OrderNotification;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.domain.analytics.events.DiscountAnalytics;
import store.panda.client.domain.interactor.DiscountInteractor;
import store.panda.client.domain.interactor.FrequencyStore;
import store.panda.client.domain.interactor.ReviewInteractor;
import store.panda.client.domain.interactor.SchedulerProvider;
import store.panda.client.domain.interactor.SplitRequestFilter;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.delegates.notification.DiscountScreen;
import store.panda.client.presentation.util.BuildUtils;
import store.panda.client.presentation.util.CategorySelection;
import store.panda.client.presentation.util.ErrorLogger;
import store.panda.client.presentation.util.FrequencyCapChecker;
import store.panda.client.presentation.util.PromoBannerLoader;
import store.panda.client.presentation.util.SubscriptionUtils;

/**
 * Drives MainCatalogView: category loading and markers, promo banners with a review-dialog
 * fallback, discount bar and debug icon.
 */
public class MainCatalogPresenter extends BasePresenter<MainCatalogView> implements DiscountScreen {

    private final PromoBannerLoader promoBannerRepository;
    private final FrequencyCapChecker promoBannerChecker;
    private final CategorySelection categorySelection;
    private final FrequencyStore categoriesUseCase;
    private final DiscountInteractor notificationRegistry;
    private final SchedulerProvider userSessionStore;
    private final ReviewInteractor orderNotificationUseCase;
    private final AnalyticsTracker categoryAnalytics;
    private final DiscountAnalytics analyticsEvents;
    private final PreferencesHelper categoryMarkerPrefs;
    private final SplitRequestFilter categoryMarkerPolicy;

    private l categoriesSubscription;
    private l promoSubscription;

    public MainCatalogPresenter(FrequencyCapChecker promoBannerChecker, CategorySelection categorySelection, FrequencyStore categoriesUseCase, ReviewInteractor orderNotificationUseCase, SchedulerProvider userSessionStore, AnalyticsTracker categoryAnalytics, PromoBannerLoader promoBannerRepository, DiscountInteractor notificationRegistry, DiscountAnalytics analyticsEvents, PreferencesHelper categoryMarkerPrefs, SplitRequestFilter categoryMarkerPolicy) {
        this.promoBannerChecker = promoBannerChecker;
        this.categorySelection = categorySelection;
        this.categoriesUseCase = categoriesUseCase;
        this.orderNotificationUseCase = orderNotificationUseCase;
        this.userSessionStore = userSessionStore;
        this.categoryAnalytics = categoryAnalytics;
        this.promoBannerRepository = promoBannerRepository;
        this.notificationRegistry = notificationRegistry;
        this.analyticsEvents = analyticsEvents;
        this.categoryMarkerPrefs = categoryMarkerPrefs;
        this.categoryMarkerPolicy = categoryMarkerPolicy;
    }

    @Override
    protected void onDestroy() {
        // promoSubscription is not released here. The fragment closes it through unsubscribePromo
        // in onPause.
        SubscriptionUtils.unsubscribe(categoriesSubscription);
        notificationRegistry.detachScreen(this);
    }

    public void loadCategories() {
        checkViewAttached();
        // A retry cancels any load still running, so two results cannot both reach the view.
        SubscriptionUtils.unsubscribe(categoriesSubscription);
        getViewState().showSkeleton();

        categoriesSubscription = categoriesUseCase.getCategories()
                .b(e.g.a_2.c())
                .a(e.a.b.a_2.a())
                .d(this::markCategories)
                .b(new e.k<List<Category>>() {
                    @Override
                    public void onCompleted() {
                        // Do nothing.
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorLogger.log(e);
                        getViewState().showError();
                    }

                    @Override
                    public void onNext(List<Category> categories) {
                        getViewState().showContent();
                        getViewState().showCategories(categories);

                        // The presenter registers as the discount screen only after categories are
                        // on screen. onDestroy detaches it.
                        notificationRegistry.attachScreen(MainCatalogPresenter.this);
                    }
                });
    }

    /**
     * Markers show when none has been shown yet, or when exactly one was shown at least a full day
     * ago. The shown time is in seconds. For example, with count 1 and 86399 s elapsed, toDays
     * gives 0 and no markers appear; at 86400 s they appear. A count of 2 or more never shows
     * markers.
     */
    private List<Category> markCategories(CatalogResponse response) {
        if (categoryMarkerPrefs.getCategoryMarkerShowCount() == 0 || (categoryMarkerPrefs.getCategoryMarkerShowCount() < 2 && TimeUnit.SECONDS.toDays(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - categoryMarkerPrefs.getCategoryMarkerShownTime()) >= 1)) {
            for (int i = 0; i < response.getCategories().size(); i++) {
                Category category = response.getCategories().get(i);

                if (categoryMarkerPolicy.shouldShowMarker(category)) {
                    category.setShowMarker(true);
                }
            }
        }
        return response.getCategories();
    }

    @Override
    public void subscribeToDiscount() {
        subscribe(notificationRegistry.observeDiscount(), new e.k<UserDiscount>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                g.a.a_2.b(e);
            }

            @Override
            public void onNext(UserDiscount discount) {
                // Any previous bar is hidden before the new one is shown, so at most one discount
                // bar is up.
                getViewState().hideDiscountBar();
                analyticsEvents.trackDiscountBarShown(discount, null, "all_products");
                getViewState().showDiscountBar(discount);
            }
        });
    }

    public void onDiscountBarClosed(UserDiscount discount) {
        analyticsEvents.trackDiscountEvent(Analytics.AnalyticsAction.ACTION_CLOSE_DISCOUNT_BAR_CUSTOMER, discount, null, "all_products");
        getViewState().hideDiscountBar();
        getViewState().refreshPager();
    }

    public void openDebug() {
        checkViewAttached();
        getViewState().openDebugScreen();
    }

    public void onFiltersClick() {
        checkViewAttached();
        getViewState().showFilters();
    }

    public void openCatalogItems(List<CatalogTag<? extends Parcelable>> filtersData) {
        checkViewAttached();
        getViewState().openCatalog(filtersData);
    }

    public void updateDebugIcon() {
        if (!BuildUtils.isReleaseBuild()) {
            String token = userSessionStore.getToken();
            // TextUtils.equals treats two nulls as equal, so a missing token matches a missing
            // debug token.
            boolean isDebugTokenUsing = TextUtils.equals(BuildUtils.getDebugToken(), token);
            getViewState().setDebugIconTint(isDebugTokenUsing);
        }
    }

    public void applyCategory(Category selectedCategory) {
        updateDebugIcon();

        if (selectedCategory != null) {
            List<CatalogTag<? extends Parcelable>> tags = new ArrayList<>();
            CatalogTag<Category> tag = CatalogTag.createCategoryTag(selectedCategory);
            tags.add(tag);
            openCatalogItems(tags);
        } else {
            loadCategories();
            loadPromoBanners();
        }

        // Runs with or without a selected category, so the filters button follows the category
        // selection in both cases.
        delayFilterButtonUpdate();
    }

    private void delayFilterButtonUpdate() {
        subscribe(categorySelection.observeFiltersAvailable()
                .c(500L, TimeUnit.MILLISECONDS), getViewState()::setFiltersButtonVisible);
    }

    private void loadPromoBanners() {
        subscribe(categoriesUseCase.getPromoBanners(), this::showPromoIfEligible, this::onPromoLoadError);
    }

    private void showPromoIfEligible(List promoBanners) {
        // Only the first banner allowed by the frequency checker is emitted. The review check runs
        // only when no banner qualifies.
        for (PromoBanner2 promoBanner : (List<PromoBanner2>) promoBanners) {
            if (promoBannerChecker.canShow(promoBanner)) {
                promoBannerRepository.emit(promoBanner);
                return;
            }
        }

        if (!orderNotificationUseCase.isReviewCacheFresh()) {
            loadOrderNotification();
        }
    }

    /**
     * A failed banner load still falls through to the review check.
     */
    private void onPromoLoadError(Throwable throwable) {
        g.a.a_2.b(throwable);
        if (!orderNotificationUseCase.isReviewCacheFresh()) {
            loadOrderNotification();
        }
    }

    private void loadOrderNotification() {
        subscribe(orderNotificationUseCase.getReviews(), this::onOrderNotification, g.a.a_2::b);
    }

    private void onOrderNotification(OrderNotification notification) {
        if (notification.getNeedToShowDialog()) {
            getViewState().showReview(notification.getOrderId(), notification.getProduct());
            // The review time is saved only when the dialog is actually shown. This is what
            // isReviewCacheFresh is checked against.
            orderNotificationUseCase.saveReviewTime();
        }
    }

    public void loadPromoForMain(Category category) {
        // Banners are observed only on the plain main screen. With a category argument the
        // fragment has already opened the catalog.
        if (category == null) {
            promoSubscription = promoBannerRepository.getBannerObservable().a(e.a.b.a_2.a())
                    .a(this::showPromoBanner,
                            (e.c.b_2<Throwable>) g.a.a_2::a);
        }
    }

    private void showPromoBanner(PromoBanner2 promoBanner2) {
        getViewState().showPromoBanner(promoBanner2);
        // complete() is called after the first banner is displayed.
        promoBannerRepository.complete();
    }

    public void unsubscribePromo() {
        SubscriptionUtils.unsubscribe(promoSubscription);
    }

    public void onCategoryTabSelected(Category category, int position) {
        if (category != null) {
            categoryAnalytics.trackCategoryTabSelected(category, null);
            // Each marked tab that is opened adds one to the show count and resets the shown time
            // in seconds, which feeds the one-day rule in markCategories.
            if (category.isShowMarker()) {
                category.setShowMarker(false);
                getViewState().selectTab(position);

                categoryMarkerPrefs.incrementCategoryMarkerShowCount();

                long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                categoryMarkerPrefs.setCategoryMarkerShownTime(now);
            }
        }
        // Null is passed on as well.
        categorySelection.setCategory(category);
    }
}
