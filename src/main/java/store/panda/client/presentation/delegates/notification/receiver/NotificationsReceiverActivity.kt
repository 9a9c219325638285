/*
 * Trampoline screen that a push notification opens. It hands the serialized push and its optional
 * expiry parameters to the presenter. Then it either launches the push's target task stack and
 * finishes, or stays open with an alert layout when the offer has expired. The alert's
 * back-to-catalogue button goes through the presenter, which calls showCatalogueScreen back to
 * restart the main screen on the catalogue tab and finish.
 */
package store.panda.client.presentation.delegates.notification.receiver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.PushModel
import store.panda.client.domain.mapping.InsertionJsonMapper
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.delegates.notification.PushExtraParams
import store.panda.client.presentation.delegates.notification.NotificationRouter
import store.panda.client.presentation.screens.main.MainActivity
import store.panda.client.presentation.util.MainTab

class NotificationsReceiverActivity : BaseDaggerActivity(), NotificationsReceiverView {

    companion object {
        private val EXTRA_PUSH_MODEL = "extra_push_model"
        private val EXTRA_EXPIRED_TIME = "extra_expired_time"

        /**
         * The push model is stored as a string made by the mapper and parsed back by the
         * presenter; a null extraParams only means no expiry check is done later.
         */
        fun createIntent(context: Context, mapper: InsertionJsonMapper, pushModel: PushModel?, extraParams: PushExtraParams?): Intent {
            val intent = Intent(context, NotificationsReceiverActivity::class.java)
            intent.putExtra(EXTRA_PUSH_MODEL, mapper.map(pushModel))
            intent.putExtra(EXTRA_EXPIRED_TIME, extraParams)
            return intent
        }
    }

    @Inject lateinit var presenter: NotificationsReceiverPresenter
    @Inject lateinit var pushTargetResolver: NotificationRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView and handlePush, since both use the injected
        // presenter, and handlePush calls back into this view before onCreate returns.
        activityComponent().inject(this)
        presenter.attachView(this)
        presenter.handlePush(intent.getStringExtra(EXTRA_PUSH_MODEL), intent.getParcelableExtra(EXTRA_EXPIRED_TIME))
    }

    override fun showTargetScreen(pushModel: PushModel?) {
        pushTargetResolver.buildTaskStack(this, pushModel).startActivities()
        finish()
    }

    override fun showAlertScreen() {
        // The layout is set only on the expired path; on the target-screen path the activity
        // finishes without ever showing content.
        setContentView(R.layout.activity_notification_receive)
        ButterKnife.bind(this)
    }

    @OnClick(R.id.buttonBackToCatalogue) fun onBackToCatalogueButtonClicked() = presenter.navigateToCatalogue()

    override fun showCatalogueScreen() {
        startActivity(MainActivity.createStartIntentNewTask(this, MainTab.TAB_CATALOG))
        finish()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
