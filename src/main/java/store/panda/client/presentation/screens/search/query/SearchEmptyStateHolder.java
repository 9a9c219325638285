/*
 * Holds a Boolean PublishSubject and exposes it only as an Observable. Subscribers get only values
 * emitted after they subscribe, because nothing is replayed.
 */
package store.panda.client.presentation.screens.search.query;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SearchEmptyStateHolder {

    private final PublishSubject<Boolean> emptyStateSubject = PublishSubject.create();

    public Observable<Boolean> getEmptyStateSubject() {
        return emptyStateSubject;
    }
}
