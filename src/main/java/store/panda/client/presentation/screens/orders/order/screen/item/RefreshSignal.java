/*
 * Broadcasts refresh requests as true values through a BehaviorSubject, so a new subscriber
 * immediately receives the latest request if one was made.
 */
package store.panda.client.presentation.screens.orders.order.screen.item;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RefreshSignal {

    private final BehaviorSubject<Boolean> subject = BehaviorSubject.create();

    public Observable<Boolean> observe() {
        return subject;
    }

    public void refresh() {
        subject.onNext(true);
    }
}
