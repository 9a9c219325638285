package store.panda.client.presentation.base;

import android.arch.lifecycle.q;

import e.k;
import e.l;

/**
 * Holds at most one view and collects every subscription made through subscribe.
 */
public abstract class BasePresenter<T extends MvpView> extends q {
    private T view;
    private e.i.b_2 subscriptions = new e.i.b_2();

    public void attachView(T mvpView) {
        view = mvpView;
    }

    public void detachView() {
        // The view is cleared before onViewDetached runs, so hooks see getView() as null.
        // Subscriptions are ended last.
        view = null;
        onViewDetached();
        unsubscribe();
    }

    /**
     * Every overload adds its subscription to the set, so unsubscribe or detachView ends it. The
     * returned handle allows ending it earlier.
     */
    public <M> l subscribe(e.e_2<M> observable, e.c.b_2<M> callback) {
        l subscription = observable.b(e.g.a_2.c())
                .a(e.a.b.a_2.a())
                .d(callback);
        subscriptions.a(subscription);
        return subscription;
    }

    public <M> l subscribe(e.e_2<M> observable, e.c.b_2<M> callback, e.c.b_2<Throwable> errorCallback) {
        l subscription = observable.b(e.g.a_2.c())
                .a(e.a.b.a_2.a())
                .a(callback, errorCallback);
        subscriptions.a(subscription);
        return subscription;
    }

    public <M> l subscribe(e.e_2<M> observable, e.c.b_2<M> callback, e.c.b_2<Throwable> errorCallback, e.c.a_2 completedCallback) {
        l subscription = observable.b(e.g.a_2.c())
                .a(e.a.b.a_2.a())
                .a(callback, errorCallback, completedCallback);
        subscriptions.a(subscription);
        return subscription;
    }

    public <M> l subscribe(e.e_2<M> observable, k<M> callback) {
        l subscription = observable.b(e.g.a_2.c())
                .a(e.a.b.a_2.a())
                .b(callback);
        subscriptions.a(subscription);
        return subscription;
    }

    /**
     * Also called from detachView. Subclasses that override it must call super.
     */
    public void unsubscribe() {
        if (subscriptions != null) this.subscriptions.a();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public T getView() {
        return view;
    }

    /**
     * Throws NotAttachedException when no view is attached.
     */
    public void checkViewAttached() {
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
