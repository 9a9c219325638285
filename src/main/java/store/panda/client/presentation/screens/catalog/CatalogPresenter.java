package store.panda.client.presentation.screens.catalog;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.FilterTag;
import store.panda.client.data.model.Product;
import store.panda.client.data.remote.params.CatalogQueryParams;
import store.panda.client.domain.interactor.GetProductsUseCase;
import store.panda.client.domain.interactor.GetTagsUseCase;
import store.panda.client.domain.interactor.ThreadProvider;
import store.panda.client.presentation.delegates.pagination.PaginationDelegate;
import store.panda.client.presentation.screens.products.base.BaseProductsPresenter;
import store.panda.client.presentation.screens.search.query.SearchQueryStream;
import store.panda.client.presentation.util.ErrorMapper;
import store.panda.client.presentation.util.ImageWidthProvider;
import store.panda.client.presentation.util.SubscriptionUtils;

/**
 * Presenter for the catalog screen. Position 0 is catalog mode and position 1 is search mode. One
 * subscription follows the tag set, and a second one runs the current product load and is replaced
 * on every reload.
 */
public class CatalogPresenter extends BaseProductsPresenter<CatalogView> {

    private Subscription productsSubscription;
    Subscription tagsSubscription;

    private final SearchQueryStream searchStream;
    ImageWidthProvider imageWidthProvider;
    private final GetTagsUseCase tagsUseCase;
    final GetProductsUseCase productsUseCase;

    public CatalogPresenter(SearchQueryStream searchStream, ImageWidthProvider imageWidthProvider,
                            GetTagsUseCase tagsUseCase, GetProductsUseCase productsUseCase,
                            ThreadProvider threadProvider) {
        super(threadProvider);
        this.searchStream = searchStream;
        this.imageWidthProvider = imageWidthProvider;
        this.tagsUseCase = tagsUseCase;
        this.productsUseCase = productsUseCase;
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are released here so that no tag change or product page reaches the
        // view after the presenter is destroyed.
        super.onDestroy();
        SubscriptionUtils.unsubscribe(tagsSubscription);
        SubscriptionUtils.unsubscribe(productsSubscription);
    }

    /**
     * Position 0 switches to catalog mode and position 1 starts search mode. Any other value
     * changes no mode but still subscribes to tag changes.
     */
    public void selectTag(RecyclerView recyclerView, int position, FilterTagSet filterTags) {
        countFilterAnalyticsEvent();
        switch (position) {
            case 0:
                updateToolbarTitle(filterTags);
                getView().showCatalogMode();
                break;
            case 1:
                getView().resetScreen();
                getView().showSearchMode();
                getView().showSearchTags();
                subscribeToSearch();
                break;
            default:
                break;
        }
        productsSubscription = filterTags.changes().g().a(tags -> {
            // The running load is cancelled first so that pages for the old tags cannot land in
            // the list that is reset below.
            SubscriptionUtils.unsubscribe(tagsSubscription);
            // Markers from the previous tag set must not be sent with the first page for the new
            // one.
            resetMarkers();
            getView().hideError();
            getView().resetProducts();
            updateToolbarTitle(filterTags);
            // In search mode nothing is loaded while no tag is selected
            if (tags.size() == 0 && position == 1) {
                getView().showSearchPlaceholder();
                getView().hideProductsList();
                return;
            }
            if (tags.size() == 0) {
                getView().showNoTags();
            } else {
                getView().setTags(tags);
                if (tags.size() > 1) {
                    getView().showMultipleTags();
                } else {
                    getView().showSingleTag();
                }
            }
            loadProducts(recyclerView, position, tags);
        }, ErrorMapper::handle);

        // Pushes the current tags through the subscription above, so the screen fills without
        // waiting for the user's next change.
        filterTags.notifyChanged();
    }

    /**
     * Cancels any running load before starting a new one. Position 0 paginates right away.
     * Position 1 first fetches only the count, then paginates. Any other position shows progress
     * but starts nothing.
     */
    public void loadProducts(RecyclerView recyclerView, int position, List<FilterTag> tags) {
        countFilterAnalyticsEvent();
        SubscriptionUtils.unsubscribe(tagsSubscription);
        getView().showProgress();

        Subscriber<List<Product>> subscriber = new Subscriber<List<Product>>() {
            @Override
            public void onCompleted() {
                // Do nothing
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handle(e);
                CatalogPresenter.this.getView().showError();
            }

            @Override
            public void onNext(List<Product> products) {
                showProducts(products);
            }

            private void showProducts(List<Product> products) {
                // The search results panel is switched in only in search mode. Catalog mode just
                // fills the list.
                if (position == 1) {
                    CatalogPresenter.this.getView().showSearchResults();
                }

                CatalogPresenter.this.getView().showProducts(products, CatalogPresenter.this.getMarkers());
            }
        };
        switch (position) {
            case 0:
                tagsSubscription = createTagsObservable(recyclerView, tags)
                    .b(Schedulers.d()).a(AndroidSchedulers.mainThread())
                    .b(subscriber);
                break;
            case 1:
                // Offset 0 and limit 0 request no products, only the response used for the count.
                // Each step after it runs only if this request succeeds.
                tagsSubscription = tagsUseCase.execute(new CatalogQueryParams().catalogTags(tags).offset(0).limit(0))
                        .b(Schedulers.d())
                        .a(AndroidSchedulers.mainThread())
                        .b(response -> getView().showProductsCount(response))
                        .b(ignored -> getView().setTags(getView().getTags()))
                        .a(Schedulers.d())
                        .c(response -> createTagsObservable(recyclerView, tags))
                        .a(AndroidSchedulers.mainThread())
                        .b(subscriber);
                break;
            default:
                break;
        }
    }

    private void subscribeToSearch() {
        addSubscription(searchStream.observe(), query -> getView().showSearchQuery(query));
    }

    /**
     * Pages hold 50 products, and the same 50 is passed to the paginator, so the two values must
     * stay equal. Each response's markers are stored and sent with the next page request.
     */
    private Observable<List<Product>> createTagsObservable(RecyclerView recyclerView, List<FilterTag> tags) {
        return PaginationDelegate.paginate(recyclerView,
                offset -> productsUseCase.execute(new CatalogQueryParams().limit(50).offset(offset).markers(getMarkers())
                        .catalogTags(tags).imageWidth(imageWidthProvider.getImageWidth()))
                        .b(response -> setMarkers(response.getMarkers()))
                        .e(response -> response.getProducts()),
                50);
    }

    public void showTags(ArrayList<FilterTag> tags) {
        countFilterAnalyticsEvent();
        getView().setTags(tags);
    }

    public void addCategoryTag(FilterTagSet tags, Category category) {
        countFilterAnalyticsEvent();

        tags.add(FilterTag.createCategoryTag(findLeafCategory(category)));
    }

    /**
     * Only the view's tags are changed here. onTagsEmpty fires once the view has none left.
     */
    public void removeTag(FilterTag tag) {
        getView().removeTag(tag);
        updateEmptyState();
    }

    public void clearTags(FilterTagSet tags) {
        tags.clear();
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (getView().getTags().isEmpty()) {
            getView().onTagsEmpty();
        }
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
     * Sets the parent title of the tag set's last tag as toolbar title, or shows the default title
     * when there is no such tag or it has no parent title.
     */
    final void updateToolbarTitle(FilterTagSet tags) {
        FilterTag tag = tags.getLastTag();

        if (tag == null || tag.getParentTitle() == null) {
            getView().showDefaultTitle();
        } else {
            getView().setTitle(tag.getParentTitle());
            getView().showTitle();
        }
    }

}
