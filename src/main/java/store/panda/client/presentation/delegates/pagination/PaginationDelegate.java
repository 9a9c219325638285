package store.panda.client.presentation.delegates.pagination;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Loads a list page by page: the first page at once, each next one when the list is scrolled
 * within half a page of its end. A page shorter than the limit is the last one.
 */
public final class PaginationDelegate {

    private PaginationDelegate() {
    }

    /**
     * pageLoader gets the offset (the number of items loaded so far); every page is emitted.
     */
    public static <T> Observable<List<T>> paginate(final RecyclerView recyclerView,
                                                   final Func1<Integer, Observable<List<T>>> pageLoader,
                                                   final int limit) {
        return Observable.defer(() -> {
            final PublishSubject<Integer> offsets = PublishSubject.create();
            final AtomicInteger loaded = new AtomicInteger();
            final AtomicBoolean loading = new AtomicBoolean(true);
            final AtomicBoolean hasMore = new AtomicBoolean(true);
            final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                    if (!(layoutManager instanceof LinearLayoutManager) || loading.get() || !hasMore.get()) {
                        return;
                    }
                    int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (lastVisible >= layoutManager.getItemCount() - limit / 2 && loading.compareAndSet(false, true)) {
                        offsets.onNext(loaded.get());
                    }
                }
            };
            recyclerView.post(() -> recyclerView.addOnScrollListener(listener));
            return offsets.startWith(0)
                    .concatMap(offset -> pageLoader.call(offset).take(1))
                    .doOnNext(page -> {
                        loaded.addAndGet(page.size());
                        hasMore.set(page.size() >= limit);
                        loading.set(false);
                        if (!hasMore.get()) {
                            offsets.onCompleted();
                        }
                    })
                    .doOnUnsubscribe(() -> recyclerView.post(() -> recyclerView.removeOnScrollListener(listener)));
        });
    }
}
