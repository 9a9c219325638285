/*
 * The screen contract MainPresenter drives. It adds tab switching, catalog, category and search
 * navigation, badge updates, and version, exit, diagnostics and in-app update dialogs to the chat
 * counter view.
 */
package store.panda.client.presentation.screens.main;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.util.List;

import store.panda.client.data.model.CartTotals;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.Counters;
import store.panda.client.data.model.Tag;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.screens.chat.chatcounterpresentation.ChatCounterView;
import store.panda.client.presentation.util.MainTab;

public interface MainView extends ChatCounterView {

    void showCartTab();

    void showFavouriteTab();

    void showProfileTab();

    void showUnauthorizedProfileTab();

    void scrollCatalogueToTop();

    /**
     * MainPresenter passes its isReconnect flag as this argument.
     */
    void showCatalogTab(boolean animate);

    void showCatalogFragment(List<Tag> tags, EventAttributes attributes);

    void showSearchScreen();

    void showCategoriesScreen(Category filter);

    void showSearchTabs();

    /**
     * Receives one Counters object per combined emission, with the support message count already
     * written into it.
     */
    void setCounters(Counters counters);

    void setCartTotals(CartTotals cartTotals);

    /**
     * Called instead of setCartTotals when the totals are null or hold no real products.
     */
    void hideCartTotalsNotifications();

    void setCurrentTab(MainTab tab);

    /**
     * Called only after the version reports that an update is needed.
     */
    void showNewVersionDialog(com.torvaren.gpversionchecker.domain.Version versionInfo);

    void showUpdateScreen(String url);

    void showExitDialog();

    void showDiagnosticScreen();

    /**
     * Shown only for an info that is available, has a pending intent and is not yet downloaded.
     */
    void showAppUpdateRequestDialog(AppUpdateInfo appUpdateInfo);

    void showAppInstallDialog();

    /**
     * Called whenever the presenter cannot confirm a downloaded update or the caller disallows the
     * dialog.
     */
    void hideAppInstallDialog();
}
