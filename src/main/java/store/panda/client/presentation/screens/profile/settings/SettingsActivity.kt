/*
 * Shows the user's settings screen as a list, and hosts the chooser sheets and logout for it. The
 * activity reads the authorized flag from its intent, binds views and injects dependencies,
 * attaches itself to the presenter and asks it to load settings. The presenter answers through the
 * SettingsView methods, which map UserSettings into SettingsEntity rows and hand them to the
 * adapter. Row clicks and chooser results go back to the presenter. The authorized flag decides
 * whether the logout button and the edit profile row appear.
 */
package store.panda.client.presentation.screens.profile.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.TaskStackBuilder
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.mapper.SettingsItemMapper
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.aboutapp.AboutAppActivity
import store.panda.client.presentation.screens.main.MainActivity
import store.panda.client.presentation.screens.profile.profileedit.ProfileEditActivity
import store.panda.client.presentation.screens.profile.settings.countrychooser.CountryChooserBottomSheetFragment
import store.panda.client.presentation.screens.profile.settings.currencychooser.CurrencyChooserBottomSheetFragment
import store.panda.client.presentation.screens.profile.settings.languagechooser.LanguageChooserBottomSheetFragment
import store.panda.client.presentation.util.MainTab
import store.panda.client.presentation.util.setupToolbar
import store.panda.client.presentation.util.showSnackbar
import java.util.Locale
import javax.inject.Inject

/**
 * Acts as the presenter's view, as the row click listener for the adapter and as the receiver of
 * values picked in the chooser sheets.
 */
class SettingsActivity :
    BaseDaggerActivity(),
    SettingsItemClickListener,
    SettingsItemValueListener,
    SettingsView {

    companion object {
        /**
         * Intent extra key for the logged-in flag, written by installIntent and read in onCreate.
         */
        private const val EXTRA_AUTHORIZED = "authorized"

        /**
         * create start intent for activity
         *
         * @param context for create intent
         * @param isAuthorized does user logged in
         */
        @JvmStatic
        fun createStartIntent(context: Context, isAuthorized: Boolean) =
            installIntent(context, isAuthorized)

        /**
         * create intent for activity
         *
         * @param context for create intent
         * @param isAuthorized does user logged in
         */
        fun installIntent(context: Context, isAuthorized: Boolean): Intent {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putExtra(EXTRA_AUTHORIZED, isAuthorized)
            // The analytics event fires whenever this intent is built, including the rebuild in
            // refreshOpenedScreens.
            Analytics.trackWithParams(AnalyticsAction.TRANSITION_TO_SETTINGS)
            return intent
        }
    }

    /**
     * ButterKnife fields can be used only after ButterKnife.bind in onCreate.
     */
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.button_profile_out)
    lateinit var buttonProfileOut: Button
    @BindView(R.id.text_view_preference_app_version)
    lateinit var textViewAppVersion: TextView
    @BindView(R.id.recycler_view_preferences)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.root_view)
    lateinit var rootView: View

    /**
     * Injected fields are filled by activityComponent().inject in onCreate, so they must not be
     * touched before it.
     */
    @Inject
    lateinit var presenter: SettingsPresenter
    @Inject
    lateinit var dataMapper: SettingsItemMapper
    @Inject
    lateinit var decoration: SettingsItemDecoration

    /**
     * Kept so that later row clicks and screen refreshes reuse the flag from the start intent.
     */
    private var authorized = false

    /**
     * Built with this activity as its click listener, and it stays empty until showSettings
     * supplies rows.
     */
    private val adapter = SettingsAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ButterKnife.bind, which looks up these view ids.
        setContentView(R.layout.fragment_settings)
        // Injection runs before attachView because the presenter field is lateinit until then.
        activityComponent().inject(this)
        ButterKnife.bind(this)
        presenter.attachView(this)
        // A missing extra counts as logged out.
        authorized = intent.getBooleanExtra(EXTRA_AUTHORIZED, false)
        setupToolbar(this, toolbar)
        toolbar.title = getString(R.string.settings_title)
        buttonProfileOut.setOnClickListener { presenter.logout() }
        // Logout is shown only to authorized users.
        buttonProfileOut.visibility = if (authorized) View.VISIBLE else View.GONE
        // app version name and version code
        textViewAppVersion.text = String.format(
            Locale.getDefault(),
            getString(R.string.profile_app_version),
            "1.35.2",
            8080
        )
        recyclerView.addItemDecoration(decoration)
        recyclerView.adapter = adapter
        // Passes the flag read above so the presenter knows whether the user is logged in.
        presenter.loadSettings(authorized)
    }

    /**
     * Detaches before super.onDestroy so the presenter stops calling back into a dying view.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showSettings(
        settings: List<UserSettings>,
        status: LoadingState,
        isAuthorized: Boolean,
        hasPersonalData: Boolean
    ) {
        // Builds the list as: optional edit profile item, then mapped settings, then about app
        // last. For example, three mapped settings with isAuthorized give five items.
        with(mutableListOf<SettingsEntity>()) {
            // Mapper results of null are dropped, and every kept row takes the shared loading
            // state.
            dataMapper.mapList(settings).filterNotNull().mapTo(this) {
                it.loadingState = status
                return@mapTo it
            }
            // Inserted at index 0 after mapping, so edit profile always comes first.
            if (isAuthorized) {
                add(
                    0,
                    SettingsEntity(
                        0, // edit profile item
                        getString(R.string.settings_item_title_edit_profile),
                        R.drawable.ic_settings_item_edit_profile,
                        LoadingState.LOADED
                    )
                )
            }
            // Appended last, and its notification dot follows hasPersonalData.
            add(
                SettingsEntity(
                    4, // about app item
                    getString(R.string.settings_item_about_app_title),
                    R.drawable.ic_settings_item_about_app,
                    LoadingState.LOADED,
                    hasNotification = hasPersonalData
                )
            )
            // Replaces the whole adapter list.
            adapter.setItems(this)
        }
    }

    /**
     * Each setting is mapped and replaced on its own, and a setting that maps to null leaves the
     * list unchanged.
     */
    override fun showUserSettings(vararg userSettings: UserSettings) {
        userSettings.forEach {
            dataMapper.map(it)?.let { entity ->
                adapter.replaceItem(entity)
            }
        }
    }

    /**
     * The reload button reuses the flag passed to this call, not the activity field.
     */
    override fun showError(isAuthorized: Boolean) {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.settings_activity_error_dialog_title))
            .setMessage(getString(R.string.settings_activity_error_dialog_message))
            .setPositiveButton(R.string.dialog_action_okay, null)
            .setNeutralButton(R.string.dialog_action_reload) { _, _ ->
                presenter.loadSettings(isAuthorized)
            }
            .create()
            .show()
    }

    override fun showLogoutError(message: String?) {
        showSnackbar(rootView, message)
    }

    /**
     * A setting that maps to null is ignored.
     */
    override fun updateSettingsItemValue(userSettings: UserSettings) {
        dataMapper.map(userSettings)?.let {
            adapter.replaceItem(it)
        }
    }

    /**
     * Changes the first row with type 4 in place, then asks the adapter to redraw it. If that row
     * is missing, as before showSettings, nothing happens.
     */
    override fun updateAboutAppValue(hasPersonalData: Boolean) {
        adapter.data
            .find { entity -> entity.type == 4 }
            ?.let {
                it.hasNotification = hasPersonalData
                adapter.replaceItem(it)
            }
    }

    override fun openProfileEditScreen() {
        startActivity(ProfileEditActivity.getStartIntent(this))
    }

    override fun openAboutAppScreen() {
        startActivity(AboutAppActivity.createStartIntent(this))
    }

    override fun openCountryChoiceScreen(countryUserSettings: CountryUserSettings) {
        // The tag names the sheet in the fragment manager.
        CountryChooserBottomSheetFragment.newInstance(countryUserSettings)
            .show(supportFragmentManager, "CountryChooserBottomSheetFragment")
    }

    override fun openLanguageChoiceScreen(languageUserSettings: LanguageUserSettings) {
        LanguageChooserBottomSheetFragment
            .newInstance(languageUserSettings)
            .show(supportFragmentManager, "LanguageChooserBottomSheetFragment")
    }

    override fun openLoginScreen() {
        // Opens the main screen's profile tab in a new task.
        startActivity(MainActivity.createStartIntentNewTask(this, MainTab.TAB_PROFILE))
    }

    override fun openCurrencyChoiceScreen(currencyUserSettings: CurrencyUserSettings) {
        CurrencyChooserBottomSheetFragment
            .newInstance(currencyUserSettings)
            .show(supportFragmentManager, "CurrencyChooserBottomSheetFragment")
    }

    /**
     * Sends the value picked in a chooser sheet to the presenter for saving.
     */
    override fun onSettingsItemValueChanged(userSettings: UserSettings) {
        presenter.updateSettingsItem(userSettings)
    }

    override fun onSettingsItemClicked(settingsEntity: SettingsEntity) {
        // Types 1–3 cast data to the matching settings class, and the cast throws if another class
        // is stored. Types outside 0–4 do nothing.
        when (settingsEntity.type) {
            // edit profile
            0 -> presenter.openProfileEdit()
            // country
            1 ->
                presenter.handleCountryState(
                    settingsEntity.loadingState,
                    settingsEntity.data as CountryUserSettings,
                    authorized
                )
            // currency
            2 ->
                presenter.handleCurrencyState(
                    settingsEntity.loadingState,
                    settingsEntity.data as CurrencyUserSettings,
                    authorized
                )
            // language
            3 ->
                presenter.handleLanguageState(
                    settingsEntity.loadingState,
                    settingsEntity.data as LanguageUserSettings,
                    authorized
                )
            // about app
            4 -> presenter.openAboutApp()
        }
    }

    /**
     * Rebuilds the back stack with the main profile tab underneath and a fresh settings screen on
     * top, keeping the current authorized flag.
     */
    override fun refreshOpenedScreens() {
        TaskStackBuilder.create(this)
            .addNextIntent(MainActivity.createStartIntentNewTask(this, MainTab.TAB_PROFILE))
            .addNextIntent(installIntent(this, authorized))
            .startActivities()
    }
}
