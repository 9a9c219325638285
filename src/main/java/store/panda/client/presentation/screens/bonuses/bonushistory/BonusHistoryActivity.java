/*
 * Screen that lists bonus point history in a paged, pull-to-refresh list driven by
 * BonusHistoryPresenter. A ViewFlipper switches between progress, data and error children as the
 * presenter calls back through BonusHistoryView, and the injected BonusHistoryAdapter accumulates
 * each page delivered. Swipe-to-refresh clears the adapter and restarts loading. The retry button
 * restarts loading, and the empty-state button asks the presenter to open the bonus info screen.
 * The presenter is attached in onCreate before the first load and detached in onDestroy.
 */
package store.panda.client.presentation.screens.bonuses.bonushistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.data.model.PointsHistory;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.ToolbarUtils;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.screen.BonusesInfoActivity;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;
import store.panda.client.presentation.views.ItemSpacingDecoration;

public class BonusHistoryActivity extends BaseDaggerActivity implements BonusHistoryView {

    /**
     * Child indexes of viewFlipperBonusHistory for each state; the flipper's children must be in
     * this order: progress first, then data, then error.
     */
    public static final int VIEW_PROGRESS = 0;
    public static final int VIEW_DATA = 1;
    public static final int VIEW_ERROR = 2;

    @BindView(R.id.toolbar) Toolbar toolbarBonusHistory;
    @BindView(R.id.viewFlipperBonusHistory) ViewFlipper viewFlipperBonusHistory;
    @BindView(R.id.recyclerViewBonusHistory) EmptyRecyclerView recyclerViewBonusHistory;
    @BindView(R.id.emptyViewBonusHistory) EmptyView emptyViewBonusHistory;
    @BindView(R.id.buttonEmptyAdd) Button buttonEmptyAdd;
    @BindView(R.id.swipeRefreshBonusHistory) SwipeRefreshLayout swipeRefreshBonusHistory;
    @BindView(R.id.buttonRetry) Button buttonRetry;

    /**
     * Both are filled by activityComponent().inject in onCreate and are null before that call.
     */
    @Inject BonusHistoryPresenter bonusHistoryPresenter;
    @Inject BonusHistoryAdapter bonusHistoryAdapter;

    /**
     * The intent carries no extras, so the screen needs no input from its caller.
     */
    public static Intent createStartIntent(Context context) {
        return new Intent(context, BonusHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_history);
        // Views must be bound before any of the setup below touches them.
        ButterKnife.bind(this);

        // Injection must come before attachView and the adapter setup, which use the injected
        // fields.
        activityComponent()
                .inject(this);
        // Attaching must happen before loadHistory, because the presenter checks for an attached
        // view before it starts loading.
        bonusHistoryPresenter.attachView(this);
        toolbarBonusHistory.setTitle(R.string.bonus_history_title);
        ToolbarUtils.setupToolbar(this, toolbarBonusHistory);

        recyclerViewBonusHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewBonusHistory.setEmptyView(emptyViewBonusHistory);
        recyclerViewBonusHistory.setAdapter(bonusHistoryAdapter);

        // Two decorations are stacked: a vertical divider drawn with divider_white_three, then
        // ItemSpacingDecoration.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_white_three));
        recyclerViewBonusHistory.addItemDecoration(dividerItemDecoration);
        recyclerViewBonusHistory.addItemDecoration(new ItemSpacingDecoration(this));

        swipeRefreshBonusHistory.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
        swipeRefreshBonusHistory.setOnRefreshListener(refreshHistory());

        // The button is made visible and relabelled here; its click goes through the presenter,
        // which calls back openBonusInfoScreen.
        buttonEmptyAdd.setVisibility(View.VISIBLE);
        buttonEmptyAdd.setText(R.string.bonus_history_button_how_it_works);
        buttonEmptyAdd.setOnClickListener(openBonusInfo());
        buttonRetry.setOnClickListener(retryLoading());

        // First load; further pages come from the pagination the presenter sets up on this list.
        bonusHistoryPresenter.loadHistory(recyclerViewBonusHistory);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bonusHistoryPresenter.detachView();
    }

    @Override
    public void showProgressView() {
        // Switches only when another child is showing, so repeated calls leave the current child
        // untouched; the other two show methods follow the same rule.
        if (viewFlipperBonusHistory.getDisplayedChild() != VIEW_PROGRESS) {
            viewFlipperBonusHistory.setDisplayedChild(VIEW_PROGRESS);
        }
    }

    @Override
    public void showErrorView() {
        if (viewFlipperBonusHistory.getDisplayedChild() != VIEW_ERROR) {
            viewFlipperBonusHistory.setDisplayedChild(VIEW_ERROR);
        }
    }

    @Override
    public void showBonusHistory(List<PointsHistory> bonusHistoryItems) {
        if (viewFlipperBonusHistory.getDisplayedChild() != VIEW_DATA) {
            viewFlipperBonusHistory.setDisplayedChild(VIEW_DATA);
        }
        // Items are appended, not replaced, so each page adds to what is already shown;
        // refreshHistory clears the adapter before reloading so earlier pages are not listed
        // twice.
        bonusHistoryAdapter.addItems(bonusHistoryItems);
    }

    @Override
    public void openBonusInfoScreen() {
        startActivity(BonusesInfoActivity.createStartIntent(this));
    }

    private SwipeRefreshLayout.OnRefreshListener refreshHistory() {
        return () -> {
            // The swipe spinner is stopped at once because loadHistory switches the flipper to its
            // progress child, which shows loading instead.
            swipeRefreshBonusHistory.setRefreshing(false);
            bonusHistoryAdapter.clear();
            bonusHistoryPresenter.loadHistory(recyclerViewBonusHistory);
        };
    }

    private View.OnClickListener openBonusInfo() {
        return v -> bonusHistoryPresenter.openBonusInfo();
    }

    private View.OnClickListener retryLoading() {
        // Reloads through the presenter; unlike refresh, it does not clear the adapter first.
        return v -> bonusHistoryPresenter.loadHistory(recyclerViewBonusHistory);
    }
}
