/*
 * Lets the user turn order-status and promo notifications on or off and sends each change to
 * SettingsNotificationsPresenter. onCreate binds the views, injects dependencies and attaches
 * itself before the first loadSettings. The presenter answers through the view methods: a flipper
 * switches between loading, data and error, a progress dialog covers updates, and errors appear as
 * messages on the root view. notificationSettings keeps the last settings shown, so that
 * returnNotificationsSettings can put the switches back to them.
 */
package ru.cynetro.jin.ui.profile.notifications;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.NotificationSettings;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class SettingsNotificationsActivity extends BaseDaggerActivity implements SettingsNotificationsView {

    /**
     * These must match the order of viewFlipperNotificationsSettings's children in the layout.
     */
    private static final int VIEW_LOADING = 0;
    private static final int VIEW_DATA = 1;
    private static final int VIEW_ERROR = 2;

    /**
     * The dialog is created once in onCreate and reused for every show and hide.
     */
    ProgressDialog progressDialog;

    @Inject
    SettingsNotificationsPresenter settingsNotificationsPresenter;

    NotificationSettings notificationSettings;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.switchCompatOrderStatus)
    SwitchCompat switchCompatOrderStatus;

    @BindView(R.id.switchCompatPromos)
    SwitchCompat switchCompatPromos;

    @BindView(R.id.viewRootNotificationsSettings)
    ViewGroup viewRootNotificationsSettings;

    @BindView(R.id.viewFlipperNotificationsSettings)
    ViewFlipper viewFlipperNotificationsSettings;

    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    public static Intent createStartIntent(Context context) {
        return new Intent(context, SettingsNotificationsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_settings);
        ButterKnife.bind(this);

        activityComponent().inject(this);
        settingsNotificationsPresenter.attachView(this);
        // It is created before loadSettings below, so the dialog field is already set when
        // presenter callbacks start.
        progressDialog = DialogUtils.createProgressDialog(this, R.string.dialog_progress_message);

        toolbar.setTitle(R.string.notifications_settings_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        buttonRetry.setOnClickListener(view -> settingsNotificationsPresenter.loadSettings());
        settingsNotificationsPresenter.loadSettings();

        // Click listeners are used, not checked-change listeners, because setChecked in
        // showNotificationsSettingsView does not fire them. Filling the switches from loaded
        // settings therefore sends no update.
        View.OnClickListener onNotificationsSettingsChange = view -> changeNotificationsSettings();
        switchCompatOrderStatus.setOnClickListener(onNotificationsSettingsChange);
        switchCompatPromos.setOnClickListener(onNotificationsSettingsChange);
    }

    private void changeNotificationsSettings() {
        Boolean statusNotification = switchCompatOrderStatus.isChecked();
        Boolean promosUpdated = switchCompatPromos.isChecked();
        // Both switch states are sent on every click, not just the one that changed. For example,
        // turning promos off while order status is on sends (true, false).
        settingsNotificationsPresenter.updateSettings(statusNotification, promosUpdated);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so its window is gone before the
        // activity is torn down.
        progressDialog.dismiss();
        super.onDestroy();
        settingsNotificationsPresenter.detachView();
    }

    @Override
    public void showSettingsError(String errorMessage) {
        ViewUtils.showMessage(viewRootNotificationsSettings, errorMessage);
    }

    @Override
    public void returnNotificationsSettings() {
        // This reuses the settings stored by the last showNotificationsSettingsView, undoing
        // switch flips the user made since then. It relies on settings having been shown at least
        // once.
        showNotificationsSettingsView(notificationSettings);
    }

    @Override
    public void showNotificationsSettingsView(NotificationSettings notificationSettings) {
        if (viewFlipperNotificationsSettings.getDisplayedChild() != VIEW_DATA) {
            viewFlipperNotificationsSettings.setDisplayedChild(VIEW_DATA);
        }
        // The settings are stored here so returnNotificationsSettings can restore this exact state
        // later.
        this.notificationSettings = notificationSettings;
        switchCompatOrderStatus.setChecked(notificationSettings.isNotifyOrder());
        switchCompatPromos.setChecked(notificationSettings.isNotifyPromo());
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showProgressView() {
        if (viewFlipperNotificationsSettings.getDisplayedChild() != VIEW_LOADING) {
            viewFlipperNotificationsSettings.setDisplayedChild(VIEW_LOADING);
        }
    }

    @Override
    public void showErrorView() {
        if (viewFlipperNotificationsSettings.getDisplayedChild() != VIEW_ERROR) {
            viewFlipperNotificationsSettings.setDisplayedChild(VIEW_ERROR);
        }
    }

}
