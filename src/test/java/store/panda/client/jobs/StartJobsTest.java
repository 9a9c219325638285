package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.StartFlow.awaitStack;
import static store.panda.client.jobs.StartFlow.launch;
import static store.panda.client.jobs.StartFlow.startReturning;
import static store.panda.client.jobs.StartFlow.tabFragment;
import static store.panda.client.jobs.StartFlow.texts;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

import store.panda.client.R;
import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.model.Tag;
import store.panda.client.presentation.screens.cartandordering.CartFragment;
import store.panda.client.presentation.screens.countrychooser.CountryChooserActivity;
import store.panda.client.presentation.screens.loginandregistration.onboarding.OnBoardingActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.presentation.screens.start.DifferentStartActivity;
import store.panda.client.presentation.screens.start.LauncherActivity;
import store.panda.client.presentation.util.MainTab;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;
import store.panda.server.PandaServer;

/** The start from the launcher, links, launcher shortcuts, session expiry, crash reporting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
public class StartJobsTest {
    private static final String START_TAB = "ru.cynetro.jin.EXTRA.startTab";

    /** A first run from the launcher gets a guest token and, past onboarding and the country choice, the catalog from the server. */
    @Test
    public void firstRunFromLauncherReachesCatalogFilledFromServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.createBoundServices();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(DifferentStartActivity.class.getName(), splash.getComponent().getClassName());
        ActivityController<?> start = launch(splash);
        List<Intent> stack = awaitStack();
        // first run: the country choice replaces the main screen at the root, onboarding goes on top
        assertEquals(2, stack.size());
        assertEquals(CountryChooserActivity.class.getName(), stack.get(0).getComponent().getClassName());
        assertEquals(OnBoardingActivity.class.getName(), stack.get(1).getComponent().getClassName());
        assertNotNull(app.getSharedPreferences("jin_pref_file", Context.MODE_PRIVATE).getString("token", null));
        // a debug build starts no crash reporting kit (Crashlytics runs in release and beta builds only)
        assertFalse(io.fabric.sdk.android.Fabric.isInitialized());
        start.pause().stop().destroy(); // the stack's root clears the task

        Activity onboarding = launch(stack.get(1)).get();
        navigationButton(onboarding.findViewById(R.id.toolbar)).performClick();
        assertTrue(onboarding.isFinishing());

        Activity chooser = launch(stack.get(0)).get();
        chooser.findViewById(R.id.buttonContinue).findViewById(R.id.buttonApply).performClick();
        assertTrue(AppHost.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(new PreferencesHelper(app).isCountryChosen());

        Activity shell = launch(main).get();
        // the catalog tab: the server's top categories as pages, the first page's products
        assertTrue(AppHost.waitUntil(() -> texts(shell).contains("\"Summer floral dress\""), 15000));
        assertTrue(texts(shell), texts(shell).contains("\"Clothes\"") && texts(shell).contains("\"Electronics\""));
    }

    /** The server is down: error view with Retry; once it is up, Retry goes on to the started stack. */
    @Test
    @Config(application = ServerDownApp.class)
    public void startWithServerDownShowsRetryThatGoesOnOnceServerIsUp() throws Exception {
        AppHost.createBoundServices();
        DifferentStartActivity splash = Robolectric.buildActivity(DifferentStartActivity.class).setup().get();
        View retry = splash.findViewById(R.id.buttonRetry);
        assertTrue(AppHost.waitUntil(retry::isShown, 15000));
        assertTrue(splash.findViewById(R.id.textViewErrorMessage).isShown());
        assertFalse(splash.findViewById(R.id.containerProgress).isShown());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        PandaServer.start(ServerDownApp.port);
        retry.performClick();
        assertFalse(retry.isShown());
        List<Intent> stack = awaitStack();
        assertEquals(OnBoardingActivity.class.getName(), stack.get(stack.size() - 1).getComponent().getClassName());
        assertTrue(PandaServer.at(ServerDownApp.endpoint).calls().contains("POST v2/user/temp"));
    }

    /** The app pointed at a free port where nothing listens yet. */
    public static class ServerDownApp extends HostedApp {
        static int port;

        @Override
        protected String endpointAtStart() throws Exception {
            try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
                port = socket.getLocalPort();
            }
            return "http://127.0.0.1:" + port + "/api/";
        }
    }

    /** A product link opens the splash, which puts the product page above the catalog. */
    @Test
    public void productLinkOpensProductAboveCatalog() throws Exception {
        List<Intent> stack = startReturning(link("pandao://product/101"));
        assertEquals(2, stack.size());
        assertEquals(MainTab.TAB_CATALOG, stack.get(0).getSerializableExtra(START_TAB));
        assertEquals(ProductActivity.class.getName(), stack.get(1).getComponent().getClassName());
        Activity product = launch(stack.get(1)).get();
        assertTrue(AppHost.waitUntil(() -> texts(product).contains("\"Summer floral dress\""), 15000));
    }

    /** Link rules: a category link becomes the catalog filtered by the category the server names; a guest's profile link and a link to nothing known open the catalog alone. */
    @Test
    public void categoryLinkFiltersCatalogAndUnreachableLinksOpenCatalog() throws Exception {
        List<Intent> category = startReturning(link("pandao://category/clothes"));
        assertEquals(1, category.size());
        assertEquals(MainActivity.class.getName(), category.get(0).getComponent().getClassName());
        ArrayList<Tag> tags = category.get(0).getParcelableArrayListExtra("ru.cynetro.jin.EXTRA.startTags");
        assertEquals("clothes", tags.get(0).getRequestParamValue());
        assertEquals("Clothes", tags.get(0).getTitle());

        for (String unreachable : new String[]{"pandao://profile/reviews", "pandao://category/no-such-category"}) {
            List<Intent> stack = startReturning(link(unreachable));
            assertEquals(unreachable, 1, stack.size());
            assertEquals(unreachable, MainTab.TAB_CATALOG, stack.get(0).getSerializableExtra(START_TAB));
            assertNull(unreachable, stack.get(0).getParcelableArrayListExtra("ru.cynetro.jin.EXTRA.startTags"));
        }
        assertTrue(PandaServer.at(HostedApp.endpoint).calls().contains("POST v2/utils/convertUrlByCategory"));
    }

    /** A VIEW intent for the URI, resolved through the manifest as Android resolves a tapped link. */
    private static Intent link(String uri) {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        ComponentName target = view.resolveActivity(app.getPackageManager());
        assertEquals(DifferentStartActivity.class.getName(), target.getClassName());
        return view.setComponent(target);
    }

    /** Each static launcher shortcut opens its tab of the main screen; the cart one shows the cart. */
    @Test
    public void launcherShortcutsOpenTheirTabs() throws Exception {
        Map<String, Intent> shortcuts = shortcuts();
        assertEquals(3, shortcuts.size());
        Map<String, MainTab> tabs = new LinkedHashMap<>();
        tabs.put("sc_search", MainTab.TAB_SEARCH);
        tabs.put("sc_favourite", MainTab.TAB_FAVOURITE);
        tabs.put("sc_cart", MainTab.TAB_CART);
        List<Intent> stack = null;
        for (Map.Entry<String, MainTab> entry : tabs.entrySet()) {
            stack = startReturning(shortcuts.get(entry.getKey()));
            assertEquals(1, stack.size());
            assertEquals(entry.getKey(), entry.getValue(), stack.get(0).getSerializableExtra(START_TAB));
            assertEquals("shortcut", stack.get(0).getStringExtra("source"));
        }
        MainActivity main = (MainActivity) launch(stack.get(0)).get();
        assertTrue(tabFragment(main) instanceof CartFragment);
    }

    /** The shortcuts the launcher reads from the launcher activity's meta-data: id -> intent. */
    private static Map<String, Intent> shortcuts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int xml = app.getPackageManager().getActivityInfo(new ComponentName(app, LauncherActivity.class),
                PackageManager.GET_META_DATA).metaData.getInt("android.app.shortcuts");
        Map<String, Intent> out = new LinkedHashMap<>();
        String ns = "http://schemas.android.com/apk/res/android";
        String id = null;
        XmlResourceParser parser = app.getResources().getXml(xml);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getName().equals("shortcut")) {
                id = parser.getAttributeValue(ns, "shortcutId");
            } else if (event == XmlPullParser.START_TAG && parser.getName().equals("intent")) {
                out.put(id, new Intent(parser.getAttributeValue(ns, "action")).setClassName(
                        parser.getAttributeValue(ns, "targetPackage"), parser.getAttributeValue(ns, "targetClass")));
            }
        }
        return out;
    }

    /** An answer 401 (the server no longer knows the session) logs out and restarts the start, which signs a new guest in and opens the profile tab. */
    @Test
    public void sessionRejectedByServerLogsOutAndRestartsAtProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> stack = startReturning(new Intent(app, DifferentStartActivity.class));
        PreferencesHelper preferences = new PreferencesHelper(app);
        String guest = preferences.getToken();
        preferences.setAccessToken("ended-session");

        launch(stack.get(0)); // the main screen asks for counters and the cart with the ended session
        assertTrue(AppHost.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent restart = shadowOf(app).getNextStartedActivity();
        shadowOf(app).clearNextStartedActivities(); // one restart per rejected call
        assertEquals(DifferentStartActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("ru.cynetro.jinn.EXTRA.from401Error", false));
        assertNull(preferences.getToken());
        assertEquals(app.getString(R.string.error_auth_401), ShadowToast.getTextOfLatestToast());

        List<Intent> again = startReturning(restart);
        assertEquals(1, again.size());
        assertEquals(MainTab.TAB_PROFILE, again.get(0).getSerializableExtra(START_TAB));
        assertNotNull(preferences.getToken());
        assertFalse(guest.equals(preferences.getToken()));
    }

    static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("toolbar without a navigation button");
    }
}
