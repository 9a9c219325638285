/*
 * Robolectric tests of three background paths: push messages handed to the app's messaging service
 * and the screens their notifications open, registration of the push token with the server, and
 * upload of stored analytics events. Each test opens a guest session through AppHost and Accounts,
 * starts one path, then polls with AppHost.waitUntil on the server's recorded calls, the shown
 * notifications or the event store. Time is moved by hand: main-looper time for scheduled upload
 * jobs, and a TestScheduler in place of the computation scheduler in one token test, reset
 * afterwards. The app and server fields are set again before each test.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.os.SystemClock;

import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.pelraro.libverify.api.VerificationFactory;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import store.panda.client.PandaoApplication;
import store.panda.client.R;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.Analytics.AnalyticsAction;
import store.panda.client.domain.analytics.common.AnalyticsParameter;
import store.panda.client.domain.analytics.common.tracker.AnalyticsTracker;
import store.panda.client.presentation.contract.ContactInfo;
import store.panda.client.presentation.delegates.notification.PandaGcmListenerService;
import store.panda.client.presentation.delegates.notification.receiver.NotificationsReceiverActivity;
import store.panda.client.presentation.screens.achievements.dialog.AchievementDialogFragment;
import store.panda.client.presentation.screens.bonuses.bonusInfo.screen.BonusInfoActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.testing.Accounts;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;
import store.panda.server.PandaServer;

/** Push handling (FCM message -> notification -> the screen it names), push-token registration, background analytics sending. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
public class PushJobsTest {

    private PandaoApplication app;
    private PandaServer server;

    @Before
    public void setUp() throws Exception {
        app = (PandaoApplication) RuntimeEnvironment.getApplication();
        // A client for the server at the endpoint the hosted app talks to; it records calls,
        // tokens and analytics events.
        server = PandaServer.at(HostedApp.endpoint);
    }

    // ---- push handling ----

    /** What FCM does with a message from a sender: starts the app's messaging service with it. */
    static void push(String payload) {
        Context app = RuntimeEnvironment.getApplication();
        // The sender goes in "from" and the JSON message in "payload" extras of the service
        // intent.
        Intent message = new Intent(app, PandaGcmListenerService.class).putExtra("from", "push-sender").putExtra("payload", payload);
        // Creates the service and delivers one start command (flags 0, start id 1), which is how
        // the message reaches it.
        Robolectric.buildService(PandaGcmListenerService.class, message).create().startCommand(0, 1);
    }

    private Notification awaitNotification() throws InterruptedException {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must appear within 5 s, so a second one from the same push
        // fails the test.
        assertTrue("a notification is shown", AppHost.waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 1, 5000));
        return shadowOf(nm).getAllNotifications().get(0);
    }

    /** A tap on the notification: the activity its intent names, run until it hands on. */
    private Activity open(Notification n) throws Exception {
        // The intent saved in the notification's PendingIntent; it must target the receiver
        // activity.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotificationsReceiverActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationsReceiverActivity.class, intent).setup().get();
    }

    @Test
    public void aPushIsShownAndItsTapOpensTheScreenItNames() throws Exception {
        // Bound services come up before the guest session is made.
        AppHost.createBoundServices();
        Accounts.guest();
        push("{\"aps\":{\"message\":\"The table lamp is back\"},\"redirect\":{\"screen\":\"product\",\"id\":\"119\"}}");

        Notification n = awaitNotification();
        assertEquals("The table lamp is back", shadowOf(n).getContentText().toString());
        Activity receiver = open(n);
        // The receiver finishes once it has started the screen the push names.
        assertTrue(receiver.isFinishing());
        List<Intent> stack = StartFlow.awaitStack();
        // The started stack begins at the main screen and ends at the product screen, so Back from
        // the product lands on main.
        assertEquals(MainActivity.class.getName(), stack.get(0).getComponent().getClassName());
        Intent product = stack.get(stack.size() - 1);
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // The product id travels in the parcelable extra; the test reads it back through
        // ContactInfo.getLastName.
        assertEquals("119", ((ContactInfo) product.getParcelableExtra("ru.cynetro.jin.EXTRA.product.params")).getLastName());
    }

    /** The push handling's preload (PreloadDataService asks for the discount first) and the personal discount's expiry screen. */
    @Test
    public void aDiscountPushLoadsTheDiscountFirstAndATapAfterItEndedShowsTheExpiryScreen() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        // The personal discount ends 2 seconds after it is issued.
        server.setting("discountSeconds", 2);
        push("{\"aps\":{\"message\":\"A discount for you\"},\"preload\":{\"target\":\"promoDiscountInfo\"}}");

        Notification n = awaitNotification();
        // The discount request has already gone out by the time the notification is shown.
        assertTrue(server.calls().contains("POST v2/user/discount"));
        assertEquals("A discount for you", shadowOf(n).getContentText().toString());
        // 3.1 s of real time passes the 2 s discount end, so the tap lands after expiry.
        Thread.sleep(3100);
        Activity receiver = open(n);
        // The receiver stays open because it shows the expiry screen instead of handing on.
        assertFalse(receiver.isFinishing());
        receiver.findViewById(R.id.buttonBackToCatalogue).performClick();
        assertTrue(receiver.isFinishing());
        Intent next = shadowOf(receiver).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPushWithAchievementsGoesToTheScreenInFrontInsteadOfANotification() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        // A screen of the app in front, able to show the achievement dialog.
        BonusInfoActivity front = Robolectric.buildActivity(BonusInfoActivity.class, BonusInfoActivity.createStartIntent(app)).setup().get();
        push("{\"aps\":{\"message\":\"A new badge\"},\"achievements\":[\"collector\"]}");

        // Waits for an achievement dialog fragment that has a view, meaning it is on screen.
        assertTrue(AppHost.waitUntil(() -> front.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AchievementDialogFragment && f.getView() != null), 5000));
        AchievementDialogFragment badge = (AchievementDialogFragment) front.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AchievementDialogFragment).findFirst().get();
        assertEquals("Collector", ((TextView) badge.getView().findViewById(R.id.textViewTitle)).getText().toString());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push was shown only in the front screen; no notification was posted.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    // ---- push-token registration ----

    private long registrations() {
        // Counts every registration attempt, failed ones included.
        return server.calls().stream().filter(c -> c.startsWith("POST v2/user/registerPushToken")).count();
    }

    /** The main screen as the app opens it after the splash (a guest session). */
    private ActivityController<MainActivity> openMain() throws Exception {
        // A session is set up only if none exists, so a test that already made one keeps it.
        if (!Accounts.prefs().hasToken()) {
            AppHost.createBoundServices();
            Accounts.guest();
        }
        return Robolectric.buildActivity(MainActivity.class, MainActivity.createStartIntent(app)).setup();
    }

    @Test
    public void mainScreenRegistersThePushToken() throws Exception {
        // The token is issued before the main screen opens; opening it must send the token.
        VerificationFactory.issueGcmToken(app, "token-1");
        openMain();
        assertTrue(AppHost.waitUntil(() -> server.pushTokens().contains("token-1"), 5000));
    }

    @Test
    public void aFailedRegistrationIsNotRememberedAndANewTokenIsSentAfterTheMainScreenAsked() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        TestScheduler time = new TestScheduler();
        // From here on, computation-scheduler work runs only when the test advances its virtual
        // time.
        RxJavaHooks.setOnComputationScheduler(s -> time);
        try {
            // a token announced before the main screen asked for one is not sent
            VerificationFactory.issueGcmToken(app, "token-1");
            // Lets the main looper handle the token announcement, which must not register anything
            // yet.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(), server.pushTokens());
            // The first registration attempt fails with 500.
            server.failNext("POST v2/user/registerPushToken", 1, 500);
            openMain();
            assertTrue(AppHost.waitUntil(() -> registrations() == 1, 5000));
            // Ten seconds of virtual time let the failed answer be processed; afterwards no token
            // is stored.
            time.advanceTimeBy(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(), server.pushTokens());
            assertNull(Accounts.prefs().getPushToken());

            VerificationFactory.issueGcmToken(app, "token-2");
            // A new token after the main screen asked is sent at once, without moving virtual
            // time.
            assertTrue(AppHost.waitUntil(() -> server.pushTokens().contains("token-2"), 5000));
            // the answer is taken 10 s after it arrives (it may still be on its way): then the token counts as registered
            assertNull(Accounts.prefs().getPushToken());
            assertTrue(AppHost.waitUntil(() -> {
                time.advanceTimeBy(10, TimeUnit.SECONDS);
                return "token-2".equals(Accounts.prefs().getPushToken());
            }, 5000));
            // Two attempts in all: the failed first one and the one for token-2.
            assertEquals(2, registrations());
        } finally {
            // Restores the real schedulers so later tests are not left on virtual time.
            RxJavaHooks.reset();
        }
    }

    // ---- background analytics sending ----

    /**
     * What a release build does once tracking consent arrives (PandaoApplication.onTrackingConsentChanged). The
     * tracker is a process-wide object that keeps its first component; each test is a fresh process, so it starts
     * uninitialised again. The Facebook SDK is initialised by its content provider on a device (from its AAR's
     * manifest); Robolectric creates no providers, so that is done here.
     */
    private void analyticsConsented() throws Exception {
        FacebookSdk.sdkInitialize(app);
        // Clears the tracker's static initialized flag through reflection, so Analytics.init below
        // sets it up again.
        Field initialized = AnalyticsTracker.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        Analytics.init(app, app.getAppComponent());
    }

    private long storedEvents() {
        // Events stored and not yet uploaded.
        return app.getAppComponent().analyticsEventStore().getEventCount();
    }

    private List<String> sentActions() {
        List<String> l = new ArrayList<>();
        // Actions in the order the server received them, the same order as analyticsEvents().
        for (JsonObject e : server.analyticsEvents()) l.add(e.get("action").getAsString());
        return l;
    }

    /** True once the last task the main looper holds is due at least `seconds` from now (a scheduled job window). */
    private static boolean jobDueIn(long seconds) {
        Duration next = shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime();
        // Allows one second of slack for time passed since scheduling; for 300 s this needs the
        // task due at or after uptime plus 299 000 ms.
        return next.toMillis() >= SystemClock.uptimeMillis() + seconds * 1000 - 1000;
    }

    @Test
    public void trackedEventsAreUploadedAndDeleted() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        analyticsConsented();
        Analytics.trackWithParams(AnalyticsAction.ACTION_SEARCH, new AnalyticsParameter("query", "mug"));
        Analytics.trackWithParams(AnalyticsAction.TRANSITION_TO_CART);
        // Both events are stored before the flush asks for an upload now.
        assertTrue(AppHost.waitUntil(() -> storedEvents() == 2, 5000));
        Analytics.flush();

        // An upload is complete only once both events reached the server and the store is empty.
        assertTrue(AppHost.waitUntil(() -> sentActions().size() == 2 && storedEvents() == 0, 5000));
        assertTrue(sentActions().containsAll(List.of("action_search", "transition_to_cart")));
        // The index from sentActions matches analyticsEvents, since both lists keep the same
        // order.
        JsonObject search = server.analyticsEvents().get(sentActions().indexOf("action_search"));
        JsonObject param = search.getAsJsonArray("parameters").get(0).getAsJsonObject();
        assertEquals("query", param.get("name").getAsString());
        assertEquals("mug", param.get("value").getAsString());
    }

    @Test
    public void fewEventsWaitFiveMinutesAndAFailedUploadIsKeptForTheNextWindow() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        analyticsConsented();
        // The first analytics upload fails with 503.
        server.failNext("POST v2/analytics", 1, 503);
        Analytics.trackWithParams(AnalyticsAction.ACTION_SHARE);
        // A single event schedules an upload job about 300 s ahead.
        assertTrue(AppHost.waitUntil(() -> storedEvents() == 1 && jobDueIn(300), 5000));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(290));
        // After 290 s the window has not opened, so nothing was sent.
        assertEquals(0, server.analyticsEvents().size());

        // the window opens (the clock stays there while the upload runs), the upload fails: the event stays and a
        // new window is set, 300 s after the failure
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After the failure, a new job is due at least 300 s later.
        assertTrue(AppHost.waitUntil(() -> jobDueIn(300), 5000));
        assertEquals(1, storedEvents());
        assertEquals(0, server.analyticsEvents().size());

        // 305 s passes the new window, so the kept event is sent and then deleted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(305));
        assertTrue(AppHost.waitUntil(() -> storedEvents() == 0, 5000));
        assertEquals(List.of("action_share"), sentActions());
    }

    @Test
    public void fiftyEventsAreSentAtOnceInBatchesUntilNoneIsLeft() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        analyticsConsented();
        for (int i = 0; i < 60; i++) {
            // 60 events, each with its own product id.
            Analytics.trackWithParams(AnalyticsAction.PRODUCT_VIEW, new AnalyticsParameter("product_id", "p" + i));
        }
        // all stored before the main looper runs the job they schedule
        for (long end = System.currentTimeMillis() + 5000; storedEvents() < 60 && System.currentTimeMillis() < end; ) {
            // Polls in real time; the clock of the main looper is not moved here.
            Thread.sleep(10);
        }
        // All 60 arrive without looper time being advanced, so the upload did not wait for the
        // five-minute window.
        assertTrue(AppHost.waitUntil(() -> sentActions().size() == 60 && storedEvents() == 0, 10000));
    }
}
