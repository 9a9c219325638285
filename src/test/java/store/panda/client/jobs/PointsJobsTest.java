/*
 * Robolectric tests that drive the bonus points, achievements, product and main screens against a
 * PandaServer at HostedApp.endpoint. Each test binds the app's services first, then sets the
 * account (a phone login or a guest), and only then builds its activity. The server is scripted
 * through failNext, addPointsHistory and setting, and the requests it received are read back
 * through calls(). Waiting, tapping and text checks are shared helpers from CartJobsTest, and each
 * screen's load state is read from its ViewFlipper through flipperAt.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.CartJobsTest.shows;
import static store.panda.client.jobs.CartJobsTest.tap;
import static store.panda.client.jobs.CartJobsTest.until;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import store.panda.client.R;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.achievements.AchievementsActivity;
import store.panda.client.presentation.screens.achievements.dialog.AchievementDialogFragment;
import store.panda.client.presentation.screens.bonuses.bonusInfo.screen.BonusInfoActivity;
import store.panda.client.presentation.screens.bonuses.promo.PromoActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.testing.Accounts;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;
import store.panda.server.PandaServer;

/** Bonus points (conditions, ways to earn, history), achievements, the personal discount. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w360dp-h1600dp")
public class PointsJobsTest {

    /**
     * The application context is used to build every start intent and to fetch the notification
     * service in the discount push test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same server handle is used both to script responses before a screen loads and to check
     * afterwards which requests were made.
     */
    private final PandaServer server = PandaServer.at(HostedApp.endpoint);

    /**
     * The tests wait for child 1 once content has loaded and for child 2 after a failed load,
     * where they then click the retry button.
     */
    private static boolean flipperAt(Activity a, int child) {
        ViewFlipper flipper = a.findViewById(R.id.viewFlipper);
        return flipper.getDisplayedChild() == child;
    }

    /**
     * The order matters: services are bound before the account is chosen, and the activity is
     * built last so that its first request runs under that account. setup() takes the activity
     * through create, start and resume.
     */
    private BonusInfoActivity openPoints(boolean logIn) throws InterruptedException {
        AppHost.createBoundServices();
        if (logIn) {
            Accounts.logInByPhone("9001234567");
        } else {
            Accounts.guest();
        }
        return Robolectric.buildActivity(BonusInfoActivity.class, BonusInfoActivity.createStartIntent(app)).setup().get();
    }

    // ---- bonus points ----

    @Test
    public void pointsScreenShowsConditionsWaysToEarnAndHistory() throws Exception {
        BonusInfoActivity points = openPoints(true);
        // The conditions text only appears once the flipper has switched to the content child, so
        // the wait checks both.
        assertTrue(until(() -> flipperAt(points, 1) && shows(points, "Points for registration")));
        assertTrue(shows(points, "Points are added when an order is delivered"));
        assertTrue(shows(points, "Share my code"));
        assertTrue(shows(points, "Join our group"));

        // Tapping the invite entry opens a bottom sheet, which is found by its fragment tag rather
        // than by a view id.
        tap(CartJobsTest.find(points.getWindow().getDecorView(), "Invite friends"));
        View sheet = points.getSupportFragmentManager().findFragmentByTag("SharePromocodeActionBottomSheetFragment").getView();
        String code = ((TextView) sheet.findViewById(R.id.textViewPromocode)).getText().toString();
        // The code is passed as the failure message, so a short or hidden code is shown in the
        // test report.
        assertTrue(code, code.length() > 3 && sheet.findViewById(R.id.textViewPromocode).isShown());
        sheet.findViewById(R.id.buttonMain).performClick();
        assertTrue(until(() -> shadowOf(points).peekNextStartedActivity() != null));
        // The started activity is a wrapper whose EXTRA_INTENT extra holds the real share intent,
        // so the text is read from that inner intent.
        Intent share = shadowOf(points).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    /** Referral: a friend who enters the shared code gets the points the shared text names, as does the sharer. */
    @Test
    public void aFriendWhoEntersTheSharedCodeGetsThePointsItsTextNames() throws Exception {
        BonusInfoActivity points = openPoints(true);
        assertTrue(until(() -> flipperAt(points, 1) && shows(points, "Invite friends")));
        tap(CartJobsTest.find(points.getWindow().getDecorView(), "Invite friends"));
        View sheet = points.getSupportFragmentManager().findFragmentByTag("SharePromocodeActionBottomSheetFragment").getView();
        String code = ((TextView) sheet.findViewById(R.id.textViewPromocode)).getText().toString();
        sheet.findViewById(R.id.buttonMain).performClick();
        assertTrue(until(() -> shadowOf(points).peekNextStartedActivity() != null));
        Intent share = shadowOf(points).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The 100 points named here are the same amount the friend's confirmation message must
        // report further down.
        assertTrue(text, text.startsWith("My promo code " + code + " gives you 100 points."));

        // A second phone number logs in as a different account, the friend, who then enters the
        // sharer's code on the promo screen.
        Accounts.logInByPhone("9007654321");
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class, PromoActivity.createStartIntent(app)).setup().get();
        assertEquals("100 points were added to you and your friend.", CartJobsTest.message(AddressesCardsJobsTest.apply(promo, code)));
    }

    @Test
    public void aFailedLoadOffersRetryAndAGuestIsAskedToLogInBeforeInviting() throws Exception {
        // The first bonus info request is scripted to fail with status 500, so the screen first
        // lands on its error child and the retry must trigger a second request.
        server.failNext("GET v2/bonus/info", 1, 500);
        BonusInfoActivity points = openPoints(false);
        assertTrue(until(() -> flipperAt(points, 2)));
        points.findViewById(R.id.buttonRetry).performClick();
        assertTrue(until(() -> flipperAt(points, 1) && shows(points, "Invite friends")));
        // The history title is looked up through its string resource, so the check follows the
        // app's wording.
        assertFalse("a guest has no history", shows(points, points.getString(R.string.bonus_info_history)));

        tap(CartJobsTest.find(points.getWindow().getDecorView(), "Invite friends"));
        View sheet = points.getSupportFragmentManager().findFragmentByTag("SharePromocodeActionBottomSheetFragment").getView();
        // For a guest the code container stays hidden, and the main button asks for a code instead
        // of sharing one.
        assertFalse(sheet.findViewById(R.id.promocodeContainer).isShown());
        Button main = sheet.findViewById(R.id.buttonMain);
        assertEquals(points.getString(R.string.bonus_button_get_promocode), main.getText().toString());
        main.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(points.getString(R.string.bonus_info_dialog_auth_needed), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Confirming the login prompt leads to MainActivity rather than to a login screen inside
        // the points flow.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> shadowOf(points).peekNextStartedActivity() != null));
        Intent profile = shadowOf(points).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void aLongHistoryIsLoadedPageByPageWhileScrolling() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        // Sixty history entries is more than one page of 50, so the test expects exactly one extra
        // page load.
        server.addPointsHistory(60);
        BonusInfoActivity points = Robolectric.buildActivity(BonusInfoActivity.class, BonusInfoActivity.createStartIntent(app)).setup().get();
        RecyclerView list = points.findViewById(R.id.recyclerViewBonusInfo);
        // conditions (title, text), ways to earn (title, 4 actions), the history title, then 50 of 60 entries
        assertTrue(until(() -> list.getAdapter().getItemCount() == 58));
        // The first page is requested with offset 0 and limit 50, matching the 50 entries counted
        // above.
        assertTrue(server.calls().contains("GET v2/bonus/history?offset=0&limit=50"));

        // Scrolling to the last loaded row, position 57, triggers the next page, which adds the
        // remaining 10 entries: 58 + 10 = 68.
        list.scrollToPosition(57);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 68));
        assertTrue(server.calls().contains("GET v2/bonus/history?offset=50&limit=50"));
        list.scrollToPosition(67);
        assertTrue(until(() -> shows(points, "Bonus 1")));
        // Reaching the end after all 60 entries have loaded must not start a third request, so
        // exactly two history calls are expected.
        assertEquals(2, server.calls().stream().filter(c -> c.startsWith("GET v2/bonus/history")).count());
    }

    // ---- achievements ----

    private static AchievementDialogFragment badge(AchievementsActivity screen) {
        // Only a badge dialog that has a view and a showing dialog counts, so this returns null
        // both before it opens and after it is dismissed, which lets the tests wait for either
        // state.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AchievementDialogFragment && f.getView() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (AchievementDialogFragment) f;
            }
        }
        return null;
    }

    private static String title(AchievementDialogFragment badge) {
        return ((TextView) badge.getView().findViewById(R.id.textViewTitle)).getText().toString();
    }

    @Test
    public void aTappedBadgeOpensAndOkMarksItViewed() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        AchievementsActivity screen = Robolectric.buildActivity(AchievementsActivity.class, AchievementsActivity.createStartIntent(app)).setup().get();
        assertTrue(until(() -> flipperAt(screen, 1)));
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // Six items are one header plus five badges, so adapter position 4 is the fourth badge.
        assertEquals(6, grid.getAdapter().getItemCount());

        // the header, then the badges in the server's order: the fourth is "Collector"
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.achievementView).performClick();
        assertTrue(until(() -> badge(screen) != null));
        assertEquals("Collector", title(badge(screen)));
        badge(screen).getView().findViewById(R.id.buttonOk).performClick();
        // Pressing OK has to both close the dialog and post the viewed mark for the "collector"
        // badge.
        assertTrue(until(() -> badge(screen) == null && server.calls().contains("POST v2/user/achievements/collector")));
    }

    @Test
    public void aFailedLoadOffersRetryAndABadgeNamedByAPushOpensByItself() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        server.failNext("GET v2/user/achievements", 1, 500);
        // The start intent names the "critic" badge the way a push would, so the dialog should
        // open without any tap once the data loads.
        Intent fromPush = AchievementsActivity.createStartIntent(app, null, Collections.singletonList("critic"));
        AchievementsActivity screen = Robolectric.buildActivity(AchievementsActivity.class, fromPush).setup().get();
        assertTrue(until(() -> flipperAt(screen, 2)));

        screen.findViewById(R.id.buttonRetry).performClick();
        // The badge opens only after the retried load succeeds, so the wait checks for the content
        // child and the dialog together.
        assertTrue(until(() -> flipperAt(screen, 1) && badge(screen) != null));
        assertEquals("Critic", title(badge(screen)));
    }

    // ---- personal discount with countdown ----

    @Test
    public void theProductScreenCountsThePersonalDiscountDownAndHidesItWhenItEnds() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        // A six second discount lets the test watch the timer tick and then expire within its
        // waits.
        server.setting("discountSeconds", 6);
        Intent start = ProductActivity.createStartIntent(app, new ProductParams.Builder().productId("119").currency("RUB").build());
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, start).setup().get();

        assertTrue(until(() -> shows(product, "Your personal discount 10%")));
        TextView timer = product.findViewById(R.id.textViewAdditionalDiscountTimer);
        String first = timer.getText().toString();
        // The first reading must fall between 00:01 and 00:06, because some of the six seconds may
        // already have passed.
        assertTrue(first, first.matches("00:0[1-6]"));
        // A change in the timer text within three seconds shows that the countdown is running.
        assertTrue(AppHost.waitUntil(() -> !timer.getText().toString().equals(first), 3000));
        // The seven second limit covers the full six second discount, after which the discount
        // view must be hidden.
        assertTrue(AppHost.waitUntil(() -> !product.findViewById(R.id.viewAdditionalDiscount).isShown(), 7000));
    }

    /** The main page open, a discount push arrives: its bar stands for the notification; "Apply" closes it and the
     * refreshed list counts the discount down. Once the main page is left, a push is a notification again. */
    @Test
    public void aDiscountPushShowsTheBarOnTheOpenMainPageAndApplyClosesIt() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        MainActivity main = BrowseJobsTest.startMain();
        assertTrue(until(() -> shows(main, "Silicone phone case")));
        // The push payload targets promoDiscountInfo, which the open main page answers with a
        // snackbar bar instead of a notification.
        String discountPush = "{\"aps\":{\"message\":\"A discount for you\"},\"preload\":{\"target\":\"promoDiscountInfo\"}}";
        PushJobsTest.push(discountPush);

        assertTrue(until(() -> main.findViewById(R.id.snackbar_text) != null));
        assertEquals("Your personal discount 10%", CartJobsTest.text(main, R.id.snackbar_text));
        // "Go shopping" must be absent before Apply, so its later appearance shows that the list
        // was refreshed.
        assertFalse(shows(main, "Go shopping"));
        tap(CartJobsTest.find(main.getWindow().getDecorView(), "APPLY"));
        // waitFrames with a ten second limit is used here, where the other checks use until or
        // waitUntil.
        assertTrue(AppHost.waitFrames(() -> main.findViewById(R.id.snackbar_text) == null && shows(main, "Go shopping"), 10000));
        // The refreshed list's timer must read 23 or 24 hours, consistent with a countdown that
        // has only just started.
        assertTrue(CartJobsTest.text(main, R.id.textViewDiscountTime).matches("2[34]:\\d\\d:\\d\\d"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // While the bar stands in for the push, no system notification may be posted.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // the main page left for another tab, the next discount push is a notification again
        StartFlow.pressTab(main, "Profile");
        PushJobsTest.push(discountPush);
        assertTrue(AppHost.waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 1, 5000));
    }
}
