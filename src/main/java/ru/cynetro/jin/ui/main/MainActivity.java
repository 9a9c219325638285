/*
 * Runs the main screen: a five-tab bottom bar and one fragment container whose content changes
 * through showTab. Tab taps either go through the presenter or call showTab directly, and the
 * presenter answers through the MainView methods, which also call showTab. Tab roots replace the
 * container content after the clear step, while catalog and category screens are added on top with
 * a back-stack entry, so back pops those before the presenter is asked. The presenter is attached
 * in onCreate before it loads data and is detached in onDestroy, and onStart and onStop are passed
 * on to it.
 */
package ru.cynetro.jin.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.CartTotals;
import ru.cynetro.jin.data.model.CatalogTag;
import ru.cynetro.jin.data.model.Category;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.cartandordering.CartFragment;
import ru.cynetro.jin.ui.catalog.catalog.CatalogFragment;
import ru.cynetro.jin.ui.catalog.categories.CategoryFragmentFactory;
import ru.cynetro.jin.ui.catalog.mainpage.MainCatalogFragment;
import ru.cynetro.jin.ui.catalog.search.SearchActivity;
import ru.cynetro.jin.ui.favourite.FavouriteFragment;
import ru.cynetro.jin.ui.main.listeners.CatalogNavigationListener;
import ru.cynetro.jin.ui.main.listeners.MainListener;
import ru.cynetro.jin.ui.orders.order.screen.container.OrderHistoryFragment;
import ru.cynetro.jin.ui.profile.ProfileFragment;
import ru.cynetro.jin.ui.profile.UnauthorizedProfileFragment;
import ru.cynetro.jin.ui.system.DiagnosticActivity;
import ru.cynetro.jin.util.BottomViewScrollManager;
import ru.cynetro.jin.util.HoroshopManager;
import ru.cynetro.jin.util.payment.WalletPaymentManager;

import store.panda.client.R;

public class MainActivity extends BaseDaggerActivity implements CatalogFragment.OnCatalogActivityListener, FavouriteFragment.EmptyStateListener, CatalogNavigationListener, MainListener, MainView {

    /**
     * Intent key for the starting tab index. Without it the bar starts on tab 0.
     */
    private static final String EXTRA_START_TAB = "ru.cynetro.jin.EXTRA.startTab";

    public static Intent createStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * startTab follows the tab order in initBottomNavigationView, 0 to 4. Other values reach
     * setCurrentItem unchecked.
     */
    public static Intent createStartIntent(Context context, int startTab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_START_TAB, startTab);
        return intent;
    }

    @Inject
    MainPresenter mainPresenter;

    @Inject
    WalletPaymentManager walletPaymentManager;

    @Inject
    BottomViewScrollManager bottomViewScrollManager;

    @Inject
    HoroshopManager horoshopManager;

    @BindView(R.id.bottomBar)
    AHBottomNavigation bottomNavigation;

    @BindView(R.id.viewTabFragmentsContainer)
    FrameLayout viewTabFragmentsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection must come before any use of the presenter. ButterKnife.bind must come before
        // initBottomNavigationView, which reads bottomNavigation.
        activityComponent().inject(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The view is attached before onCreate and loadData, so the presenter's calls back land on
        // this activity.
        mainPresenter.attachView(this);
        mainPresenter.onCreate();
        mainPresenter.loadData();
        initBottomNavigationView();
        // The version checker is not set up when horoshopManager reports isHoroshop.
        if (!horoshopManager.isHoroshop()) {
            initVersionChecker();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mainPresenter.onStart();
    }

    @Override
    protected void onStop() {
        // The presenter stops before super.onStop, the reverse of the order in onStart.
        mainPresenter.onStop();
        super.onStop();
    }

    private void initBottomNavigationView() {
        AHBottomNavigationItem bottomNavigationItemCatalog = new AHBottomNavigationItem(getString(R.string.tab_catalog), R.drawable.ic_tab_catalog);
        AHBottomNavigationItem bottomNavigationItemFavourite = new AHBottomNavigationItem(getString(R.string.tab_favourite), R.drawable.ic_tab_favorite);
        AHBottomNavigationItem bottomNavigationItemCart = new AHBottomNavigationItem(getString(R.string.tab_cart), R.drawable.ic_tab_cart);
        AHBottomNavigationItem bottomNavigationItemOrders = new AHBottomNavigationItem(getString(R.string.tab_orders), R.drawable.ic_tab_olders);
        AHBottomNavigationItem bottomNavigationItemProfile = new AHBottomNavigationItem(getString(R.string.tab_profile), R.drawable.ic_tab_profile);

        bottomNavigation.addItem(bottomNavigationItemCatalog);
        bottomNavigation.addItem(bottomNavigationItemFavourite);
        bottomNavigation.addItem(bottomNavigationItemCart);
        bottomNavigation.addItem(bottomNavigationItemOrders);
        bottomNavigation.addItem(bottomNavigationItemProfile);

        // Change colors
        bottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(this, R.color.white));
        bottomNavigation.setBehaviorTranslationEnabled(false);
        bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.dark_sky_blue));
        bottomNavigation.setInactiveColor(ContextCompat.getColor(this, R.color.greyish));
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE);

        // Set notification background color
        bottomNavigation.setNotificationBackgroundColor(ContextCompat.getColor(this, R.color.tangerine));

        // Set listeners
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            // tapCount is a field of the anonymous listener, so it keeps its value between
            // selections. Every tab except profile resets it to 0.
            int tapCount = 0;
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Runs on every selection, even a tap on the tab already shown, because
                // wasSelected is never read.
                mainPresenter.onTabSelected();
                switch (position) {
                    case 0:
                        tapCount = 0;
                        mainPresenter.openMainCatalog(true);
                        break;
                    case 1:
                        tapCount = 0;
                        showTab(FavouriteFragment.newInstance());
                        break;
                    case 2:
                        tapCount = 0;
                        showTab(CartFragment.newInstance(0, true));
                        break;
                    case 3:
                        tapCount = 0;
                        mainPresenter.openOrders();
                        break;
                    case 4:
                        // Ten taps in a row on the profile tab open the diagnostic screen
                        tapCount++;
                        // Example: taps one to nine open the profile. The tenth opens the
                        // diagnostic screen and resets the count, so the eleventh opens the
                        // profile again. Taps on the already selected tab count too.
                        if (tapCount < 10) {
                            mainPresenter.openProfile();
                        } else {
                            mainPresenter.openDiagnostic();
                            tapCount = 0;
                        }
                        break;
                }
                return true;
            }
        });

        // Falls back to 0 when the intent, its extras or the key is absent.
        int startTab = 0;
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_START_TAB)) {
            startTab = getIntent().getExtras().getInt(EXTRA_START_TAB, 0);
        }
        bottomNavigation.setCurrentItem(startTab);
        // The scroll manager is attached last. showTab and onBackPressed call its show method to
        // bring the bar back into view.
        bottomViewScrollManager.attach(bottomNavigation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        walletPaymentManager.onActivityResult(requestCode, resultCode, data);
    }

    //CatalogActivityListener
    @Override
    public void onOpenMainCatalogActionListener() {
        mainPresenter.openMainCatalog(false);
    }

    @Override
    public void onOpenCatalogActionListener(ArrayList<CatalogTag> catalogTags) {
        mainPresenter.openCatalog(catalogTags);
    }

    @Override
    public void onOpenSearchActionListener() {
        mainPresenter.openSearch();
    }

    @Override
    public void onOpenCategoriesWithTabChange() {
        // Moves the bar to the catalog tab, then asks the presenter for the catalog with null
        // tags.
        bottomNavigation.setCurrentItem(0);
        mainPresenter.openCatalog(null);
    }

    @Override
    public void onOpenCategoriesActionListener(Category category) {
        mainPresenter.openCategories(category);
    }
    //CatalogActivityListener End

    private void showTab(Fragment fragment) {
        showTab(fragment, true);
    }

    private void showTab(Fragment fragment, boolean animation) {
        showTab(fragment, animation, false, false, true);
    }

    /**
     * add places the fragment over the current one instead of replacing it, addToBackStack lets
     * back undo that, and clear runs the manager call first. Tab roots use (false, false, true),
     * the catalog uses (true, true, false), and categories use (true, true, category == null).
     */
    private void showTab(Fragment fragment, boolean animation, boolean add, boolean addToBackStack, boolean clear) {
        // The bar is shown on every navigation, so a new screen never opens with it hidden.
        bottomViewScrollManager.show(bottomNavigation);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (animation) {
            // Fade-in for the entering fragment. The 0 means no animation for the leaving one.
            transaction.setCustomAnimations(android.R.anim.fade_in, 0);
        }
        if (clear) {
            // If the clear call throws, the error goes to i.a.a_2.b and the method returns, so the
            // new fragment is not shown.
            try {
                getSupportFragmentManager().a(null, 1);
            } catch (IllegalStateException e) {
                i.a.a_2.b(e);
                return;
            }
        }

        if (add) {
            transaction.add(R.id.viewTabFragmentsContainer, fragment);
        } else {
            transaction.replace(R.id.viewTabFragmentsContainer, fragment);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // A commit that throws IllegalStateException is passed to the same handler and dropped.
        // The fragment is then not shown.
        try {
            transaction.c();
        } catch (IllegalStateException e) {
            i.a.a_2.b(e);
        }
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the presenter decides what back does. Otherwise the bar is
        // shown again before b() is called on the fragment manager.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            mainPresenter.onBackPressed();
        } else {
            bottomViewScrollManager.show(bottomNavigation);
            getSupportFragmentManager().b();
        }
    }

    // MainListener
    @Override
    public void onLogout() {
        showTab(UnauthorizedProfileFragment.newInstance());
    }
    // MainListener End

    // FavouriteFragment.EmptyStateListener
    @Override
    public void onFavouriteProductsEmpty() {
        // Recreates the favourites tab without animation, so the content swap for an empty list is
        // not animated.
        showTab(FavouriteFragment.newInstance(), false);
    }

    @Override
    public void onFavouriteShopsEmpty() {
        showTab(FavouriteFragment.newInstance(), false);
    }
    // FavouriteFragment.EmptyStateListener End


    // MainView
    @Override
    public void showUnauthorizedProfileTab() {
        showTab(UnauthorizedProfileFragment.newInstance());
    }

    @Override
    public void showProfileTab() {
        showTab(ProfileFragment.newInstance());
    }

    @Override
    public void showCatalogTab(boolean animation) {
        showTab(MainCatalogFragment.newInstance(), animation);
    }

    @Override
    public void showCatalogFragment(ArrayList<CatalogTag> catalogTags) {
        // Added with a back-stack entry and no clear, so back returns to the fragment underneath.
        showTab(CatalogFragment.newInstance(0, catalogTags), false, true, true, false);
    }

    @Override
    public void showSearchScreen() {
        startActivity(SearchActivity.createStartIntent(this, new ArrayList<>()));
    }

    @Override
    public void showCategoriesScreen(Category category) {
        // A null category clears first and starts from the categories root. A given category
        // stacks on the current content.
        showTab(CategoryFragmentFactory.newInstance(category, false), false, true, true, category == null);
    }

    @Override
    public void showOrdersTab() {
        showTab(OrderHistoryFragment.newInstance());
    }

    @Override
    public void setCartTotals(CartTotals cartTotals) {
        // Index 2 is the cart tab, following the order of addItem calls. The count becomes the
        // badge text, so 3 products show "3".
        bottomNavigation.setNotification(String.valueOf(cartTotals.getNumberOfProducts()), 2);
    }

    @Override
    public void hideCartTotalsNotifications() {
        // Empty text on index 2 removes the cart badge's number.
        bottomNavigation.setNotification("", 2);
    }

    @Override
    public void showNewVersionDialog(com.torvaren.gpversionchecker.b.b_2 versionInfo) {
        // The update button passes the captured versionInfo to the presenter. The skip button has
        // a null listener, so it only closes the dialog.
        new AlertDialog.Builder(this)
                .b(R.string.version_message)
                .a(R.string.version_update, (dialog, which) -> mainPresenter.updateVersion(versionInfo))
                .b(R.string.version_skip, null)
                .b()
                .show();
    }

    @Override
    public void showUpdateScreen(String versionLink) {
        // versionLink is parsed into a Uri and opened with an ACTION_VIEW intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionLink)));
    }
    // MainView End

    // Version Checker

    private void initVersionChecker() {
        if ("release".equals("release")) {
            // Results go to VersionCheckListener below.
            new com.torvaren.gpversionchecker.a_2.a_3(this)
                    .a(com.torvaren.gpversionchecker.b.a_2.ONE_PER_VERSION_PER_DAY)
                    .a(new VersionCheckListener())
                    .a();
        }
    }

    /**
     * Passes a received version info on to mainPresenter.onVersionChecked.
     */
    private class VersionCheckListener implements com.torvaren.gpversionchecker.b.d_2 {
        @Override
        public void a(com.torvaren.gpversionchecker.b.b_2 versionInfo) {
            mainPresenter.onVersionChecked(versionInfo);
        }

        @Override
        public void a(Throwable throwable) {
            // Version check errors are ignored
        }
    }

    @Override
    public void showExitDialog() {
        // OK finishes this activity. Cancel has a null listener and only closes the dialog.
        new AlertDialog.Builder(this)
                .b(R.string.exit_dialog_message)
                .a(R.string.dialog_action_ok, (dialog, which) -> finish())
                .b(R.string.dialog_action_cancel, null)
                .c();
    }

    // Version Checker End

    @Override
    public void showDiagnosticScreen() {
        // Started from the profile tab after ten taps in a row, through the presenter.
        startActivity(DiagnosticActivity.getStartIntent(this));
    }
}
