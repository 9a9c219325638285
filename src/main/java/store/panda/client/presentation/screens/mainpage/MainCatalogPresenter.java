/*
 * Drives the main catalog screen through MainCatalogView. applyCategory, called by the fragment,
 * either opens the catalog for a given category or loads the category list and promo banners.
 * Categories are fetched on the io scheduler, may get a marker depending on stored show count and
 * time, and are pushed to the view, after which the presenter registers as a discount screen so
 * show() can stream discount bars. Promo banners pass a frequency cap and are handed to
 * promoBannerLoader, whose observable the fragment subscribes to in onResume; when no banner is
 * shown, a review prompt may load instead. categoriesSubscription and promoSubscription are
 * managed by hand, and every other stream goes through BasePresenter.subscribe.
 */
package store.panda.client.presentation.screens.mainpage;

import android.os.Parcelable;
import android.text.TextUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.model.Category;
import store.panda.client.data.model.Tag;
import store.panda.client.data.model.PromoBanner;
import store.panda.client.data.model.UserDiscount;
import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.remote.response.SearchDashboardInfo;
import store.panda.client.data.remote.response.ReviewInMainResponse;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.domain.analytics.events.DiscountAnalytics;
import store.panda.client.domain.usecase.DiscountInteractor;
import store.panda.client.domain.interactor.FrequencyStore;
import store.panda.client.domain.interactor.ReviewInteractor;
import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.domain.interactor.SplitRequestFilter;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.delegates.notification.DiscountScreen;
import store.panda.client.presentation.util.BuildUtils;
import store.panda.client.presentation.util.FiltersStateTracker;
import store.panda.client.presentation.util.ErrorLogger;
import store.panda.client.presentation.util.FrequencyCapChecker;
import store.panda.client.presentation.util.PromoBannerLoader;
import store.panda.client.presentation.util.SubscriptionUtils;

public class MainCatalogPresenter extends BasePresenter<MainCatalogView> implements DiscountScreen {

    private final PromoBannerLoader promoBannerLoader;
    private final FrequencyCapChecker promoBannerChecker;
    private final FiltersStateTracker categorySelection;
    private final FrequencyStore categoriesUseCase;
    private final DiscountInteractor notificationRegistry;
    private final CacheUseCase userSessionStore;
    private final ReviewInteractor orderNotificationUseCase;
    private final AnalyticsTracker categoryAnalytics;
    private final DiscountAnalytics analyticsEvents;
    private final PreferencesHelper categoryMarkerPrefs;
    private final SplitRequestFilter categoryMarkerPolicy;

    /**
     * Replaced on each loadCategories call, after the previous one is cancelled.
     */
    private Subscription categoriesSubscription;
    /**
     * Created in loadPromoForMain on each resume and cancelled by unsubscribePromo on pause.
     */
    private Subscription promoSubscription;

    public MainCatalogPresenter(FrequencyCapChecker promoBannerChecker, FiltersStateTracker categorySelection, FrequencyStore categoriesUseCase, ReviewInteractor orderNotificationUseCase, CacheUseCase userSessionStore, AnalyticsTracker categoryAnalytics, PromoBannerLoader promoBannerLoader, DiscountInteractor notificationRegistry, DiscountAnalytics analyticsEvents, PreferencesHelper categoryMarkerPrefs, SplitRequestFilter categoryMarkerPolicy) {
        this.promoBannerChecker = promoBannerChecker;
        this.categorySelection = categorySelection;
        this.categoriesUseCase = categoriesUseCase;
        this.orderNotificationUseCase = orderNotificationUseCase;
        this.userSessionStore = userSessionStore;
        this.categoryAnalytics = categoryAnalytics;
        this.promoBannerLoader = promoBannerLoader;
        this.notificationRegistry = notificationRegistry;
        this.analyticsEvents = analyticsEvents;
        this.categoryMarkerPrefs = categoryMarkerPrefs;
        this.categoryMarkerPolicy = categoryMarkerPolicy;
    }

    @Override
    protected void onDestroy() {
        SubscriptionUtils.unsubscribe(categoriesSubscription);
        notificationRegistry.detachScreen(this);
    }

    public void loadCategories() {
        checkViewAttached();
        // Cancelling the earlier load means a retry during a slow request never delivers
        // categories twice.
        SubscriptionUtils.unsubscribe(categoriesSubscription);
        getView().showSkeleton();

        // markCategories runs after observeOn, so the marker preferences are read on the main
        // thread.
        categoriesSubscription = categoriesUseCase.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::markCategories)
                .subscribe(new Subscriber<List<Category>>() {
                    @Override
                    public void onCompleted() {
                        // Do nothing.
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorLogger.log(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(List<Category> categories) {
                        getView().showContent();
                        getView().showCategories(categories);

                        // The presenter registers for discounts only after categories are on
                        // screen, and again after every successful load.
                        notificationRegistry.attachScreen(MainCatalogPresenter.this);
                    }
                });
    }

    private List<Category> markCategories(SearchDashboardInfo response) {
        // Markers appear when they were never shown (count 0), or when shown once and at least a
        // day has passed; the time is stored in seconds. For example, with count 1, shown at
        // 1000000 s and now at 1090000 s, the gap is 90000 s, which is 1 day, so markers appear;
        // at 1080000 s the gap is 0 days and none do. A count of 2 or more never shows markers.
        if (categoryMarkerPrefs.getCategoryMarkerShowCount() == 0 || (categoryMarkerPrefs.getCategoryMarkerShowCount() < 2 && TimeUnit.SECONDS.toDays(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - categoryMarkerPrefs.getCategoryMarkerShownTime()) >= 1)) {
            for (int i = 0; i < response.getCategories().size(); i++) {
                Category category = response.getCategories().get(i);

                if (categoryMarkerPolicy.isAllowed(category)) {
                    // Mutates the Category objects from the response, which the view later reads
                    // through isShowMarker.
                    category.setShowMarker(true);
                }
            }
        }
        return response.getCategories();
    }

    @Override
    public void show() {
        subscribe(notificationRegistry.getDiscountObservable(), new Subscriber<UserDiscount>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
            }

            @Override
            public void onNext(UserDiscount discount) {
                getView().hideDiscountBar();
                analyticsEvents.trackDiscountBarShown(discount, null, "all_products");
                getView().showDiscountBar(discount);
            }
        });
    }

    /**
     * Reached from the bar's apply action; after hiding the bar the pager is rebuilt so the
     * product pages load again.
     */
    public void onDiscountBarClosed(UserDiscount discount) {
        analyticsEvents.trackDiscountEvent(Analytics.AnalyticsAction.ACTION_CLOSE_DISCOUNT_BAR_CUSTOMER, discount, null, "all_products");
        getView().hideDiscountBar();
        getView().refreshPager();
    }

    public void openDebug() {
        checkViewAttached();
        getView().openDebugScreen();
    }

    public void onFiltersClick() {
        checkViewAttached();
        getView().showFilters();
    }

    public void openCatalogItems(List<Tag> filtersData) {
        checkViewAttached();
        getView().openCatalog(filtersData);
    }

    /**
     * There is no attached-view check, so this must run after attachView, as it does from
     * applyCategory. TextUtils.equals treats two nulls as equal.
     */
    public void updateDebugIcon() {
        if (!BuildUtils.isReleaseBuild()) {
            String token = userSessionStore.getToken();
            boolean isDebugTokenUsing = TextUtils.equals(BuildUtils.getDebugToken(), token);
            getView().setDebugIconTint(isDebugTokenUsing);
        }
    }

    /**
     * With a category, the catalog opens at once with that single category tag, and neither
     * categories nor promos load; without one, both load. The filter button subscription is set up
     * in either case.
     */
    public void applyCategory(Category selectedCategory) {
        updateDebugIcon();

        if (selectedCategory != null) {
            List<Tag> tags = new ArrayList<>();
            Tag<Category> tag = Tag.createCategoryTag(selectedCategory);
            tags.add(tag);
            openCatalogItems(tags);
        } else {
            loadCategories();
            loadPromoBanners();
        }

        delayFilterButtonUpdate();
    }

    private void delayFilterButtonUpdate() {
        // getView() is evaluated once here, when the method reference is created; each success
        // value then reaches setFiltersButtonVisible 500 ms later.
        subscribe(categorySelection.observeSuccess()
                .delay(500L, TimeUnit.MILLISECONDS), getView()::setFiltersButtonVisible);
    }

    private void loadPromoBanners() {
        subscribe(categoriesUseCase.getPromoBanners(), this::showPromoIfEligible, this::onPromoLoadError);
    }

    /**
     * Only the first banner that passes the frequency cap is loaded; the review prompt is tried
     * only when none qualifies and the review cache is not fresh.
     */
    private void showPromoIfEligible(List promoBanners) {
        for (PromoBanner promoBanner : (List<PromoBanner>) promoBanners) {
            if (promoBannerChecker.canShow(promoBanner)) {
                promoBannerLoader.loadBanner(promoBanner);
                return;
            }
        }

        if (!orderNotificationUseCase.isReviewCacheFresh()) {
            loadOrderNotification();
        }
    }

    /**
     * A failed promo request falls back to the same review check as having no eligible banner.
     */
    private void onPromoLoadError(Throwable throwable) {
        Timber.e(throwable);
        if (!orderNotificationUseCase.isReviewCacheFresh()) {
            loadOrderNotification();
        }
    }

    private void loadOrderNotification() {
        subscribe(orderNotificationUseCase.getReviews(), this::onOrderNotification, Timber::e);
    }

    private void onOrderNotification(ReviewInMainResponse notification) {
        // The review time is saved only when the dialog is actually shown.
        if (notification.getNeedToShowDialog()) {
            getView().showReview(notification.getOrderId(), notification.getProduct());
            orderNotificationUseCase.saveReviewTime();
        }
    }

    /**
     * Subscribes only on the main screen (null category); the banner is shown on the main thread,
     * and errors are logged at debug level.
     */
    public void loadPromoForMain(Category category) {
        if (category == null) {
            promoSubscription = promoBannerLoader.getBannerObservable().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showPromoBanner,
                            (Action1<Throwable>) Timber::d);
        }
    }

    private void showPromoBanner(PromoBanner promoBanner) {
        // Marking the loader complete after display keeps the same banner from being shown again.
        getView().showPromoBanner(promoBanner);
        promoBannerLoader.complete();
    }

    public void unsubscribePromo() {
        SubscriptionUtils.unsubscribe(promoSubscription);
    }

    /**
     * A marked tab is cleared only on its first selection, because the flag is reset. The
     * incremented count and the time in seconds feed the check in markCategories on the next load.
     * A null category skips analytics but is still passed to selectItem.
     */
    public void onCategoryTabSelected(Category category, int position) {
        if (category != null) {
            categoryAnalytics.trackCategoryTabSelected(category, null);
            if (category.isShowMarker()) {
                category.setShowMarker(false);
                getView().hideTabMarker(position);

                categoryMarkerPrefs.incrementCategoryMarkerShowCount();

                long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                categoryMarkerPrefs.setCategoryMarkerShownTime(now);
            }
        }
        categorySelection.selectItem(category);
    }
}
