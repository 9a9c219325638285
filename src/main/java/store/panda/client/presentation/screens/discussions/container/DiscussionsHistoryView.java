/*
 * Callbacks the presenter uses to set the screen title and to switch among the progress, data,
 * empty and error states.
 */
package store.panda.client.presentation.screens.discussions.container;

import store.panda.client.presentation.base.MvpView;

public interface DiscussionsHistoryView extends MvpView {
    void initTitle();

    void showErrorView();

    void showProgressView();

    void showDataView();

    void showEmptyView();
}
