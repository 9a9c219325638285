/*
 * Loads discussions page by page for the list screen and pushes each result to the attached
 * DiscussionsListView. setFilter shows the chosen tab, then loads the first page. loadDiscussions
 * builds query params from the tab and a PagingRequest, runs the use case on the IO scheduler and
 * delivers on the main thread. Only one request is live at a time: each load cancels the previous
 * subscription, and detaching the view cancels the current one.
 */
package store.panda.client.presentation.screens.discussions.item;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import store.panda.client.data.model.DisputeItem;
import store.panda.client.data.remote.params.OrdersQueryParams;
import store.panda.client.data.remote.response.DiscussionPage;
import store.panda.client.domain.usecase.DiscussionUseCase;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.delegates.paging.PagingRequest;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.discussions.container.DiscussionsPagerAdapter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public class DiscussionsListPresenter extends BasePresenter<DiscussionsListView> {

    private final DiscussionUseCase getDiscussionsUseCase;

    /**
     * Holds the in-flight request so that a new load or onViewDetached can cancel it.
     */
    private Subscription subscription;

    public DiscussionsListPresenter(DiscussionUseCase getDiscussionsUseCase) {
        this.getDiscussionsUseCase = getDiscussionsUseCase;
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(subscription);
    }

    public void setFilter(DiscussionsPagerAdapter.DiscussionsTab filter) {
        checkViewAttached();
        getView().showFilter(filter);
        loadFirstPage(filter);
    }

    public void loadFirstPage(DiscussionsPagerAdapter.DiscussionsTab filter) {
        loadDiscussions(filter, new PagingRequest());
    }

    public void loadDiscussions(DiscussionsPagerAdapter.DiscussionsTab filter, PagingRequest request) {
        checkViewAttached();
        // Cancelling first means a slower earlier request, for example one for another tab, cannot
        // deliver its page into the list after this request starts.
        SubscriptionUtils.unsubscribeSafely(subscription);

        // Only the first page (no offset) clears the list and shows full progress; later pages
        // load behind the list already shown.
        if (!request.hasOffset()) {
            getView().clearDiscussions();
            getView().showProgress();
        }

        // A null filter queries status "all"; otherwise the tab's own value is sent.
        String type = filter == null ? "all" : filter.getValue();

        // Pages are requested 50 at a time, using the offset carried by the request, so a new
        // PagingRequest with no offset asks for the first page.
        OrdersQueryParams params = new OrdersQueryParams()
                .status(type)
                .limit(50)
                .offset(request.getOffset());

        subscription = getDiscussionsUseCase.getDiscussions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiscussionPage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error goes to ErrorParser, then the view switches to its error
                        // state; already shown items are not cleared here.
                        ErrorParser.parseError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(DiscussionPage page) {
                        showPage(page);
                    }

                    private void showPage(DiscussionPage page) {
                        getView().showDiscussions(page.getDiscussions());
                        // The paging state is built from the offset and total in the returned
                        // page, not from the request that was sent.
                        getView().showPagination(new PagingResult(page.getOffset(), page.getTotal()));
                    }
                });
    }

    public void showDiscussion(DisputeItem discussion) {
        checkViewAttached();
        getView().showDiscussionItem(discussion);
    }
}
