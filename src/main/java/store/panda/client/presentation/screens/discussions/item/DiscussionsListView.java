/*
 * Contract between DiscussionsListPresenter and the list screen. The presenter calls it to show
 * progress, add a page, report paging state, show an error, mark the active filter tab and open
 * one item.
 */
package store.panda.client.presentation.screens.discussions.item;

import java.util.List;

import store.panda.client.data.model.DisputeItem;
import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.discussions.container.DiscussionsPagerAdapter;

public interface DiscussionsListView extends MvpView {

    void showProgress();

    /**
     * Receives one page per successful request; for a first-page load, clearDiscussions and
     * showProgress are called before the request starts.
     */
    void showDiscussions(List<DisputeItem> discussions);

    void showDiscussionItem(DisputeItem discussion);

    void showPagination(PagingResult paging);

    void showError();

    void showFilter(DiscussionsPagerAdapter.DiscussionsTab filter);

    /**
     * Called only before the first page loads; paging requests keep the list already shown.
     */
    void clearDiscussions();
}
