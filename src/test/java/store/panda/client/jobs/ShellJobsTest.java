package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.StartFlow.click;
import static store.panda.client.jobs.StartFlow.findAll;
import static store.panda.client.jobs.StartFlow.launch;
import static store.panda.client.jobs.StartFlow.pressTab;
import static store.panda.client.jobs.StartFlow.startReturning;
import static store.panda.client.jobs.StartFlow.tabFragment;
import static store.panda.client.jobs.StartFlow.texts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.InstallStatus;

import store.panda.client.R;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.presentation.screens.cartandordering.CartFragment;
import store.panda.client.presentation.screens.debug.DebugActivity;
import store.panda.client.presentation.screens.favourite.FavouriteFragment;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.mainpage.MainCatalogFragment;
import store.panda.client.presentation.screens.profile.UnauthorizedProfileFragment;
import store.panda.client.presentation.screens.search.view.SearchFragment;
import store.panda.client.presentation.screens.splitnumber.SplitNumberActivity;
import store.panda.client.presentation.screens.start.DifferentStartActivity;
import store.panda.client.presentation.util.diagnostic.DiagnosticActivity;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;
import store.panda.server.PandaServer;

/** The main shell's tabs, the split number, the hidden diagnostics, the debug endpoint, the update prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
public class ShellJobsTest {

    /** The main screen a returning guest reaches from the start. */
    private static MainActivity startMain() throws Exception {
        List<Intent> stack = startReturning(new Intent(RuntimeEnvironment.getApplication(), DifferentStartActivity.class));
        assertEquals(1, stack.size());
        return (MainActivity) launch(stack.get(0)).get();
    }

    private static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("nothing started", AppHost.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        return shadowOf(app).getNextStartedActivity();
    }

    /** The bottom bar swaps the tab screens; back on the catalog asks before closing the app. */
    @Test
    public void bottomTabsSwapScreensAndBackAsksBeforeExit() throws Exception {
        MainActivity main = startMain();
        assertTrue(tabFragment(main) instanceof MainCatalogFragment);
        pressTab(main, "Search");
        assertTrue(tabFragment(main) instanceof SearchFragment);
        pressTab(main, "Cart");
        assertTrue(tabFragment(main) instanceof CartFragment);
        pressTab(main, "Favourites");
        assertTrue(tabFragment(main) instanceof FavouriteFragment);
        pressTab(main, "Profile"); // a guest has no complete profile
        assertTrue(tabFragment(main) instanceof UnauthorizedProfileFragment);
        pressTab(main, "Catalog");
        assertTrue(tabFragment(main) instanceof MainCatalogFragment);

        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(main.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    /** Turning the screen keeps the tab the user was on, in the bar and on screen. */
    @Test
    public void screenTurnKeepsTheOpenTab() throws Exception {
        List<Intent> stack = startReturning(new Intent(RuntimeEnvironment.getApplication(), DifferentStartActivity.class));
        ActivityController<? extends Activity> screen = launch(stack.get(0));
        pressTab(screen.get(), "Cart");
        assertTrue(tabFragment((MainActivity) screen.get()) instanceof CartFragment);
        screen.recreate();
        MainActivity turned = (MainActivity) screen.get();
        assertTrue(String.valueOf(tabFragment(turned)), tabFragment(turned) instanceof CartFragment);
        AHBottomNavigation bar = turned.findViewById(R.id.bottomBar);
        assertEquals("Cart", bar.getItem(bar.getCurrentItem()).getTitle(turned));
    }

    /** Turned on the search tab, the search screen shows its categories once, not again on top of the restored ones. */
    @Test
    public void screenTurnOnTheSearchTabShowsItsScreenOnce() throws Exception {
        List<Intent> stack = startReturning(new Intent(RuntimeEnvironment.getApplication(), DifferentStartActivity.class));
        ActivityController<? extends Activity> screen = launch(stack.get(0));
        pressTab(screen.get(), "Search");
        assertTrue(tabFragment((MainActivity) screen.get()) instanceof SearchFragment);
        screen.recreate();
        Fragment search = tabFragment((MainActivity) screen.get());
        assertTrue(String.valueOf(search), search instanceof SearchFragment);
        assertEquals(1, ((ViewGroup) search.getView().findViewById(R.id.container)).getChildCount());
    }

    /** Ten profile taps in a row (another tab breaks the run) open the diagnostics, filled from the device, the app and the server. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp") // the whole diagnostics list on one screen
    public void tenProfileTapsInARowOpenDiagnostics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = startMain();
        for (int i = 0; i < 9; i++) {
            pressTab(main, "Profile");
        }
        pressTab(main, "Cart");
        pressTab(main, "Profile");
        assertNull(shadowOf(app).peekNextStartedActivity());
        for (int i = 0; i < 9; i++) {
            pressTab(main, "Profile");
        }
        Intent diagnostics = nextStarted();
        assertEquals(DiagnosticActivity.class.getName(), diagnostics.getComponent().getClassName());

        Activity screen = launch(diagnostics).get();
        assertTrue(texts(screen), AppHost.waitUntil(() -> texts(screen).contains("\"User ID\""), 10000));
        String shown = texts(screen);
        String userId = new com.google.gson.JsonParser().parse(new PreferenceStorage(app).getUserProfile()).getAsJsonObject().get("id").getAsString();
        // the session's user, its settings and disputes from the server, the address the app talks to
        for (String value : new String[]{userId, "RU", "RUB", "No active disputes", HostedApp.endpoint}) {
            assertTrue(value, shown.contains("\"" + value + "\""));
        }
    }

    /** Send push on a device that holds no push token yet tells that the push failed. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp") // the whole diagnostics list on one screen
    public void sendPushWithoutATokenTellsItFailed() throws Exception {
        startMain();
        Activity diagnostics = launch(new Intent(RuntimeEnvironment.getApplication(), DiagnosticActivity.class)).get();
        assertTrue(texts(diagnostics), AppHost.waitUntil(() -> texts(diagnostics).contains("\"User ID\""), 10000));
        AppHost.waitUntil(() -> false, 1500); // the screen takes taps after a second
        findAll(diagnostics.getWindow().getDecorView(), "Send push").stream().filter(View::isShown).findFirst().get().performClick();
        assertTrue(AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Push failed"));
    }

    /** Ten taps on the diagnostics' split row open the override screen; a number saved there goes with every call, a reset takes the server's again. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp") // the whole diagnostics list on one screen
    public void splitOverrideGoesWithEveryCallUntilReset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PandaServer server = PandaServer.at(HostedApp.endpoint);
        server.setting("split", 37);
        MainActivity main = startMain();
        Activity diagnostics = launch(new Intent(app, DiagnosticActivity.class)).get();
        assertTrue(texts(diagnostics), AppHost.waitUntil(() -> texts(diagnostics).contains("\"Split number\""), 10000));
        for (int i = 0; i < 10; i++) {
            click(diagnostics.getWindow().getDecorView(), "Split number");
        }
        Intent splitIntent = nextStarted();
        assertEquals(SplitNumberActivity.class.getName(), splitIntent.getComponent().getClassName());

        Activity split = launch(splitIntent).get();
        EditText number = split.findViewById(R.id.editTextSplitNumber);
        number.setText("four");
        split.findViewById(R.id.buttonSaveSplitNumber).performClick();
        assertEquals(app.getString(R.string.debug_reset_error_text), ShadowToast.getTextOfLatestToast());
        assertFalse(split.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        number.setText("4");
        split.findViewById(R.id.buttonSaveSplitNumber).performClick();
        assertTrue(split.isFinishing());

        int before = server.calls().size();
        pressTab(main, "Cart");
        assertTrue(AppHost.waitUntil(() -> server.calls().size() > before, 10000));
        assertEquals("4", last(server.headers("splitOverride")));

        Activity again = launch(new Intent(app, SplitNumberActivity.class)).get();
        again.findViewById(R.id.buttonResetSplitNumber).performClick();
        assertTrue(AppHost.waitUntil(again::isFinishing, 10000));
        // the server's split again
        assertEquals("37", ((EditText) again.findViewById(R.id.editTextSplitNumber)).getText().toString());
        int afterReset = server.calls().size();
        pressTab(main, "Favourites");
        assertTrue(AppHost.waitUntil(() -> server.calls().size() > afterReset, 10000));
        assertNull(last(server.headers("splitOverride")));
    }

    private static String last(List<String> values) {
        return values.get(values.size() - 1);
    }

    /** The catalog's debug button opens the endpoint switch; Apply stores the new address, renews the session on the old server and relaunches the app. */
    @Test
    public void debugScreenSwitchesEndpointAndRelaunches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PandaServer old = PandaServer.at(HostedApp.endpoint);
        MainActivity main = startMain();
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.action_debug) != null, 10000));
        main.findViewById(R.id.action_debug).performClick();
        Intent debugIntent = nextStarted();
        assertEquals(DebugActivity.class.getName(), debugIntent.getComponent().getClassName());

        DebugActivity debug = (DebugActivity) launch(debugIntent).get();
        EditText endpoint = debug.findViewById(R.id.editTextEndpoint);
        assertEquals(HostedApp.endpoint, endpoint.getText().toString()); // a custom address: neither preset
        assertTrue(((android.widget.RadioButton) debug.findViewById(R.id.radioButtonCustom)).isChecked());
        endpoint.setText("");
        assertFalse(debug.findViewById(R.id.buttonApply).isEnabled());

        String other = PandaServer.start(0);
        endpoint.setText(other);
        SecurityManager previous = System.getSecurityManager();
        int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("the app ends its process here");
            }
        });
        try {
            debug.findViewById(R.id.buttonApply).performClick();
            AppHost.waitUntil(() -> exitStatus[0] >= 0, 10000);
        } catch (RuntimeException endedProcess) {
            // System.exit refused inside the app's subscriber
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(0, exitStatus[0]);
        assertEquals(other, app.getSharedPreferences("jin_pref_file", android.content.Context.MODE_PRIVATE).getString("key_endpoint", null));
        assertTrue(old.calls().contains("DELETE v2/user/"));
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertNotNull(relaunch);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), relaunch.getComponent());
    }

    /**
     * The store (the Play Core stand-in) offers an update and the user's split is one the prompt is tried on:
     * the main screen starts the store's update flow once a day; a finished download offers the install.
     */
    @Test
    public void updateOfferedByStoreIsPromptedOncePerDayThenInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app stamps the prompt with the real clock, Android's DateUtils reads Robolectric's: set that to today
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        PandaServer.at(HostedApp.endpoint).setting("split", 4);
        AppUpdateManager.setUpdateAvailable(2000);
        try {
            List<Intent> stack = startReturning(new Intent(app, DifferentStartActivity.class));
            // the start fetched the user's split from the server
            assertTrue(AppHost.waitUntil(() -> new PreferenceStorage(app).getSplitNumber() == 4, 10000));
            MainActivity main = (MainActivity) launch(stack.get(0)).get();
            assertTrue(AppHost.waitUntil(() -> shadowOf(main).getLastIntentSenderRequest() != null, 10000));
            assertEquals(1, shadowOf(main).getLastIntentSenderRequest().requestCode);

            MainActivity second = (MainActivity) launch(new Intent(app, MainActivity.class)).get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(second).getLastIntentSenderRequest()); // prompted today already

            AppUpdateManager.downloadCompletes();
            shadowOf(Looper.getMainLooper()).idle();
            click(second.getWindow().getDecorView(), app.getString(R.string.update_app_snackbar_button));
            // the app asked the store to install the downloaded update
            assertEquals(InstallStatus.INSTALLED, AppUpdateManagerFactory.create(app).getAppUpdateInfo().getResult().installStatus());
        } finally {
            AppUpdateManager.setUpdateAvailable(-1);
        }
    }
}
