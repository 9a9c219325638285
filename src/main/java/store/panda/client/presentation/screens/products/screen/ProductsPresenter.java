/*
 * Drives the products list screen: it picks a data source by an integer screen mode, pages
 * products in blocks of 50, and pushes results, pagination and filter state to ProductsView,
 * alongside review like and report actions and simple navigation pass-throughs. loadProductsPage
 * is the core path: it cancels the request held in subscription, resets the view and analytics for
 * a page without an offset, builds an Observable for the mode, marks filters PENDING, then
 * subscribes on the io scheduler and delivers on the Android main thread. One product request is
 * live at a time, because each load and onViewDetached unsubscribe the stored subscription. Review
 * actions go through the base subscribe helper and only log failures with Timber.
 */
package store.panda.client.presentation.screens.products.screen;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.data.model.Category;
import store.panda.client.data.model.Description;
import store.panda.client.data.model.InsertionMetaData;
import store.panda.client.data.model.InsertionPagingResult;
import store.panda.client.data.model.Landing;
import store.panda.client.data.model.Review;
import store.panda.client.data.model.Shop;
import store.panda.client.data.model.Tag;
import store.panda.client.data.remote.params.CatalogQueryParams;
import store.panda.client.data.remote.response.BoolFilterResponse;
import store.panda.client.data.remote.response.LocationResponse;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.analytics.events.CategoryAnalyticsManager;
import store.panda.client.domain.mapping.InsertionDataMapper;
import store.panda.client.domain.mapping.ProductPageMapper;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.ProductInteractor;
import store.panda.client.domain.usecase.ProductRepository;
import store.panda.client.domain.usecase.ReviewProvider;
import store.panda.client.domain.usecase.SortTagUseCase;
import store.panda.client.presentation.delegates.paging.PagingRequest;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.products.adapter.holder.MarkedBanner;
import store.panda.client.presentation.screens.products.base.BaseProductsPresenter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.FiltersStateTracker;
import store.panda.client.presentation.util.ScreenWidth;
import store.panda.client.presentation.util.SubscriptionUtils;

public class ProductsPresenter extends BaseProductsPresenter<ProductsView> {

    private final ProductInteractor productsRepository;
    private final SortTagUseCase catalogTagProvider;
    private final ProductPageMapper paginatedMapper;
    private final InsertionDataMapper responseMapper;
    private final AccountService authManager;
    private final ReviewProvider reportUseCase;
    private final CategoryAnalyticsManager analytics;
    /**
     * Supplies the image width sent with every catalog query in every mode.
     */
    private ScreenWidth imageSizeProvider;
    /**
     * Receives PENDING, SUCCESS or ERROR for the current category as a load progresses.
     */
    private FiltersStateTracker statusNotifier;
    /**
     * Holds only the latest product-loading request; it is replaced on each loadProductsPage call
     * and cancelled on detach. Review requests do not go through this field.
     */
    private Subscription subscription;

    /**
     * favouriteUseCase is handed to the base presenter rather than stored here; the mode 2 branch
     * of loadProductsPage uses it from there.
     */
    public ProductsPresenter(ScreenWidth imageSizeProvider, FiltersStateTracker statusNotifier,
                             final ProductInteractor productsRepository,
                             final ProductRepository favouriteUseCase,
                             final SortTagUseCase catalogTagProvider,
                             final ProductPageMapper paginatedMapper,
                             final InsertionDataMapper responseMapper,
                             final AccountService authManager,
                             final ReviewProvider reportUseCase,
                             final CategoryAnalyticsManager analytics) {
        super(favouriteUseCase);
        this.imageSizeProvider = imageSizeProvider;
        this.statusNotifier = statusNotifier;
        this.productsRepository = productsRepository;
        this.catalogTagProvider = catalogTagProvider;
        this.authManager = authManager;
        this.reportUseCase = reportUseCase;
        this.paginatedMapper = paginatedMapper;
        this.responseMapper = responseMapper;
        this.analytics = analytics;
    }

    @Override
    protected void onViewDetached() {
        super.onViewDetached();
        // Cancels the in-flight product request so its callbacks no longer reach the view once it
        // is detached.
        SubscriptionUtils.unsubscribeSafely(subscription);
    }

    /**
     * Reloads from a fresh paging request. Example: refresh(3, ...) with withSortingTags false
     * only centers the error view, then loads the mode 3 list with refreshWithTag false.
     */
    public void refresh(int screenMode, Category category, Shop shop,
                        InsertionMetaData insertionMetaData, boolean withSortingTags) {
        // Mode 2 clears the empty view. Modes 0 and 3 center the error view, and withSortingTags
        // stretches the empty view to full height.
        if (screenMode == 2) {
            getView().clearEmptyView();
        }
        if (screenMode == 0 || screenMode == 3) {
            getView().centerErrorView();
        }
        if (withSortingTags) {
            getView().stretchEmptyView();
        }
        // refreshWithTag is always false here, so a refresh never activates the analytics tracker
        // or records a category refresh.
        loadProducts(category, shop, insertionMetaData, screenMode, false);
    }

    public void openShop(Shop shop, EventAttributes eventAttributes) {
        getView().showShop(shop, eventAttributes);
    }

    /**
     * A banner carrying insertion metadata opens that category; otherwise a one-item promo tag
     * list built from the banner is shown.
     */
    public void onPromoTagClicked(MarkedBanner banner) {
        if (banner.getInsertionMetaData() != null) {
            getView().showCategoryView(banner.getInsertionMetaData());
        } else {
            List<Tag> tags = new ArrayList<>();
            tags.add(Tag.createPromoTag(banner.getBanner()));
            getView().showPromoTags(tags);
        }
    }

    public void showCategory(InsertionMetaData insertionMetaData) {
        getView().showCategoryView(insertionMetaData);
    }

    public void showBanner(Description description) {
        getView().showBannerView(description);
    }

    public void loadProducts(Category category, Shop shop,
                             InsertionMetaData insertionMetaData, int screenMode, boolean refreshWithTag) {
        // Passes a fresh PagingRequest, so no paging state from earlier loads carries over.
        loadProductsPage(category, shop, insertionMetaData, screenMode, refreshWithTag, new PagingRequest());
    }

    public void loadProductsPage(Category category, Shop shop, InsertionMetaData insertionMetaData,
                                 int screenMode, boolean refreshWithTag, PagingRequest pagingRequest) {
        checkViewAttached();
        // Cancelling first means a slow earlier page cannot deliver results after this request
        // starts.
        SubscriptionUtils.unsubscribeSafely(subscription);
        // A request without an offset starts a new list: the view is cleared, a loading stub shown
        // and analytics reset. Requests with an offset leave the current list in place.
        if (!pagingRequest.hasOffset()) {
            getView().resetProducts();
            getView().showLoadingStub();
            resetAnalytics();
        }
        // The label is set only when both the metadata and its id are non-null; otherwise it is
        // left untouched.
        if (insertionMetaData != null && insertionMetaData.getId() != null) {
            getAnalyticsTracker().setLabel(insertionMetaData.getId());
        }
        // Activation needs mode 0, but category refresh tracking needs only a non-null category,
        // so it also fires in the other modes.
        if (refreshWithTag && screenMode == 0) {
            getAnalyticsTracker().activate();
        }
        if (refreshWithTag && category != null) {
            analytics.trackCategoryRefresh(category);
        }

        // Filled only in modes 0 and 1, where it becomes the query's catalog tags; the other modes
        // never read it.
        List<Tag> tags = new ArrayList<>();
        Subscriber<InsertionPagingResult> subscriber = new Subscriber<InsertionPagingResult>() {
            // Belongs to this one subscriber, so only the first result of a tag refresh clears the
            // list.
            private boolean first = true;

            @Override
            public void onNext(InsertionPagingResult result) {
                handleResult(result);
            }

            public void handleResult(InsertionPagingResult result) {
                // For tag refreshes the old list is cleared when the first result arrives, not
                // when the request starts, so old products stay visible while loading.
                if (first && refreshWithTag) {
                    getView().resetProducts();
                    first = false;
                }
                // Products are always passed on, but SUCCESS is reported only for a non-empty
                // page, so an empty page leaves the filter state as it was.
                getView().showProducts(result.getList(), getAnalyticsTracker());
                if (!result.getList().isEmpty()) {
                    statusNotifier.updateState(category, FiltersStateTracker.FiltersState.SUCCESS);
                }
                // Pagination is built from the offset and total in the result rather than from the
                // requested offset.
                getView().showPagination(new PagingResult(result.getOffset(), result.getTotal()));
            }

            @Override
            public void onError(Throwable e) {
                // The view is only told that loading failed, and the category's filter state turns
                // to ERROR.
                ErrorParser.parseError(e);
                getView().reportProductsNotLoaded();
                statusNotifier.updateState(category, FiltersStateTracker.FiltersState.ERROR);
            }

            @Override
            public void onCompleted() {
                // no-op
            }
        };

        final Observable<InsertionPagingResult> dataObservable;
        // Every mode asks for 50 items from the request's offset at the screen's image width; the
        // modes differ in source, tags, analytics markers and mapper. Any mode other than 0, 1, 2,
        // 3 or 5 throws IllegalStateException before the filter state changes or a subscription
        // starts.
        switch (screenMode) {
            case 5:
                dataObservable = productsRepository.getMarkedList(new CatalogQueryParams()
                        .limit(50)
                        .offset(pagingRequest.getOffset())
                        .insertion(insertionMetaData)
                        .imageWidth(imageSizeProvider.getImageWidth()))
                        .doOnNext(response -> mapResponse(response))
                        .map(response -> {
                            return mapResponse(response);
                        });
                break;
            // Mode 1 tags the query with both the category and the shop and records analytics ids
            // from each raw response before mapping.
            case 1:
                tags.add(Tag.createCategoryTag(category));
                tags.add(Tag.createShopTag(shop));
                dataObservable = productsRepository.getProductList(new CatalogQueryParams()
                        .limit(50)
                        .offset(pagingRequest.getOffset())
                        .markers(getAnalyticsTracker())
                        .catalogTags(tags)
                        .imageWidth(imageSizeProvider.getImageWidth()))
                        .doOnNext(response -> trackAnalyticsIds(response))
                        .map(paginatedMapper::map);
                break;
            case 0:
                // Mode 0 takes its category tag and main tag from the sort tag use case rather
                // than building them directly.
                tags.add(catalogTagProvider.getCategoryTag(category));
                tags.add(catalogTagProvider.getForMainTag());
                // A null category or one without adverts uses the plain product list. Categories
                // with adverts use getMarkedList and the insertion mapper.
                if (category == null || !category.hasAdverts()) {
                    dataObservable = productsRepository.getProductList(new CatalogQueryParams()
                            .limit(50)
                            .offset(pagingRequest.getOffset())
                            .markers(getAnalyticsTracker())
                            .catalogTags(tags)
                            .imageWidth(imageSizeProvider.getImageWidth()))
                            .doOnNext(response -> trackAnalyticsIds(response))
                            .map(paginatedMapper::map);
                } else {
                    dataObservable = productsRepository.getMarkedList(new CatalogQueryParams()
                            .limit(50)
                            .offset(pagingRequest.getOffset())
                            .markers(getAnalyticsTracker())
                            .catalogTags(tags)
                            .imageWidth(imageSizeProvider.getImageWidth()))
                            .doOnNext(response -> mapResponse(response))
                            .map(response -> {
                                return mapSearchResponse(response);
                            });
                }
                break;
            // Mode 2 queries through the base presenter's favouriteUseCase, without tags or
            // analytics markers.
            case 2:
                dataObservable = favouriteUseCase.updateProduct(new CatalogQueryParams()
                        .limit(50)
                        .offset(pagingRequest.getOffset())
                        .imageWidth(imageSizeProvider.getImageWidth()))
                        .doOnNext(response -> trackAnalyticsIds(response))
                        .map(paginatedMapper::map);
                break;
            // Mode 3 sends no tags or markers and records no analytics ids.
            case 3:
                dataObservable = productsRepository.getProductDetails(new CatalogQueryParams()
                        .limit(50)
                        .offset(pagingRequest.getOffset())
                        .imageWidth(imageSizeProvider.getImageWidth()))
                        .map(paginatedMapper::map);
                break;
            default:
                throw new IllegalStateException("Wrong screen mode!");
        }

        // PENDING is set only for pages without an offset, and only once the mode is known to be
        // valid, since the default case has already thrown.
        if (!pagingRequest.hasOffset()) {
            statusNotifier.updateState(category, FiltersStateTracker.FiltersState.PENDING);
        }
        // The request runs on the io scheduler and the subscriber's callbacks on the Android main
        // thread, where the view is updated; storing the Subscription is what lets the next load
        // or a detach cancel it.
        this.subscription = dataObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Hands the response's list together with the whole response to the insertion mapper, which
     * produces the paging result.
     */
    private InsertionPagingResult mapSearchResponse(BoolFilterResponse response) {
        return responseMapper.map(new InsertionDataMapper.InsertionData(response.getList(), response));
    }

    private InsertionPagingResult mapResponse(BoolFilterResponse response) {
        return responseMapper.map(new InsertionDataMapper.InsertionData(response.getList(), response));
    }

    public void likeReview(Review review) {
        // Only signed-in users (a complete profile, not a guest) send a like request; the updated
        // review is then shown. Otherwise the view only receives showUnauthorizedDialog(true).
        if (authManager.isProfileComplete()) {
            // Failures are only logged; the view gets no error callback, so a failed like leaves
            // the review as shown.
            subscribe(reportUseCase.toggleLike(review),
                    this::onReviewLiked,
                    throwable -> timber.log.Timber.e(throwable));
        } else {
            getView().showUnauthorizedDialog(true);
        }
    }

    private void onReviewLiked(Review review) {
        getView().updateReview(review);
    }

    public void showReportDialog(Review review) {
        // Sign-in is checked before the reported flag, so a guest never sees the reported
        // message.
        if (!authManager.isProfileComplete()) {
            getView().showUnauthorizedDialog(false);
        } else if (review.isReported()) {
            getView().showReportedMessage();
        } else {
            getView().showReportView(review);
        }
    }

    public void openFullscreenImages(List<String> photos, int position) {
        getView().openFullscreenImages(photos, position);
    }

    public void openProfile() {
        getView().openProfile();
    }

    public void reportAsSpam(Review review) {
        // The reason is sent as the literal string "spam". On success the view shows the reported
        // review dialog and then the updated review.
        subscribe(reportUseCase.reportReview(review, "spam"),
                this::onSpamReported,
                throwable -> timber.log.Timber.e(throwable));
    }

    private void onSpamReported(Review review) {
        getView().showReportedReviewDialog();
        getView().updateReview(review);
    }

    /**
     * Same flow as reportAsSpam, with the reason sent as the literal string "inappropriate";
     * errors are only logged.
     */
    public void reportAsInappropriate(Review review) {
        subscribe(reportUseCase.reportReview(review, "inappropriate"),
                this::onInappropriateReported,
                throwable -> timber.log.Timber.e(throwable));
    }

    private void onInappropriateReported(Review review) {
        getView().showReportedReviewDialog();
        getView().updateReview(review);
    }

    public void showLandingSheet(Landing landing) {
        getView().showLandingSheet(landing);
    }
}
