/*
 * Shows three marketing notification switches (email, SMS, push) and keeps them in step with
 * NotificationSettingsPresenter. onCreate binds views, attaches the presenter, wires the switches
 * and starts loading. The presenter then calls back to show the loading, data or error page of a
 * ViewFlipper. Each toggle is sent to the presenter with a callback that flips the switch back if
 * the change cannot be applied. Whenever a switch is set from code, the change listeners are
 * removed first and re-added afterwards, so that only user taps reach the presenter.
 */
package store.panda.client.presentation.screens.aboutapp.screens.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.ViewFlipper

import butterknife.BindView
import butterknife.ButterKnife

import store.panda.client.R
import store.panda.client.data.cart.NotificationSettings
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.util.SnackbarHelper

class NotificationSettingsActivity : BaseDaggerActivity(), NotificationSettingsView {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.switchEmailsEnabled)
    lateinit var switchEmailsEnabled: SwitchCompat
    @BindView(R.id.switchSMSEnabled)
    lateinit var switchSMSEnabled: SwitchCompat
    @BindView(R.id.switchPushEnabled)
    lateinit var switchPushEnabled: SwitchCompat
    @BindView(R.id.viewFlipper)
    lateinit var viewFlipper: ViewFlipper
    @BindView(R.id.buttonRetry)
    lateinit var buttonRetry: Button
    @BindView(R.id.coordinatorLayout)
    lateinit var coordinatorLayout: CoordinatorLayout

    lateinit var presenter: NotificationSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)

        activityComponent().inject(this)
        ButterKnife.bind(this)
        presenter.attachView(this)

        SnackbarHelper.setupToolbar(this, toolbar)
        toolbar.setTitle(R.string.settings_notifications_screen_title)

        // Retry reuses the same load path as the first request in onCreate.
        buttonRetry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.loadNotifications()
            }
        })

        setOnCheckedChangeListeners()
        presenter.loadNotifications()
    }

    private fun setOnCheckedChangeListeners() {
        // Each listener passes the new state plus a revert lambda bound to its own switch, so a
        // failed update undoes only that switch.
        switchEmailsEnabled.setOnCheckedChangeListener({ buttonView, isChecked ->
            presenter.changeEmailsEnabled(isChecked, { revertSwitchChange(switchEmailsEnabled) })
        })
        switchSMSEnabled.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.changeSmsEnabled(isChecked, { revertSwitchChange(switchSMSEnabled) })
        }
        switchPushEnabled.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.changePushEnabled(isChecked, { revertSwitchChange(switchPushEnabled) })
        }
    }

    // Listeners are detached so that restoring the previous state does not trigger another change request
    private fun revertSwitchChange(switch: SwitchCompat) {
        removeOnCheckedChangeListeners()
        // The listener fires after the switch has already changed, so inverting the current state
        // returns it to its value before the tap.
        switch.isChecked = !switch.isChecked
        setOnCheckedChangeListeners()
    }

    private fun removeOnCheckedChangeListeners() {
        switchEmailsEnabled.setOnCheckedChangeListener(null)
        switchSMSEnabled.setOnCheckedChangeListener(null)
        switchPushEnabled.setOnCheckedChangeListener(null)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showLoadingView() {
        // ViewFlipper children are used as 0 for loading, 1 for data and 2 for error; the index is
        // assigned only when a different child is showing.
        if (viewFlipper.displayedChild != 0) {
            viewFlipper.displayedChild = 0
        }
    }

    override fun showErrorView() {
        if (viewFlipper.displayedChild != 2) {
            viewFlipper.displayedChild = 2
        }
    }

    override fun showData(notifications: NotificationSettings, showAllSwitches: Boolean) {
        // If the listeners were not removed first, setting the loaded values would send each one
        // back to the presenter as a change request.
        removeOnCheckedChangeListeners()
        switchEmailsEnabled.isChecked = notifications.isMarketingEmailsEnabled
        switchSMSEnabled.isChecked = notifications.isMarketingSMSEnabled
        switchPushEnabled.isChecked = notifications.isMarketingPushEnabled
        setOnCheckedChangeListeners()

        // When showAllSwitches is false, only the push switch stays visible; the email and SMS
        // switches are hidden but still hold the loaded values.
        if (showAllSwitches) {
            switchEmailsEnabled.visibility = View.VISIBLE
            switchSMSEnabled.visibility = View.VISIBLE
            switchPushEnabled.visibility = View.VISIBLE
        } else {
            switchEmailsEnabled.visibility = View.GONE
            switchSMSEnabled.visibility = View.GONE
            switchPushEnabled.visibility = View.VISIBLE
        }

        if (viewFlipper.displayedChild != 1) {
            viewFlipper.displayedChild = 1
        }
    }

    override fun showErrorMessage() {
        SnackbarHelper.showSnackbar(coordinatorLayout, getString(R.string.notifications_error_text))
    }

    companion object {
        @JvmStatic
        fun createStartIntent(context: Context): Intent {
            return Intent(context, NotificationSettingsActivity::class.java)
        }
    }
}
