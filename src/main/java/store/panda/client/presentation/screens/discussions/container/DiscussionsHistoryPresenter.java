/*
 * Runs the discussions screen's load: init sets the title and loads, and loadDiscussions shows
 * progress, asks the use case whether any discussions exist, and then shows the data, empty or
 * error page. A view must be attached before either method runs.
 */
package store.panda.client.presentation.screens.discussions.container;

import rx.Subscriber;

import store.panda.client.domain.usecase.DiscussionUseCase;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorParser;

public class DiscussionsHistoryPresenter extends BasePresenter<DiscussionsHistoryView> {
    private final DiscussionUseCase discussionsInteractor;

    public DiscussionsHistoryPresenter(DiscussionUseCase discussionsInteractor) {
        this.discussionsInteractor = discussionsInteractor;
    }

    @Override
    protected void onViewDetached() {

    }

    public void init() {
        // Only init checks that the view is attached; loadDiscussions, also called from the retry
        // button, calls getView without this check.
        checkViewAttached();
        getView().initTitle();
        loadDiscussions();
    }

    public void loadDiscussions() {
        getView().showProgressView();
        subscribe(discussionsInteractor.hasDiscussions(), new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The error goes to ErrorParser first, and then the error page with its retry
                // button is shown.
                ErrorParser.parseError(e);
                getView().showErrorView();
            }

            @Override
            public void onNext(Boolean hasDiscussions) {
                // true leads to the tabbed lists and false to the empty page.
                if (hasDiscussions) {
                    getView().showDataView();
                } else {
                    getView().showEmptyView();
                }
            }
        });
    }
}
