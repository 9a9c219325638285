package store.panda.client.presentation.screens.catalog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.Insertion;
import store.panda.client.data.model.InsertionPagingResult;
import store.panda.client.data.model.Shop;
import store.panda.client.data.model.Tag;
import store.panda.client.data.model.TotalCount;
import store.panda.client.data.remote.params.CatalogQueryParams;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.mapping.ListResultMapper;
import store.panda.client.domain.mapping.LocalCategoryMapper;
import store.panda.client.domain.mapping.ProductPageMapper;
import store.panda.client.domain.usecase.ProductInteractor;
import store.panda.client.domain.usecase.ProductRepository;
import store.panda.client.domain.usecase.SearchHintsUseCase;
import store.panda.client.presentation.delegates.paging.PagingRequest;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.products.base.BaseProductsPresenter;
import store.panda.client.presentation.screens.search.query.SearchEmptyStateHolder;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.ScreenWidth;
import store.panda.client.presentation.util.SubscriptionUtils;

/**
 * Presenter for the catalog screen. Mode 0 is the catalog, mode 1 the product search and mode 2
 * the brand search (the modes of CatalogFragment). One subscription follows the tag set, and a
 * second one runs the current product load and is replaced on every reload.
 */
public class CatalogPresenter extends BaseProductsPresenter<CatalogView> {

    private static final int MODE_DEFAULT = 0;
    private static final int MODE_HOT_TAG = 1;
    private static final int MODE_FAVORITE_BRAND = 2;

    private Subscription productsSubscription;
    Subscription tagsSubscription;

    private final SearchEmptyStateHolder searchStream;
    ScreenWidth imageWidthProvider;
    private final SearchHintsUseCase tagsUseCase;
    final ProductInteractor productsUseCase;
    private final LocalCategoryMapper categoryMapper;
    private final ProductPageMapper productPageMapper;
    private final ListResultMapper listResultMapper;

    public CatalogPresenter(SearchEmptyStateHolder searchStream, ScreenWidth imageWidthProvider,
                            SearchHintsUseCase tagsUseCase, ProductInteractor productsUseCase,
                            ProductRepository favouriteUseCase, LocalCategoryMapper categoryMapper,
                            ProductPageMapper productPageMapper, ListResultMapper listResultMapper) {
        super(favouriteUseCase);
        this.searchStream = searchStream;
        this.imageWidthProvider = imageWidthProvider;
        this.tagsUseCase = tagsUseCase;
        this.productsUseCase = productsUseCase;
        this.categoryMapper = categoryMapper;
        this.productPageMapper = productPageMapper;
        this.listResultMapper = listResultMapper;
    }

    @Override
    protected void onViewDetached() {
        // Both subscriptions are released here so that no tag change or product page reaches the
        // view after it is gone; the next init subscribes again.
        super.onViewDetached();
        SubscriptionUtils.unsubscribe(tagsSubscription);
        SubscriptionUtils.unsubscribe(productsSubscription);
    }

    /**
     * Shows the current tags and follows every later change of the tag set with a reload. Only
     * the catalog mode loads here; the search modes are loaded by the view right after init.
     */
    public void init(int mode, ItemsStore filterTags, EventAttributes eventAttributes) {
        setAnalyticsTracker(eventAttributes);
        if (mode != MODE_DEFAULT) {
            getView().hideAppBar();
            subscribeToSearch();
        }
        if (mode != MODE_FAVORITE_BRAND) {
            getView().setupTagsScroll();
        }
        SubscriptionUtils.unsubscribe(tagsSubscription);
        tagsSubscription = filterTags.observeItems().subscribe(tags -> {
            showTagsState(tags);
            // In search mode nothing is loaded while no tag is selected
            if (tags.isEmpty() && mode != MODE_DEFAULT) {
                SubscriptionUtils.unsubscribe(productsSubscription);
                getView().clearProducts();
                getView().showEmptySearch();
                return;
            }
            loadProducts(mode, tags);
        }, ErrorParser::parseError);

        List<Tag> currentTags = filterTags.getItems();
        showTagsState(currentTags);
        if (mode == MODE_DEFAULT) {
            loadProducts(mode, currentTags);
        }
    }

    /**
     * Cancels any running load before starting a new one from the first page. The product search
     * first fetches only the count and the matching categories, then the first page.
     */
    public void loadProducts(int mode, List<Tag> tags) {
        // Markers from the previous load must not be sent with the new first page.
        resetAnalytics();
        getView().showLoading();
        getView().clearProducts();
        loadPage(mode, tags, new PagingRequest());
    }

    public void loadNextPage(int mode, List<Tag> tags, PagingRequest pagingRequest) {
        loadPage(mode, tags, pagingRequest);
    }

    private void loadPage(int mode, List<Tag> tags, PagingRequest pagingRequest) {
        SubscriptionUtils.unsubscribe(productsSubscription);

        Subscriber<InsertionPagingResult> subscriber = new Subscriber<InsertionPagingResult>() {
            @Override
            public void onCompleted() {
                // Do nothing
            }

            @Override
            public void onError(Throwable e) {
                ErrorParser.parseError(e);
                if (e instanceof IOException) {
                    getView().showNetworkError();
                } else {
                    getView().showError();
                }
            }

            @Override
            public void onNext(InsertionPagingResult result) {
                // The empty texts are set before the first page, so an empty list shows the
                // text of this mode.
                if (!pagingRequest.hasOffset()) {
                    showEmptyState(mode);
                }
                getView().showProducts(new ArrayList<>(result.getList()), getAnalyticsTracker(),
                        new PagingResult(result.getOffset(), result.getTotal()));
            }
        };

        Observable<InsertionPagingResult> page = createPageObservable(tags, pagingRequest);
        if (mode == MODE_HOT_TAG && !pagingRequest.hasOffset()) {
            // Offset 0 and limit 0 request no products, only the count and the categories. The
            // page is requested only if this request succeeds.
            page = tagsUseCase.postRequest(new CatalogQueryParams().catalogTags(tags).offset(0).limit(0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(response -> getView().showFilteredProducts(
                            categoryMapper.mapList(response.getSearchCategories()),
                            new Insertion<>(Insertion.TYPE_SEARCH_TOTALS, new TotalCount(response.getTotal()))))
                    .observeOn(Schedulers.io())
                    .concatMap(response -> createPageObservable(tags, pagingRequest));
        }
        productsSubscription = subscribe(page, subscriber);
    }

    /**
     * Pages hold 50 products. Each response's analytics ids are stored and sent with the next
     * page request. A category with adverts is listed with its insertions.
     */
    private Observable<InsertionPagingResult> createPageObservable(List<Tag> tags, PagingRequest pagingRequest) {
        CatalogQueryParams params = new CatalogQueryParams().limit(pagingRequest.getLimit())
                .offset(pagingRequest.getOffset()).markers(getAnalyticsTracker())
                .catalogTags(tags).imageWidth(imageWidthProvider.getImageWidth());
        Category category = findCategory(tags);
        if (category != null && category.hasAdverts()) {
            return productsUseCase.getMarkedList(params)
                    .doOnNext(this::trackAnalyticsIds)
                    .map(listResultMapper::map);
        }
        return productsUseCase.getProductList(params)
                .doOnNext(this::trackAnalyticsIds)
                .map(productPageMapper::map);
    }

    private void subscribeToSearch() {
        addSubscription(searchStream.getEmptyStateSubject(), empty -> {
            if (empty) {
                getView().showSearchSuggestions();
            }
        });
    }

    public void openFilters(ArrayList<Tag> tags) {
        getView().showFiltersSheet(tags);
    }

    public void onCategoryClicked(ItemsStore tags, Category category) {
        tags.addItem(Tag.createCategoryTag(findLeafCategory(category)));
    }

    /**
     * Only the view's tags are changed here. The catalog closes once the view has none left.
     */
    public void onTagClicked(Tag tag) {
        getView().removeSelectedTag(tag);
        updateEmptyState();
    }

    public void clearTags(ItemsStore tags) {
        tags.removeDeletableItems();
        updateEmptyState();
    }

    public void onShopClicked(Shop shop, EventAttributes eventAttributes) {
        getView().openShop(shop, eventAttributes);
    }

    private void updateEmptyState() {
        if (getView().getSelectedTags().isEmpty()) {
            getView().closeCatalog();
        }
    }

    private void showTagsState(List<Tag> tags) {
        updateToolbarTitle(tags);
        if (tags.isEmpty()) {
            getView().hideTags();
        } else {
            getView().showTags(tags);
        }
        if (tags.size() > 1) {
            getView().showClearTags();
        } else {
            getView().hideClearTags();
        }
    }

    private void showEmptyState(int mode) {
        switch (mode) {
            case MODE_HOT_TAG:
                getView().showEmptyProductSearch();
                break;
            case MODE_FAVORITE_BRAND:
                getView().showEmptyBrandSearch();
                break;
            default:
                getView().showEmptyCatalog();
                break;
        }
    }

    private static Category findCategory(List<Tag> tags) {
        for (Tag tag : tags) {
            if (tag.getType() == Tag.TAG_CATEGORY && tag.getObject() instanceof Category) {
                return (Category) tag.getObject();
            }
        }
        return null;
    }

    /**
     * Descends while a category has exactly one subcategory and stops at zero or several. For
     * A→[B]→[C, D] the result is B.
     */
    private Category findLeafCategory(Category category) {
        if (category.getSubcategories().size() == 1) {
            return findLeafCategory(category.getSubcategories().get(0));
        }

        return category;
    }

    /**
     * Sets the parent title of the last tag as toolbar title, or shows the logo when there is no
     * such tag or it has no parent title.
     */
    final void updateToolbarTitle(List<Tag> tags) {
        Tag tag = tags.isEmpty() ? null : tags.get(tags.size() - 1);

        if (tag == null || tag.getParentTitle() == null) {
            getView().setToolbarTitle(null);
            getView().showJinLogo();
        } else {
            getView().setToolbarTitle(tag.getParentTitle());
            getView().hideJinLogo();
        }
    }

}
