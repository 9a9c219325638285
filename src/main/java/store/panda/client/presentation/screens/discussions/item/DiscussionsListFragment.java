/*
 * Shows one tab of the discussions list, chosen by a DiscussionsTab stored in the fragment's
 * arguments. The views are bound in onViewCreated, the presenter is injected and attached in
 * onActivityCreated, and onResume asks it for the first page. The presenter answers through the
 * DiscussionsListView callbacks, which switch between the progress, list and error children of a
 * ViewFlipper and feed the adapter. Row taps and paging requests from the adapter go back to the
 * presenter with the same tab.
 */
package store.panda.client.presentation.screens.discussions.item;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.DisputeItem;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.delegates.paging.PagingRequest;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.discussions.container.DiscussionsPagerAdapter;
import store.panda.client.presentation.screens.discussions.show.ShowDiscussionActivity;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;

public class DiscussionsListFragment extends Fragment implements DiscussionsListView {

    /**
     * Filled by injection in onActivityCreated, so it is null before that point. The refresh and
     * retry lambdas only read it when they are triggered.
     */
    DiscussionsListPresenter presenter;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerViewDiscussions)
    EmptyRecyclerView recyclerViewDiscussions;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;
    @BindView(R.id.viewFlipperDiscussions)
    ViewFlipper viewFlipperDiscussions;
    @BindView(R.id.viewEmptyDiscussions)
    EmptyView viewEmptyDiscussions;

    private Unbinder unbinder;
    private DiscussionsListAdapter adapter;

    /**
     * The tab is stored under the "status" key, the same key getStatusArgument reads back.
     */
    public static DiscussionsListFragment newInstance(DiscussionsPagerAdapter.DiscussionsTab status) {
        DiscussionsListFragment instance = new DiscussionsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("status", status);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discussions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));
        final DiscussionsPagerAdapter.DiscussionsTab status = getStatusArgument();
        // status is read once here and captured, so refresh and retry always reload this tab.
        swipeRefresh.setOnRefreshListener(() -> onRefresh(status));
        buttonRetry.setOnClickListener(view1 -> onRetryClick(status, view1));
    }

    private void onRefresh(DiscussionsPagerAdapter.DiscussionsTab status) {
        // The swipe spinner is turned off at once, and loading is left to the presenter.
        swipeRefresh.setRefreshing(false);
        presenter.loadFirstPage(status);
    }

    private void onRetryClick(DiscussionsPagerAdapter.DiscussionsTab status, View v) {
        presenter.loadFirstPage(status);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        // Attached here and detached in onDestroyView, so the presenter holds this view only while
        // the view exists.
        presenter.attachView(this);
        final DiscussionsPagerAdapter.DiscussionsTab tab = getStatusArgument();
        adapter = new DiscussionsListAdapter(new DiscussionItemClickListener());
        // Paging requests from the adapter are forwarded with the tab captured above.
        adapter.setPagingListener((PagingRequest request) -> onItemAction(tab, request));

        recyclerViewDiscussions.setAdapter(adapter);
        recyclerViewDiscussions.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewDiscussions.setEmptyView(viewEmptyDiscussions);
        UiUtils.decorateRecyclerView(recyclerViewDiscussions);
        presenter.setFilter(tab);
    }

    private void onItemAction(DiscussionsPagerAdapter.DiscussionsTab tab, PagingRequest request) {
        presenter.loadDiscussions(tab, request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a discussion screen reloads the first page.
        presenter.loadFirstPage(getStatusArgument());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching before unbinding stops calls through the view before the bound views are
        // cleared.
        presenter.detachView();
        unbinder.unbind();
        unbinder = null;
    }

    private DiscussionsPagerAdapter.DiscussionsTab getStatusArgument() {
        // Returns null when the fragment was created without arguments, for example not through
        // newInstance.
        return getArguments() != null ? (DiscussionsPagerAdapter.DiscussionsTab) getArguments().getSerializable("status") : null;
    }

    @Override
    public void showProgress() {
        // Child 0 is shown for progress, 1 for the list and 2 for errors. Each of these methods
        // switches only when a different child is showing.
        if (viewFlipperDiscussions.getDisplayedChild() != 0) {
            viewFlipperDiscussions.setDisplayedChild(0);
        }
    }

    @Override
    public void showError() {
        if (viewFlipperDiscussions.getDisplayedChild() != 2) {
            viewFlipperDiscussions.setDisplayedChild(2);
        }
    }

    @Override
    public void showDiscussions(List<DisputeItem> models) {
        if (viewFlipperDiscussions.getDisplayedChild() != 1) {
            viewFlipperDiscussions.setDisplayedChild(1);
        }
        adapter.setDiscussions(models);
    }

    @Override
    public void showDiscussionItem(DisputeItem item) {
        // Passes only the item's discussion to ShowDiscussionActivity, not the whole DisputeItem.
        startActivity(ShowDiscussionActivity.createStartIntent(getContext(), item.getDiscussion()));
    }

    @Override
    public void showPagination(PagingResult result) {
        adapter.updateFromResult(result);
    }

    @Override
    public void clearDiscussions() {
        adapter.clear();
    }

    @Override
    public void showFilter(DiscussionsPagerAdapter.DiscussionsTab tab) {
        // Only ACTIVE and COMPLETED set empty-view texts. Any other tab leaves the texts
        // unchanged.
        switch (tab) {
            case ACTIVE:
                viewEmptyDiscussions.setEmptyMessage(R.string.discussions_history_empty_active_message);
                viewEmptyDiscussions.setEmptyTitle(R.string.discussions_history_empty_active_title);
                break;
            case COMPLETED:
                viewEmptyDiscussions.setEmptyMessage(R.string.discussions_history_empty_completed_message);
                viewEmptyDiscussions.setEmptyTitle(R.string.discussions_history_empty_completed_title);
                break;
        }
    }

    /**
     * Sends a row tap to the presenter instead of opening a screen. The screen itself is opened in
     * showDiscussionItem.
     */
    private class DiscussionItemClickListener implements DiscussionViewHolder.OnDiscussionClickListener {

        @Override
        public void onDiscussionClick(DisputeItem item) {
            presenter.showDiscussion(item);
        }
    }
}
