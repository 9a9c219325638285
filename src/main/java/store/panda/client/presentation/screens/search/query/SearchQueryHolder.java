/*
 * Keeps the search text and its emptiness flag in BehaviorSubjects, so each new subscriber
 * receives the latest values at once. The constructor seeds an empty query.
 */
package store.panda.client.presentation.screens.search.query;

import android.text.TextUtils;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SearchQueryHolder {

    private BehaviorSubject<String> queryText = BehaviorSubject.create();

    private BehaviorSubject<Boolean> emptyState = BehaviorSubject.create();

    public SearchQueryHolder() {
        // Start with an empty query
        setQuery("");
    }

    /**
     * The flag is emitted before the text: "tv" gives false, then "tv". A null query counts as
     * empty.
     */
    public void setQuery(String query) {
        emptyState.onNext(TextUtils.isEmpty(query));
        queryText.onNext(query);
    }

    public Observable<String> getQueryText() {
        return queryText;
    }

    public Observable<Boolean> getEmptyState() {
        return emptyState;
    }
}
