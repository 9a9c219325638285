/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs swap fragments in one container,
 * under the control of MainPresenter. onCreate injects dependencies, binds the views and attaches
 * the activity to the presenters. It then lets initBottomNavigationView pick the starting tab,
 * either from saved state or from the launch intent. Tab taps go to the presenter, which calls
 * back through the MainView methods, and these show fragments through showTab. The activity also
 * shows badges on the cart and profile tabs and the exit and version dialogs, and it starts the
 * in-app update flow, tracking the outcome in onActivityResult.
 */
package store.panda.client.presentation.screens.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.torvaren.gpversionchecker.GPVersionChecker;
import com.torvaren.gpversionchecker.domain.CheckingStrategy;
import com.torvaren.gpversionchecker.domain.Version;
import com.torvaren.gpversionchecker.domain.VersionInfoListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import store.panda.client.BuildConfig;
import store.panda.client.R;
import store.panda.client.data.model.CartTotals;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.Counters;
import store.panda.client.data.model.Tag;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.contract.DeliveryOptions;
import store.panda.client.presentation.delegates.counters.CountersPresenter;
import store.panda.client.presentation.delegates.counters.CountersView;
import store.panda.client.presentation.delegates.googlepay.GooglePayDelegate;
import store.panda.client.presentation.navigation.CatalogNavigator;
import store.panda.client.presentation.screens.cartandordering.CartFragment;
import store.panda.client.presentation.screens.catalog.CatalogFragment;
import store.panda.client.presentation.screens.categories.MainCategoriesFragment;
import store.panda.client.presentation.screens.favourite.FavouriteFragment;
import store.panda.client.presentation.screens.main.navigation.CatalogNavigationListener;
import store.panda.client.presentation.screens.main.navigation.LogoutListener;
import store.panda.client.presentation.screens.mainpage.MainCatalogFragment;
import store.panda.client.presentation.screens.profile.ProfileFragment;
import store.panda.client.presentation.screens.profile.UnauthorizedProfileFragment;
import store.panda.client.presentation.screens.search.view.SearchFragment;
import store.panda.client.presentation.screens.search.view.search.SearchActivity;
import store.panda.client.presentation.util.BottomNavigationManager;
import store.panda.client.presentation.util.MainTab;
import store.panda.client.presentation.util.diagnostic.DiagnosticActivity;

public class MainActivity extends BaseDaggerActivity implements CatalogNavigator,
        CountersView, CatalogFragment.CatalogCloseListener, FavouriteFragment.OnFavouriteEmptyListener, CatalogNavigationListener,
        LogoutListener, MainView {

    /**
     * Key for the bar's selected index in the saved state bundle.
     */
    private static final String BUNDLE_CURRENT_TAB = "current_tab";
    /**
     * Intent extras read in onCreate and initBottomNavigationView: the starting tab, the source
     * string and a list of tags passed to openTab.
     */
    private static final String EXTRA_START_TAB = "ru.cynetro.jin.EXTRA.startTab";
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_START_TAGS = "ru.cynetro.jin.EXTRA.startTags";

    /**
     * Passed, in the order mask, values, extra flags, to startIntentSenderForResult in
     * showAppUpdateRequestDialog.
     */
    private static final int IAU_EXTRA_FLAGS = 0;
    private static final int IAU_FLAGS_MASK = 0;
    private static final int IAU_FLAGS_VALUES = 0;
    /**
     * Request code for the in-app update flow, passed by showAppUpdateRequestDialog so
     * onActivityResult records the outcome.
     */
    private static final int DEV_TRIGGERED_REQUEST_CODE = 1;

    public static Intent createStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Delegates to the two-argument overload and adds the source, which onCreate reads into the
     * source field.
     */
    public static Intent createStartIntentNewTask(@NonNull final Context context,
                                                  @NonNull final MainTab tab,
                                                  final String source) {
        final Intent intent = createStartIntentNewTask(context, tab);
        intent.putExtra(EXTRA_SOURCE, source);
        return intent;
    }

    public static Intent createStartIntentNewTask(@NonNull final Context context,
                                                  @NonNull final MainTab tab) {
        final Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes any activities already in the task, so this
        // screen becomes the task's root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Read back with getSerializableExtra in initBottomNavigationView.
        intent.putExtra(EXTRA_START_TAB, tab);
        return intent;
    }

    public static Intent createStartIntent(Context context, @NonNull ArrayList<Tag> tags) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_START_TAGS, tags);
        return intent;
    }

    @BindView(R.id.bottomBar)
    AHBottomNavigation bottomNavigation;

    @BindView(R.id.viewTabFragmentsContainer)
    FrameLayout viewTabFragmentsContainer;

    @Inject
    CountersPresenter countersPresenter;
    @Inject
    MainPresenter mainPresenter;
    @Inject
    BottomNavigationManager bottomNavigationManager;
    @Inject
    GooglePayDelegate walletPaymentManager;

    /**
     * The CatalogFragment that showCatalogFragment last added; it is removed before the next one
     * is added.
     */
    private CatalogFragment currentCatalogFragment;
    /**
     * Source string from the launch intent, passed to the search, favourites and cart fragments.
     */
    private String source;

    /**
     * Indefinite update prompt built once in onCreate; showAppInstallDialog and
     * hideAppInstallDialog only show or dismiss this one instance.
     */
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first so the presenters and managers exist before any of the following
        // steps use them.
        activityComponent().inject(this);

        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        source = getIntent().getStringExtra(EXTRA_SOURCE);

        snackbar = Snackbar.make(findViewById(R.id.viewTabFragmentsContainer),
                R.string.update_app_snackbar_text, Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.update_app_snackbar_button),
                        view -> {
                            // The install tap is sent through both Analytics methods, once with
                            // varargs and once plain, before the presenter clears the notification
                            // state.
                            Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.UPDATE_POPUP_INSTALL);
                            Analytics.trackEvent(Analytics.AnalyticsAction.UPDATE_POPUP_INSTALL);
                            mainPresenter.clearNotificationState();
                        });

        // The view is attached before init() and before openTab in initBottomNavigationView,
        // since both may call back into this activity.
        mainPresenter.attachView(this);
        countersPresenter.setView(this);

        mainPresenter.init();

        initBottomNavigationView(savedInstanceState);
        // After each back stack change, the first visible fragment in the reversed list, which is
        // the most recently added one, has onResume called by hand. This way the fragment
        // uncovered by a pop runs its resume logic again.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            Collections.reverse(fragments);
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    fragment.onResume();
                    break;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Counter loading starts on every onStart and is reset in onStop, so it runs only while
        // the activity is visible.
        mainPresenter.loadCounter();
    }

    @Override
    protected void onStop() {
        mainPresenter.resetCounter();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initBottomNavigationView when the activity is recreated.
        outState.putInt(BUNDLE_CURRENT_TAB, bottomNavigation.getCurrentItem());
    }

    private void initBottomNavigationView(@Nullable Bundle savedInstanceState) {

        // The manager sets up the bar first; getTab and indexOfTab then map between bar positions
        // and MainTab values.
        bottomNavigationManager.setup(bottomNavigation);

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {

            // Lives as long as the listener, so it counts consecutive profile taps across calls;
            // selecting any other tab resets it to zero.
            private int profileTapCount = 0;

            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                // The session is reset on every selection, including a reselection of the current
                // tab, because wasSelected is never checked.
                mainPresenter.resetSession();

                MainTab tab = bottomNavigationManager.getTab(position);
                switch (tab) {
                    case TAB_CATALOG:
                        profileTapCount = 0;
                        List<Fragment> fragments = getSupportFragmentManager().getFragments();
                        Collections.reverse(fragments);
                        // True only when the topmost visible fragment is the main catalog page,
                        // that is, when Catalog is tapped while that page is already shown; the
                        // flag goes to openCatalogTab.
                        boolean shouldOpenCatalogConfigurationScreen = false;
                        for (Fragment fragment : fragments) {
                            if (fragment != null && fragment.isVisible()) {
                                shouldOpenCatalogConfigurationScreen = fragment instanceof MainCatalogFragment;
                                break;
                            }
                        }
                        mainPresenter.openCatalogTab(shouldOpenCatalogConfigurationScreen, true);
                        break;
                    case TAB_FAVOURITE:
                        profileTapCount = 0;
                        mainPresenter.openFavourites();
                        break;
                    case TAB_CART:
                        profileTapCount = 0;
                        mainPresenter.openCart();
                        break;
                    case TAB_SEARCH:
                        profileTapCount = 0;
                        mainPresenter.openSearchTabs();
                        break;
                    case TAB_PROFILE:
                        // ten profile taps in a row open the diagnostics screen
                        profileTapCount++;
                        // Example: taps one to nine open the profile tab, the tenth opens
                        // diagnostics and sets the count back to zero, and the eleventh opens the
                        // profile again.
                        if (profileTapCount >= 10) {
                            mainPresenter.openDiagnostics();
                            profileTapCount = 0;
                        } else {
                            mainPresenter.openProfileTab();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // After recreation the fragment manager restores the shown fragment, so only the bar's
        // selection is restored, without the tab callback.
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is missing, which selects the first item.
            bottomNavigation.setCurrentItem(savedInstanceState.getInt(BUNDLE_CURRENT_TAB), false);
            return;
        }

        // Catalog is used when the intent has no start tab or when the extra is not a MainTab.
        MainTab startTab = MainTab.TAB_CATALOG;

        if (getIntent().hasExtra(EXTRA_START_TAB)) {
            final Serializable startTabObject = getIntent().getSerializableExtra(EXTRA_START_TAB);
            if (startTabObject instanceof MainTab) {
                startTab = (MainTab) startTabObject;
            }
        }

        // The tag list is null unless the intent was built with createStartIntent(Context,
        // ArrayList).
        mainPresenter.openTab(startTab, getIntent().getParcelableArrayListExtra(EXTRA_START_TAGS));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view attached to the presenter in onCreate.
        mainPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Google Pay delegate first, whatever its request code; only
        // after that is the update flow's code checked.
        walletPaymentManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DEV_TRIGGERED_REQUEST_CODE) {
            // OK and CANCELED each send their event through both Analytics methods; any other
            // result code is not tracked.
            if (resultCode == Activity.RESULT_OK) {
                Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.UPDATE_POPUP_CONFIRM);
                Analytics.trackEvent(Analytics.AnalyticsAction.UPDATE_POPUP_CONFIRM);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.UPDATE_POPUP_CANCEL);
                Analytics.trackEvent(Analytics.AnalyticsAction.UPDATE_POPUP_CANCEL);
            }
        }
    }

    @Override
    public void onCatalogClose() {
        // Closing the catalog behaves like Back: it pops one back stack entry, or asks to exit
        // when nothing is stacked.
        onBackPressed();
    }

    @Override
    public void onOpenCatalogActionListener(final List<Tag> tags) {
        mainPresenter.openCatalog(tags);
    }

    public void onOpenSearchActionListener() {
        mainPresenter.openSearch();
    }

    @Override
    public void onOpenCatalogWithTabChange() {
        // Uses position 0 directly, while navigateToCatalog looks up the catalog tab's index
        // through the manager.
        bottomNavigation.setCurrentItem(0);
        mainPresenter.openCatalog(null);
    }

    @Override
    public void onOpenCategoriesActionListener(final Category category) {
        mainPresenter.openCategory(category);
    }

    /**
     * Shows a root tab screen with the fade-in animation.
     */
    private void showTab(Fragment fragmentToShow) {
        showTab(fragmentToShow, true);
    }

    private void showTab(Fragment fragmentToShow, boolean animate) {
        // Tab screens replace the container's contents after the back stack is cleared, and they
        // add no back stack entry.
        showTab(fragmentToShow, animate, false, false, true);
    }

    /**
     * Either replaces the container's fragment or adds one on top of it, optionally records a back
     * stack entry, and can first pop the whole back stack. When animated, the entering fragment
     * fades in and the exit has no animation.
     */
    private void showTab(Fragment fragmentToShow, boolean animate, boolean addFragment, boolean addToBackStack, boolean isBackStackCleared) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (animate) {
            ft.setCustomAnimations(android.R.anim.fade_in, 0);
        }
        if (isBackStackCleared) {
            try {
                // A pop with a null name and POP_BACK_STACK_INCLUSIVE removes every entry. If it
                // throws, for example after the state has been saved, the error is logged and the
                // method returns without committing and without clearing source.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                Timber.e(e);
                return;
            }
        }
        if (addFragment) {
            ft.add(R.id.viewTabFragmentsContainer, fragmentToShow);
        } else {
            ft.replace(R.id.viewTabFragmentsContainer, fragmentToShow);
        }
        if (addToBackStack) ft.addToBackStack(null);
        try {
            // A commit that throws is only logged; the screen stays as it was, but source is still
            // cleared below.
            ft.commit();
        } catch (IllegalStateException e) {
            Timber.e(e);
        }
        // Cleared at the end of each showTab, so the launch source normally reaches only the first
        // fragment shown.
        source = null;
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack, Back asks for confirmation through the presenter instead of
        // closing. Otherwise it pops one entry, such as a catalog or category screen that showTab
        // added.
        if (0 == getSupportFragmentManager().getBackStackEntryCount()) {
            mainPresenter.openExitDialog();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onLogout() {
        showTab(UnauthorizedProfileFragment.newInstance());
    }

    @Override
    public void onFavouriteProductsEmpty() {
        // Favourites is shown again, without animation, when one of its lists becomes empty.
        showTab(FavouriteFragment.newInstance(), false);
    }

    @Override
    public void onFavouriteShopsEmpty() {
        showTab(FavouriteFragment.newInstance(), false);
    }

    @Override
    public void showUnauthorizedProfileTab() {
        // Both profile variants track the same transition event before their tab is shown.
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.TRANSITION_TO_PROFILE);
        showTab(UnauthorizedProfileFragment.newInstance());
    }

    @Override
    public void showProfileTab() {
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.TRANSITION_TO_PROFILE);
        showTab(ProfileFragment.newInstance());
    }

    @Override
    public void showCatalogTab(boolean animate) {
        showTab(MainCatalogFragment.newInstance(), animate);
    }

    @Override
    public void showCatalogFragment(List<Tag> tags, EventAttributes eventAttributes) {
        // The previous catalog fragment is removed in its own transaction, so the container keeps
        // only one CatalogFragment from this method.
        if (currentCatalogFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(currentCatalogFragment)
                    .commit();
        }
        currentCatalogFragment = CatalogFragment.newInstance(0, tags, eventAttributes);
        // Added on top with a back stack entry and without clearing the stack, so Back returns to
        // the screen beneath.
        showTab(currentCatalogFragment, false, true, true, false);
    }

    @Override
    public void showSearchScreen() {
        // Search opens as a separate activity with an empty tag list, not as a tab fragment.
        startActivity(SearchActivity.createStartIntent(MainActivity.this, new ArrayList<>()));
    }

    @Override
    public void showCategoriesScreen(Category category) {
        // The back stack is cleared only when category is null. For a given category the screen is
        // stacked above the current one, so Back returns to that screen.
        showTab(MainCategoriesFragment.createInstance(new DeliveryOptions.DeliveryOptionsBuilder()
                .setCategory(category)
                .build()), false, true, true, category == null);
    }

    @Override
    public void setCartTotals(CartTotals totals) {
        // The badge shows the real product count at whatever position the manager reports for the
        // cart tab.
        bottomNavigation.setNotification(String.valueOf(totals.getRealNumberOfProducts()), bottomNavigationManager.indexOfTab(MainTab.TAB_CART));
    }

    @Override
    public void showCounters(int counters) {
        bottomNavigation.setNotification(String.valueOf(counters), bottomNavigationManager.indexOfTab(MainTab.TAB_PROFILE));
    }

    @Override
    public void hideCounters() {
        // An empty string serves as the no-badge value for the profile tab, as it does for the
        // cart tab below.
        bottomNavigation.setNotification("", bottomNavigationManager.indexOfTab(MainTab.TAB_PROFILE));
    }

    @Override
    public void hideCartTotalsNotifications() {
        bottomNavigation.setNotification("", bottomNavigationManager.indexOfTab(MainTab.TAB_CART));
    }

    @Override
    public void showNewVersionDialog(Version mVersionInfo) {
        // Update passes the version info back to the presenter; Skip has no listener and only
        // closes the dialog.
        new AlertDialog.Builder(MainActivity.this)
                .setMessage(R.string.version_message)
                .setPositiveButton(R.string.version_update, (dialog, which) -> mainPresenter.openUpdateScreen(mVersionInfo))
                .setNegativeButton(R.string.version_skip, null)
                .create()
                .show();
    }

    @Override
    public void showUpdateScreen(final String currentVersionUrl) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentVersionUrl)));
    }

    private void initVersionChecker() {
        // The checker is created only for release builds on API 19 (KitKat) or newer; its results
        // reach the presenter through VersionCheckerListener.
        if (BuildConfig.BUILD_TYPE.equals("release")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                new GPVersionChecker.Builder(this)
                        .setCheckingStrategy(CheckingStrategy.ONE_PER_VERSION_PER_DAY)
                        .setVersionInfoListener(new VersionCheckerListener())
                        .create();
            }
        }
    }

    private class VersionCheckerListener implements VersionInfoListener {
        @Override
        public void onResulted(Version mVersionInfo) {
            mainPresenter.handleVersionCheck(mVersionInfo);
        }

        @Override
        public void onErrorHandled(Throwable mThrowable) {
            // empty
        }
    }

    @Override
    public void showExitDialog() {
        // OK finishes the activity; Cancel only dismisses the dialog, and the back stack stays
        // empty.
        new AlertDialog.Builder(MainActivity.this)
                .setMessage(R.string.exit_dialog_message)
                .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> MainActivity.this.finish())
                .setNegativeButton(R.string.dialog_action_cancel, null)
                .show();
    }

    @Override
    public void showDiagnosticScreen() {
        startActivity(DiagnosticActivity.Companion.createIntent(MainActivity.this));
    }

    @Override
    public void setCounters(Counters counters) {
        countersPresenter.updateCounters(counters);
    }

    @Override
    public void setCurrentTab(final MainTab tab) {
        final int index = bottomNavigationManager.indexOfTab(tab);
        // A negative index means the manager has no position for the tab, and then the call does
        // nothing.
        if (index >= 0) {
            bottomNavigation.setCurrentItem(index);
        }
    }

    @Override
    public void showSearchTabs() {
        showTab(SearchFragment.Companion.newInstance(source));
    }

    @Override
    public void showFavouriteTab() {
        showTab(FavouriteFragment.newInstance(source));
    }

    @Override
    public void showCartTab() {
        showTab(CartFragment.newInstance(0, true, source));
    }

    @Override
    public void scrollCatalogueToTop() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Collections.reverse(fragments);
        for (Fragment fragment : fragments) {
            // Only the topmost visible fragment is checked, and the scroll is reset only when that
            // fragment is the main catalog page.
            if (fragment != null && fragment.isVisible()) {
                if (fragment instanceof MainCatalogFragment) ((MainCatalogFragment) fragment).resetScroll();
                break;
            }
        }
    }

    @Override
    public void showAppUpdateRequestDialog(AppUpdateInfo appUpdateInfo) {
        try {
            // The show event is tracked only if the intent starts. A SendIntentException is
            // logged and nothing is tracked.
            startIntentSenderForResult(appUpdateInfo.pendingIntent().getIntentSender(), DEV_TRIGGERED_REQUEST_CODE, null,
                    IAU_FLAGS_MASK, IAU_FLAGS_VALUES, IAU_EXTRA_FLAGS);
            Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.UPDATE_POPUP_SHOW);
            Analytics.trackEvent(Analytics.AnalyticsAction.UPDATE_POPUP_SHOW);
        } catch (IntentSender.SendIntentException sendIntentException) {
            Timber.e(sendIntentException);
        }
    }

    @Override
    public void showAppInstallDialog() {
        // Shows the single snackbar built in onCreate, so each show reuses the same install
        // action.
        snackbar.show();
    }

    @Override
    public void hideAppInstallDialog() {
        snackbar.dismiss();
    }

    @Override
    public void navigateToCatalog() {
        bottomNavigation.setCurrentItem(bottomNavigationManager.indexOfTab(MainTab.TAB_CATALOG));
    }
}
