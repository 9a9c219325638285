/*
 * Shows the notification list and sends its user actions to NotificationsPresenter. onCreate binds
 * the views, injects dependencies and attaches itself as the presenter's view. It then wires the
 * toolbar, list, pull-to-refresh and retry button, with each reload path calling loadNotifications
 * again. The presenter calls back through the NotificationsView methods to flip between the
 * progress, data and error screens, to fill or clear the adapter, and to open order details or
 * settings. Row taps arrive through NotificationClickListener and go straight to the presenter.
 */
package ru.cynetro.jin.ui.profile.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.Notification;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.orders.details.screen.OrderDetailsActivity;
import ru.cynetro.jin.ui.views.DividerItemDecoration;
import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;
import ru.cynetro.jin.analytics.Analytics;
import store.panda.client.analytics.AnalyticsParam;

import store.panda.client.R;

public class NotificationsActivity extends BaseDaggerActivity implements NotificationsViewHolder.NotificationClickListener, NotificationsView {

    /**
     * These are child indices of viewFlipperNotifications. They must follow the order of the
     * flipper's children in the layout, or each show method reveals the wrong screen.
     */
    public static final int VIEW_PROGRESS = 0;
    public static final int VIEW_DATA = 1;
    public static final int VIEW_ERROR = 2;

    @Inject
    NotificationsPresenter notificationsPresenter;

    @Inject
    NotificationsAdapter notificationsAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewFlipperNotifications)
    ViewFlipper viewFlipperNotifications;

    @BindView(R.id.recyclerViewNotifications)
    EmptyRecyclerView recyclerViewNotifications;

    @BindView(R.id.viewEmptyNotifications)
    EmptyView viewEmptyNotifications;

    @BindView(R.id.swipeRefreshNotification)
    SwipeRefreshLayout swipeRefreshNotification;

    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    public static Intent createStartIntent(Context context) {
        // The transition event is logged whenever an intent is built, even if the caller never
        // starts it.
        Analytics.logEvent(Analytics.AnalyticsEvent.TRANSITION_TO_NOTIFICATIONS, new AnalyticsParam[0]);
        return new Intent(context, NotificationsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);

        // Injection must come before attachView, because notificationsPresenter is null until it
        // is injected.
        activityComponent().inject(this);
        notificationsPresenter.attachView(this);

        toolbar.setTitle(R.string.notifications_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.inflateMenu(R.menu.notifications_settings);

        // The menu item exists only after inflateMenu above. Returning true marks the click as
        // handled.
        toolbar.getMenu().findItem(R.id.notifications_settings).setOnMenuItemClickListener(menuItem -> {
            notificationsPresenter.onSettingsClick();
            return true;
        });

        recyclerViewNotifications.setLayoutManager(new LinearLayoutManager(this));
        // viewEmptyNotifications is registered with the list as its empty view, so an empty result
        // on the data screen shows that view.
        recyclerViewNotifications.setEmptyView(viewEmptyNotifications);
        recyclerViewNotifications.setAdapter(notificationsAdapter);
        recyclerViewNotifications.addItemDecoration(new DividerItemDecoration(this));
        notificationsAdapter.setListener(this);
        notificationsPresenter.loadNotifications(recyclerViewNotifications);

        swipeRefreshNotification.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
        // The swipe spinner is turned off at once rather than kept until the load ends. Progress
        // is then left to whatever the presenter shows through this view.
        swipeRefreshNotification.setOnRefreshListener(() -> {
            swipeRefreshNotification.setRefreshing(false);
            notificationsPresenter.loadNotifications(recyclerViewNotifications);
        });

        // Retry, swipe and the first load in onCreate all make the same call, so each of them
        // restarts loading the same way.
        buttonRetry.setOnClickListener((View v) -> notificationsPresenter.loadNotifications(recyclerViewNotifications));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with attachView in onCreate, so the presenter holds this activity only
        // between those two calls.
        notificationsPresenter.detachView();
    }

    @Override
    public void showProgressView() {
        // The flipper is switched only when another child is showing, so repeated calls leave it
        // as it is. showErrorView and showNotifications use the same check.
        if (viewFlipperNotifications.getDisplayedChild() != VIEW_PROGRESS) {
            viewFlipperNotifications.setDisplayedChild(VIEW_PROGRESS);
        }
    }

    @Override
    public void showErrorView() {
        if (viewFlipperNotifications.getDisplayedChild() != VIEW_ERROR) {
            viewFlipperNotifications.setDisplayedChild(VIEW_ERROR);
        }
    }

    @Override
    public void showNotifications(List<Notification> notifications) {
        if (viewFlipperNotifications.getDisplayedChild() != VIEW_DATA) {
            viewFlipperNotifications.setDisplayedChild(VIEW_DATA);
        }
        // The flipper moves to the data child before the adapter gets the list. An empty list
        // therefore still lands on the data screen, where the registered empty view appears.
        notificationsAdapter.setNotifications(notifications);
    }

    @Override
    public void showNotificationInfoScreen(Notification notification) {
        // Each notification opens the details of the order whose id it carries.
        startActivity(OrderDetailsActivity.createStartIntent(this, notification.getOrderId()));
    }

    @Override
    public void clearNotifications() {
        // This empties the adapter without changing which flipper child is shown.
        notificationsAdapter.clear();
    }

    @Override
    public void showNotificationsSettingsScreen() {
        startActivity(SettingsNotificationsActivity.createStartIntent(this));
    }

    @Override
    public void onNotificationClick(Notification notification) {
        // This only forwards the tap. The screen change itself happens when the presenter calls
        // one of the view methods above.
        notificationsPresenter.onNotificationClick(notification);
    }

}
