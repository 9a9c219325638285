/*
 * Drives the search dashboard from two streams in SearchQueryHolder. Non-empty query text triggers
 * a delayed hint search, and an empty-state signal either clears the list for brand search or
 * loads the default dashboard feed. Each load first cancels both in-flight requests through
 * onViewDetached, so only the newest request can reach the view. Results are mapped to SearchItem
 * lists off the main thread and delivered on it, failures become an error message, and suggestion
 * and product clicks are passed back to the view for navigation.
 */
package store.panda.client.presentation.screens.search.view.dashboard;

import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.model.ProductSummary;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.domain.mapping.SearchItemsMapper;
import store.panda.client.domain.usecase.SearchHintsUseCase;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.search.adapter.item.SearchItem;
import store.panda.client.presentation.screens.search.query.SearchQueryHolder;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.ScreenWidth;
import store.panda.client.presentation.util.SubscriptionUtils;

public class DashboardPresenter extends BasePresenter<DashboardView> {


    /**
     * Kept separate from the base presenter's subscriptions so a new search or dashboard load can
     * cancel whichever request is still running.
     */
    private Subscription searchSubscription;
    private Subscription dashboardSubscription;

    private final SearchItemsMapper searchResultMapper;
    private final SearchQueryHolder searchQueryStreams;
    private final ScreenWidth screenWidth;
    private final SearchHintsUseCase searchUseCase;

    public DashboardPresenter(SearchItemsMapper searchInteractor,
                              SearchQueryHolder searchQueryStreams,
                              ScreenWidth screenWidth,
                              SearchHintsUseCase searchUseCase) {
        this.searchQueryStreams = searchQueryStreams;
        this.searchResultMapper = searchInteractor;
        this.screenWidth = screenWidth;
        this.searchUseCase = searchUseCase;
    }

    @Override
    protected void onViewDetached() {
        // Loads call this too, so a new search cancels a pending dashboard fetch and the reverse.
        SubscriptionUtils.unsubscribeSafely(searchSubscription);
        SubscriptionUtils.unsubscribeSafely(dashboardSubscription);
    }

    /**
     * Subscribes through the base presenter's subscribe rather than the two fields, so these
     * stream subscriptions survive each load's cancel step.
     */
    public void loadDashboard(boolean brandSearch) {
        observeSearchText(brandSearch);
        observeSearchFlag(brandSearch);
    }

    public void loadDashboardData() {

        // Used as a cancel step here: dropping any running search keeps an older hint result from
        // replacing the dashboard.
        onViewDetached();

        getView().showDashboardSkeleton();

        // Fetched on the io scheduler and delivered on the main thread, because the callbacks
        // touch the view.
        dashboardSubscription = searchUseCase
                .fetchItemsPage(screenWidth.getImageWidth())
                .map(searchResultMapper::mapSearchResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SearchItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(ErrorParser.parseError(e).getError());
                    }

                    @Override
                    public void onNext(List<SearchItem> searchItems) {
                        getView().showSearchItems(searchItems);
                    }
                });
    }

    public void onSuggestionSelected(String title) {
        // Tracked before navigating, with the suggestion title sent as the query parameter.
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_SELECT_SEARCH_SUGGEST, new Parameter("query", title));
        getView().openSearchResults(title);
    }

    public void onProductSelected(ProductSummary product, EventAttributes attributes) {
        getView().openProduct(product, attributes);
    }

    public void observeSearchFlag(final boolean brandSearch) {
        subscribe(searchQueryStreams.getEmptyState()
                        .filter(isEmpty -> isEmpty),
                isEmpty -> onSearchFlagChanged(brandSearch, isEmpty)
        );
    }

    private void onSearchFlagChanged(boolean brandSearch, Boolean isEmpty) {
        // Brand search has no default feed, so an empty query clears the list instead of fetching
        // one.
        if (brandSearch) {
            getView().showSearchItems(new ArrayList<>());
        } else {
            loadDashboardData();
        }
    }

    private void observeSearchText(final boolean brandSearch) {
        subscribe(searchQueryStreams.getQueryText()
                        .filter(DashboardPresenter::isNotEmpty),
                query -> onSearchTextChanged(brandSearch, query)
        );
    }

    private static Boolean isNotEmpty(String query) {
        // TextUtils.isEmpty treats null and "" alike, so neither starts a search.
        return !TextUtils.isEmpty(query);
    }

    private void onSearchTextChanged(boolean brandSearch, String query) {
        performSearch(query, brandSearch);
    }

    private void performSearch(String query, boolean brandSearch) {

        // Cancels the previous search before its delay ends. Example: if the text goes from sh to
        // sho within 500 ms, the sh request is dropped before it is sent and only sho reaches the
        // hint call.
        onViewDetached();

        // Shown before the delay so the placeholder appears at once while the user types.
        getView().showSearchSkeleton();

        searchSubscription = Observable.just(query)
                .delay(500, TimeUnit.MILLISECONDS)
                .flatMap(text -> createSearchRequest(brandSearch, text))
                .map(searchResultMapper::mapQueries)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SearchItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(ErrorParser.parseError(e).getError());
                    }

                    @Override
                    public void onNext(List<SearchItem> searchItems) {
                        getView().showSearchItems(searchItems);
                    }
                });
    }

    private Observable<List<String>> createSearchRequest(final boolean brandSearch, final String text) {
        // Brand search passes brands as the second argument; general search passes null.
        return searchUseCase.loadHints(text, brandSearch ? "brands" : null);
    }
}
