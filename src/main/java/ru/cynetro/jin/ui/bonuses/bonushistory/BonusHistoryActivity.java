/*
 * Shows the user's bonus point history as a list, with three states (progress, data and error)
 * held as children of one ViewFlipper. onCreate binds the views, injects the adapter and
 * presenter, attaches this activity to the presenter as its view and starts a load. The presenter
 * reports back through showProgressView, showErrorView, showBonusHistory and openBonusInfoScreen.
 * Pull-to-refresh and the retry button start new loads, and the presenter is detached in
 * onDestroy.
 */
package ru.cynetro.jin.ui.bonuses.bonushistory;

import android.app.Activity;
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

import ru.cynetro.jin.data.model.BonusHistoryItem;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.bonuses.bonusesinfo.BonusesInfoActivity;
import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;
import ru.cynetro.jin.ui.views.ListItemDecoration;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class BonusHistoryActivity extends BaseDaggerActivity implements BonusHistoryView {

    /**
     * Child indices of viewFlipperBonusHistory. Their order must match the order of the flipper's
     * children in activity_bonus_history: 0 progress, 1 data, 2 error.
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

    @Inject BonusHistoryAdapter bonusHistoryAdapter;
    @Inject BonusHistoryPresenter bonusHistoryPresenter;

    /**
     * Builds the explicit intent that opens this screen; it carries no extras.
     */
    public static Intent createStartIntent(Context context) {
        return new Intent(context, BonusHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_history);
        // Views are bound before injection and before attachView, so the fields are already set by
        // the time anything calls back into this view.
        ButterKnife.bind(this);
        activityComponent().inject(this);

        // attachView is called before any loadBonusHistory call in this method, including the
        // initial one at the end.
        bonusHistoryPresenter.attachView(this);

        toolbarBonusHistory.setTitle(R.string.bonus_history_title);
        ViewUtils.setupToolbar((Activity) this, toolbarBonusHistory);

        recyclerViewBonusHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewBonusHistory.setEmptyView(emptyViewBonusHistory);
        recyclerViewBonusHistory.setAdapter(bonusHistoryAdapter);

        // Two decorations are stacked on the list: a vertical divider drawn with
        // divider_white_three, and a ListItemDecoration.
        DividerItemDecoration divider = new DividerItemDecoration(BonusHistoryActivity.this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(BonusHistoryActivity.this, R.drawable.divider_white_three));
        recyclerViewBonusHistory.addItemDecoration(divider);
        recyclerViewBonusHistory.addItemDecoration(new ListItemDecoration(BonusHistoryActivity.this));

        swipeRefreshBonusHistory.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));

        // The spinner is stopped at once and the adapter is emptied before the reload, because
        // showBonusHistory hands new items to addItems. Without the clear, a refresh would keep
        // the earlier rows alongside the new ones.
        swipeRefreshBonusHistory.setOnRefreshListener(() -> {
            swipeRefreshBonusHistory.setRefreshing(false);
            bonusHistoryAdapter.clear();
            bonusHistoryPresenter.loadBonusHistory(recyclerViewBonusHistory);
        });

        // The empty view's button is reused as a how-it-works action, and its click goes to
        // onHowItWorksClicked on the presenter.
        buttonEmptyAdd.setVisibility(View.VISIBLE);
        buttonEmptyAdd.setText(R.string.bonus_history_button_how_it_works);
        buttonEmptyAdd.setOnClickListener(v -> bonusHistoryPresenter.onHowItWorksClicked());

        // Retry reloads without clearing the adapter, unlike the swipe refresh above.
        buttonRetry.setOnClickListener(v -> bonusHistoryPresenter.loadBonusHistory(recyclerViewBonusHistory));

        bonusHistoryPresenter.loadBonusHistory(recyclerViewBonusHistory);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bonusHistoryPresenter.detachView();
    }

    @Override
    public void showProgressView() {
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
    public void showBonusHistory(List<BonusHistoryItem> bonusHistoryItems) {
        // The flipper switches to the list before the items are passed to the adapter through
        // addItems.
        if (viewFlipperBonusHistory.getDisplayedChild() != VIEW_DATA) {
            viewFlipperBonusHistory.setDisplayedChild(VIEW_DATA);
        }
        bonusHistoryAdapter.addItems(bonusHistoryItems);
    }

    @Override
    public void openBonusInfoScreen() {
        // Opens the bonuses info screen on top of this one, using that screen's own intent
        // factory.
        startActivity(BonusesInfoActivity.createStartIntent(this));
    }
}
