/*
 * Base presenter kept as an architecture-components ViewModel. attachView stores the view and then
 * runs onInit. Each subscribe overload subscribes on the io scheduler, observes on the main thread
 * and adds the subscription to one composite. detachView drops the view, runs onViewDetached and
 * then clears that composite. Subclasses hook in through onInit, onViewDetached and onDestroy, and
 * destroy runs detaching first and onDestroy after it.
 */
package store.panda.client.presentation.base;

import android.arch.lifecycle.ViewModel;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends MvpView> extends ViewModel {
    /**
     * This is null before attachView and again after detachView; both getView and view return it
     * without a check.
     */
    private T view;
    /**
     * Only clear() is called on this composite, never unsubscribe(), so it stays usable when a
     * presenter is detached and later attached again.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(T mvpView) {
        view = mvpView;
        // onInit runs after the view is set, so an override can use getView.
        onInit();
    }

    /**
     * Runs at the end of every attachView; nothing by default.
     */
    protected void onInit() {
    }

    /**
     * Detaches the view and then runs onDestroy, for screens that end their presenter this way.
     */
    public void destroy() {
        detachView();
        onDestroy();
    }

    protected void onDestroy() {
    }

    public void detachView() {
        // The view is nulled before onViewDetached runs, so overrides already see isViewAttached
        // as false. Pending subscriptions are cleared only after that hook returns.
        view = null;
        onViewDetached();
        unsubscribe();
    }

    /**
     * This overload has no error action, so in RxJava 1 an error from the observable surfaces as
     * OnErrorNotImplementedException instead of reaching the caller.
     */
    public <M> Subscription subscribe(Observable<M> observable, Action1<M> callback) {
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        subscriptions.add(subscription);
        return subscription;
    }

    public <M> Subscription subscribe(Observable<M> observable, Action1<M> callback, Action1<Throwable> errorCallback) {
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, errorCallback);
        subscriptions.add(subscription);
        return subscription;
    }

    public <M> Subscription subscribe(Observable<M> observable, Action1<M> callback, Action1<Throwable> errorCallback, Action0 completedCallback) {
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, errorCallback, completedCallback);
        subscriptions.add(subscription);
        return subscription;
    }

    /**
     * The Subscriber itself is what gets added to the composite, so clearing the composite
     * unsubscribes it.
     */
    public <M> Subscription subscribe(Observable<M> observable, Subscriber<M> callback) {
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        subscriptions.add(subscription);
        return subscription;
    }

    /**
     * The same as the subscribe overloads (io thread, results on the main thread, ended by
     * clearSubscriptions, unsubscribe or detachView).
     */
    public <M> Subscription addSubscription(Observable<M> observable, Action1<M> callback) {
        return subscribe(observable, callback);
    }

    public <M> Subscription addSubscription(Observable<M> observable, Action1<M> callback, Action1<Throwable> errorCallback) {
        return subscribe(observable, callback, errorCallback);
    }

    public <M> Subscription addSubscription(Observable<M> observable, Subscriber<M> callback) {
        return subscribe(observable, callback);
    }

    public void clearSubscriptions() {
        // Ends all tracked subscriptions but leaves the view attached.
        unsubscribe();
    }

    public void unsubscribe() {
        if (subscriptions != null) this.subscriptions.clear();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public T getView() {
        return view;
    }

    public T view() {
        return view;
    }

    public void checkViewAttached() {
        // Throws NotAttachedException when no view is attached, for example between detachView and
        // the next attachView.
        if (!isViewAttached()) throw new NotAttachedException();
    }

    protected void onViewDetached() {
    }

    public static class NotAttachedException extends RuntimeException {
        public NotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before" +
                    " requesting data to the Presenter");
        }
    }
}
