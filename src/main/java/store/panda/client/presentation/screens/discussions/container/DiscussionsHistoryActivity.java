/*
 * Runs the discussions screen, switching a ViewFlipper among progress, data, empty and error pages
 * as the presenter reports each state. onCreate binds the views, injects the presenter, attaches
 * itself as its view and then calls init, which sets the title and starts the load; the retry
 * button runs the load again. Only the data state shows the tabs and builds the pager of
 * discussion lists, and the other three states hide the tabs. The presenter is detached in
 * onDestroy before the superclass call.
 */
package store.panda.client.presentation.screens.discussions.container;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.transitionseverywhere.TransitionManager;

import store.panda.client.R;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.UiUtils;

public class DiscussionsHistoryActivity extends BaseDaggerActivity implements DiscussionsHistoryView {
    /**
     * These values are child indexes in the ViewFlipper, so they must follow the order of its
     * children in the layout.
     */
    private static final int VIEW_PROGRESS = 0;
    private static final int VIEW_DATA = 1;
    private static final int VIEW_EMPTY = 2;
    private static final int VIEW_ERROR = 3;

    DiscussionsHistoryPresenter discussionsHistoryPresenter;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tabLayoutDiscussionsTypes) TabLayout tabLayoutDiscussionsTypes;
    @BindView(R.id.viewFlipper) ViewFlipper viewFlipper;
    @BindView(R.id.viewPagerDiscussions) ViewPager viewPager;
    @BindView(R.id.buttonRetry) Button buttonRetry;
    @BindView(R.id.viewRoot) ViewGroup viewRoot;

    public static Intent createStartIntent(Context context) {
        // The analytics event is logged each time an intent is built, even if that intent is never
        // started.
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.TRANSITION_TO_DISCUSSIONS);
        return new Intent(context, DiscussionsHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussions_history);
        // Views are bound and the presenter injected before attachView and init, because init
        // calls back into the toolbar and the flipper at once.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        discussionsHistoryPresenter.attachView(this);

        buttonRetry.setOnClickListener(v -> discussionsHistoryPresenter.loadDiscussions());

        discussionsHistoryPresenter.init();
    }

    @Override
    public void onDestroy() {
        discussionsHistoryPresenter.detachView();
        super.onDestroy();
    }

    private void hideTabs() {
        tabLayoutDiscussionsTypes.setVisibility(View.GONE);
        TransitionManager.beginDelayedTransition(viewRoot);
    }

    private void showTabs() {
        tabLayoutDiscussionsTypes.setVisibility(View.VISIBLE);
        TransitionManager.beginDelayedTransition(viewRoot);
    }

    private void showViewForViewFlipper(int id) {
        // setDisplayedChild is called only when the wanted page differs from the current one, so a
        // state reported twice leaves the page alone.
        if (viewFlipper.getDisplayedChild() != id) {
            viewFlipper.setDisplayedChild(id);
        }
    }

    @Override
    public void initTitle() {
        toolbar.setTitle(getString(R.string.profile_discussions));
        UiUtils.setupBackNavigation(this, toolbar);
    }

    @Override
    public void showErrorView() {
        showViewForViewFlipper(VIEW_ERROR);
        hideTabs();
    }

    @Override
    public void showProgressView() {
        showViewForViewFlipper(VIEW_PROGRESS);
        hideTabs();
    }

    @Override
    public void showDataView() {
        showViewForViewFlipper(VIEW_DATA);
        showTabs();
        // Each call sets a new pager adapter, so a second data report builds the adapter again.
        // setupWithViewPager must come after it so the tabs read their titles from the new
        // adapter.
        viewPager.setAdapter(new DiscussionsPagerAdapter(this, getSupportFragmentManager()));
        tabLayoutDiscussionsTypes.setupWithViewPager(viewPager);
    }

    @Override
    public void showEmptyView() {
        showViewForViewFlipper(VIEW_EMPTY);
        hideTabs();
    }
}
