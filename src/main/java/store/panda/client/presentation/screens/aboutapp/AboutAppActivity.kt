/*
 * Shows the about-app list, built by the presenter and rendered by an adapter inside a ViewFlipper
 * that switches between loading, content and error children. Taps on list items come back through
 * AppInfoListener and are routed to presenter methods by the item's numeric type. The presenter
 * then calls view methods here that open a document, the notification settings, a dialog, or one
 * of three bottom sheets for personal data and account deletion. The retry button reruns
 * loadAboutApp, while ReloadListener requests go to the presenter's reload.
 */
package store.panda.client.presentation.screens.aboutapp

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.ViewFlipper
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.cart.DestroyUserMessage
import store.panda.client.data.cart.PersonalData
import store.panda.client.data.cart.PersonalDataBundle
import store.panda.client.data.cart.PersonalDataRequestMessage
import store.panda.client.data.remote.model.Document
import store.panda.client.domain.analytics.Analytics
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.aboutapp.screens.archiveisready.ArchiveIsReadyBottomSheetFragment
import store.panda.client.presentation.screens.aboutapp.screens.archiverequest.ArchiveRequestBottomSheetFragment
import store.panda.client.presentation.screens.aboutapp.screens.deleteaccount.DeleteAccountBottomSheetFragment
import store.panda.client.presentation.screens.aboutapp.screens.notifications.NotificationSettingsActivity
import store.panda.client.presentation.screens.web.WebActivity
import store.panda.client.presentation.util.SnackbarHelper

class AboutAppActivity : BaseDaggerActivity(), AboutAppView, AppInfoListener, ReloadListener {

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    @BindView(R.id.viewFlipper) lateinit var viewFlipper: ViewFlipper

    @BindView(R.id.recyclerView) lateinit var recyclerView: RecyclerView

    @BindView(R.id.buttonRetry) lateinit var buttonRetry: Button

    @Inject lateinit var aboutAppPresenter: AboutAppPresenter
    @Inject lateinit var aboutAppAdapter: AppInfoAdapter

    companion object {
        /**
         * JvmStatic lets Java callers use this without the Companion reference; it adds nothing
         * beyond createIntent.
         */
        @JvmStatic fun createStartIntent(context: Context) = createIntent(context)

        /**
         * The analytics event is sent every time an intent is built, whether or not the activity
         * is then started.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, AboutAppActivity::class.java)
            Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_APP_INFO)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_app)
        activityComponent().inject(this)
        // Binding needs the layout set above, and the presenter is injected before it is attached.
        ButterKnife.bind(this)
        aboutAppPresenter.attachView(this)

        SnackbarHelper.setupToolbar(this, toolbar)
        toolbar.setTitle(R.string.about_app_screen_title)

        buttonRetry.setOnClickListener { aboutAppPresenter.loadAboutApp() }
        recyclerView.setAdapter(aboutAppAdapter)

        val dividerDrawable = ContextCompat.getDrawable(baseContext, R.drawable.line_divider)

        // If the divider drawable can't be loaded, the list is shown without dividers.
        if (dividerDrawable != null) {
            val dividerItemDecoration = DividerItemDecoration(baseContext, DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(dividerDrawable)

            recyclerView.addItemDecoration(dividerItemDecoration)
        }

        aboutAppAdapter.setListener(this)
        // Loading starts last, once the flipper, adapter, divider and listener are all set up, so
        // any view callback from the presenter finds them ready.
        aboutAppPresenter.loadAboutApp()
    }

    override fun onDestroy() {
        aboutAppPresenter.detachView()
        super.onDestroy()
    }

    override fun showLoadingView() {
        // Children are indexed 0 loading, 1 content, 2 error; each show method switches only when
        // a different child is displayed.
        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0)
        }
    }

    override fun showErrorView() {
        if (viewFlipper.getDisplayedChild() != 2) {
            viewFlipper.setDisplayedChild(2)
        }
    }

    override fun showData(appData: AppData) {
        // Items reach the adapter before the content child is revealed.
        aboutAppAdapter.setItems(appData.entities)

        if (viewFlipper.getDisplayedChild() != 1) {
            viewFlipper.setDisplayedChild(1)
        }

    }

    override fun showPreparingPersonalDataDialog(text: String) {
        val builder = AlertDialog.Builder(this)

        builder.setMessage(text)
        builder.setPositiveButton(R.string.dialog_action_okay, NoOpDialogClickListener)
        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun openDocument(document: Document) = startActivity(WebActivity.createIntent(this, document.title, document.url))

    override fun openNotificationsScreen() = startActivity(NotificationSettingsActivity.createStartIntent(this))

    override fun openArchiveRequestScreen(personalDataRequestMessage: PersonalDataRequestMessage) {
        // Each sheet is shown with a tag naming its class, so it can be looked up later in the
        // fragment manager.
        ArchiveRequestBottomSheetFragment.newInstance(personalDataRequestMessage).show(getSupportFragmentManager(), "ArchiveRequestBottomSheetFragment")
    }

    override fun openArchiveIsReadyScreen(personalData: PersonalData) {
        ArchiveIsReadyBottomSheetFragment.newInstance(personalData).show(getSupportFragmentManager(), "ArchiveIsReadyBottomSheetFragment")
    }

    override fun openDeleteAccountScreen(destroyUserMessage: DestroyUserMessage) {
        DeleteAccountBottomSheetFragment.newInstance(destroyUserMessage).show(getSupportFragmentManager(), "DeleteAccountBottomSheetFragment")
    }

    /**
     * Item types 0 to 3 pick the presenter call, and the action is cast to the class that type
     * carries, so a mismatched action throws ClassCastException; any other type is ignored.
     */
    override fun onAppInfoClicked(appInfo: AppInfo) =
            when (appInfo.type) {
                // document
                0 -> aboutAppPresenter.onDocumentClicked(appInfo.action as Document)
                // notification settings
                1 -> aboutAppPresenter.onNotificationsClicked()
                // account deletion
                2 -> aboutAppPresenter.onDestroyAccountClicked(appInfo.action as DestroyUserMessage)
                // personal data
                3 -> aboutAppPresenter.handlePersonalData(appInfo.action as PersonalDataBundle)
                else -> {
                }
            }


    override fun onReloadRequested() {
        aboutAppPresenter.reload()
    }

    /**
     * A shared stateless listener, so the dialog's OK button does nothing beyond the dismissal
     * AlertDialog performs by default.
     */
    private object NoOpDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {}
    }
}
