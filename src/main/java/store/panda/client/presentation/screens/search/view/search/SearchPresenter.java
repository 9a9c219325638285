/*
 * Presenter for SearchScreen: it records typed text in a shared SearchQueryHolder and decides when
 * the dashboard or products appear. A launch query is pushed into a BehaviorSubject, and only
 * reaches showProductsView once subscribeToQueries is called.
 */
package store.panda.client.presentation.screens.search.view.search;

import rx.subjects.BehaviorSubject;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.search.query.SearchQueryHolder;

public class SearchPresenter extends BasePresenter<SearchScreen> {

    /**
     * A BehaviorSubject keeps the latest query and replays it to a later subscriber, so a query
     * submitted before subscribeToQueries still gets delivered.
     */
    private final BehaviorSubject<String> querySubject = BehaviorSubject.create();

    private final SearchQueryHolder searchInteractor;

    public SearchPresenter(SearchQueryHolder searchInteractor) {
        this.searchInteractor = searchInteractor;
    }

    /**
     * Example: typing while products are shown gives isDashBoardVisible false, so the view
     * switches back to the dashboard; while the dashboard is shown, only the holder is updated.
     */
    public void handleQueryChange(String query, boolean isDashBoardVisible) {
        searchInteractor.setQuery(query);
        if (!isDashBoardVisible) {
            getView().showDashboard();
        }
    }

    public void searchProducts(String query) {
        getView().showProductsView(query);
    }

    /**
     * The dashboard is shown straight away in every case; a non-empty query is only queued, and
     * switches to products when the subscription delivers it.
     */
    public void submitQuery(String query) {
        if (query != null && !query.isEmpty()) {
            querySubject.onNext(query);
        }
        getView().showDashboard();
    }

    private void showProductsForQuery(String query) {
        getView().showProductsView(query);
    }

    public void subscribeToQueries() {
        subscribe(querySubject, this::showProductsForQuery);
    }
}
