/*
 * Robolectric tests drive the help centre, help search, support chat, image viewer, video player,
 * web page and photo picker, each as a user would. They run against the hosted test server,
 * reached through server(), and against the local chat desk from Desk.current(app). Every test
 * first calls AppHost.createBoundServices and then usually sets an account: a phone login or a
 * guest. It then launches screens through StartFlow.launch and acts through the CartJobsTest
 * helpers (tap, find, until, settle, dialog, press). The assertions check on-screen text, the
 * server's call log, the intents the screens start, and the desk's record. State shared between
 * tests lives in the static PhotoLibrary.photos list and in FileProvider's static root cache, and
 * the tests reset both before use.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.CartJobsTest.dialog;
import static store.panda.client.jobs.CartJobsTest.find;
import static store.panda.client.jobs.CartJobsTest.message;
import static store.panda.client.jobs.CartJobsTest.press;
import static store.panda.client.jobs.CartJobsTest.shows;
import static store.panda.client.jobs.CartJobsTest.tap;
import static store.panda.client.jobs.CartJobsTest.until;
import static store.panda.client.jobs.StartFlow.launch;
import static store.panda.client.jobs.StartFlow.pressTab;
import static store.panda.client.jobs.StartFlow.startReturning;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import com.webimapp.android.sdk.impl.LocalWebimSession.Desk;

import store.panda.client.R;
import store.panda.client.presentation.screens.chat.ChatActivity;
import store.panda.client.presentation.screens.chat.rateoperator.RateOperatorActivity;
import store.panda.client.presentation.screens.gallery.GalleryActivity;
import store.panda.client.presentation.screens.help.help.main.HelpActivity;
import store.panda.client.presentation.screens.help.help.main.HelpPagesParams;
import store.panda.client.presentation.screens.help.videoplayer.SimpleVideoPlayerActivity;
import store.panda.client.presentation.screens.help.search.HelpSearchActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.pictureviewer.FullscreenImageViewActivity;
import store.panda.client.presentation.screens.start.DifferentStartActivity;
import store.panda.client.presentation.screens.web.WebActivity;
import store.panda.client.testing.Accounts;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;
import store.panda.server.PandaServer;

/** The help centre, the support chat, the media helpers (image viewer, gallery and camera, video, web page). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w360dp-h1600dp")
public class HelpChatJobsTest {
    /**
     * Application of the current Robolectric run. It builds the intents, resolves string resources
     * and gives system services and permission grants through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A handle on the test server at HostedApp.endpoint, made anew on each call. Its calls() log
     * is matched as "METHOD path" strings, and failNext makes a matching request fail.
     */
    private static PandaServer server() {
        return PandaServer.at(HostedApp.endpoint);
    }

    /** The activity the screen started last, launched as Android would. */
    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call sees
        // the next start, or null when there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        // Launching through StartFlow runs the started screen's lifecycle. Callers keep only the
        // activity, not its controller.
        return launch(intent).get();
    }

    /** Profile -> Help: sections, a question's answer, "was this useful" sent once. */
    @Test
    public void helpCentreLeadsToAnAnswerThatCanBeRatedOnce() throws Exception {
        AppHost.createBoundServices();
        Accounts.logInByPhone("9001112233");
        // The start screen's flow returns the intents it started; the first one is the main screen
        // for a signed-in user.
        List<Intent> stack = startReturning(new Intent(app, DifferentStartActivity.class));
        MainActivity main = (MainActivity) launch(stack.get(0)).get();
        pressTab(main, "Profile");
        tap(find(main.getWindow().getDecorView(), "Help"));
        // The Help item in the Profile tab starts the help screen from main, and next launches it.
        Activity help = next(main);
        assertTrue(help instanceof HelpActivity);
        // until polls the condition until it holds, so the section list has loaded from the server
        // before anything is tapped.
        assertTrue(until(() -> shows(help, "Points and promo codes")));

        tap(find(help.getWindow().getDecorView(), "Orders"));
        assertTrue(until(() -> shows(help, "How to cancel an order")));
        tap(find(help.getWindow().getDecorView(), "How to cancel an order"));
        assertTrue(until(() -> shows(help, "An order can be cancelled before it is shipped")));

        // "Yes" sends the usefulness feedback for the open page, seen on the server as POST
        // v2/info/feedback/3 with usefull=true.
        help.findViewById(R.id.textViewYes).performClick();
        assertTrue(until(() -> shows(help, help.getString(R.string.help_blocks_rate_page_success_message))));
        assertTrue(until(() -> server().calls().contains("POST v2/info/feedback/3?usefull=true")));
        // A "No" after a rating must not send a second feedback request.
        help.findViewById(R.id.textViewNo).performClick();
        // settle lets any pending work run, so a request sent by "No" would already be in the log
        // when the next line counts.
        CartJobsTest.settle();
        // Exactly one feedback POST of either kind: the first answer ends rating for this page.
        assertEquals(1, server().calls().stream().filter(c -> c.startsWith("POST v2/info/feedback")).count());
    }

    /** A guest finds an answer by search: the result opens the page by id; rating it asks to sign in first. */
    @Test
    public void searchOpensTheFoundPageAndAGuestIsAskedToSignInToRate() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        // A guest opens help directly, with no start flow.
        Activity help = launch(HelpActivity.Companion.createIntent(app)).get();
        assertTrue(until(() -> shows(help, "Orders")));
        help.findViewById(R.id.viewSearch).performClick();
        HelpSearchActivity search = (HelpSearchActivity) next(help);
        // Types "promo" and submits it, which sends one search request.
        query(search, "promo");
        assertTrue(until(() -> shows(search, "Enter the promo code in your profile")));
        // the found words are highlighted, no letter more
        Spanned title = (Spanned) find(search.getWindow().getDecorView(), "Using a promo code").getText();
        // The first bold span in the result title; its start and end must cover "promo" exactly,
        // five letters, no more.
        StyleSpan bold = title.getSpans(0, title.length(), StyleSpan.class)[0];
        assertEquals("promo", title.subSequence(title.getSpanStart(bold), title.getSpanEnd(bold)).toString());
        tap(find(search.getWindow().getDecorView(), "Using a promo code"));

        // The result's tap starts a page screen for the found id, not the section list.
        Activity page = next(search);
        assertTrue(until(() -> shows(page, "Enter the promo code in your profile to get points.")));
        // The page is fetched by id; here the found page has id 9.
        assertTrue(server().calls().contains("GET v2/info/help/9"));
        page.findViewById(R.id.textViewYes).performClick();
        // dialog() returns the latest support-library AlertDialog, here the one a guest's rating
        // opens.
        android.support.v7.app.AlertDialog ask = dialog();
        assertEquals(page.getString(R.string.unauthorized_rate_dialog_subtitle), message(ask));
        press(ask, DialogInterface.BUTTON_POSITIVE);
        // Agreeing starts the main screen instead of rating.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // No feedback request went out for the guest.
        assertFalse(server().calls().stream().anyMatch(c -> c.startsWith("POST v2/info/feedback")));
    }

    /** A search cleared before its answer came leaves the list empty: the dropped query's answer does not fill it. */
    @Test
    public void aClearedSearchShowsNoResultsOfTheQueryBefore() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        HelpSearchActivity search = (HelpSearchActivity) launch(HelpSearchActivity.Companion.start(app)).get();
        // Submits "promo" and at once clears the field by submitting an empty query, before the
        // first answer is shown.
        query(search, "promo");
        query(search, "");
        // Waits up to 750 ms for the dropped query's result to show; the assert after it fails if
        // it appeared.
        AppHost.waitUntil(() -> shows(search, "Using a promo code"), 750); // longer than the search's pause and answer
        assertFalse(shows(search, "Using a promo code"));
    }

    /** After the help screen is recreated (a turn of the device) its sections still open, and back leaves from the first screen. */
    @Test
    public void aRecreatedHelpScreenOpensSectionsAndBackLeavesItAsBefore() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        ActivityController<? extends Activity> controller = launch(HelpActivity.Companion.createIntent(app));
        assertTrue(until(() -> shows(controller.get(), "Orders")));
        // recreate destroys the activity and builds a new instance, so controller.get() is read
        // again afterwards and the old reference is not reused.
        controller.recreate();
        Activity help = controller.get();
        assertTrue(until(() -> shows(help, "Orders")));
        tap(find(help.getWindow().getDecorView(), "Orders"));
        assertTrue(until(() -> shows(help, "How to cancel an order")));
        // The first back returns from the opened section to the section list without leaving the
        // screen.
        help.onBackPressed();
        assertTrue(until(() -> shows(help, "Orders") && !shows(help, "How to cancel an order")));
        // The second back, on the first screen, finishes the activity.
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    /** Nothing found: the empty state offers the chat, which a guest may not use while the remote switch is off. */
    @Test
    public void searchWithoutResultsOffersTheChatButNotToGuests() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        HelpSearchActivity search = (HelpSearchActivity) launch(HelpSearchActivity.Companion.start(app)).get();
        // A query the server finds nothing for, which brings up the empty state with its connect
        // button.
        query(search, "zzz");
        assertTrue(until(() -> search.findViewById(R.id.buttonConnectUs).isShown()));
        search.findViewById(R.id.buttonConnectUs).performClick();
        // A guest gets the sign-in message instead of the chat.
        assertEquals(search.getString(R.string.unauthorized_chat_message), message(dialog()));
        // No screen was started, so the chat did not open.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    /** A failed search tells so instead of loading on; the query sent again finds its pages. */
    @Test
    public void aFailedSearchTellsSoAndTheQuerySentAgainFinds() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        // Only the next one search request fails, with status 500; later ones succeed.
        server().failNext("GET v2/info/help/search", 1, 500);
        HelpSearchActivity search = (HelpSearchActivity) launch(HelpSearchActivity.Companion.start(app)).get();
        // Typed only: one search request, the one that fails (typing and sending at once would race two).
        query(search, "promo", false);
        // The error text shows in place of a loading indicator.
        assertTrue(until(() -> shows(search, search.getString(R.string.product_error_message))));
        // The same query, now submitted, is the second request, and the server answers it.
        query(search, "promo");
        assertTrue(until(() -> shows(search, "Using a promo code")));
    }

    /** A failed load shows the retry view (list and page by id); a start with a query (the feature dialog's) opens the matching section. */
    @Test
    public void helpRetriesAFailedLoadAndOpensTheSectionAQueryNames() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        // The next section-list request fails once with 500, so the first load shows the retry
        // button.
        server().failNext("GET v2/info/help", 1, 500);
        // "DELIV" is the query the help screen is started with; it picks the section whose content
        // must show.
        Activity help = launch(HelpActivity.Companion.createIntentWithQuery(app, "DELIV")).get();
        assertTrue(until(() -> help.findViewById(R.id.buttonRetry).isShown()));
        help.findViewById(R.id.buttonRetry).performClick();
        // After retry the matching section is open at once: its item "Tracking a parcel" is shown,
        // and the section list item "Orders" is not.
        assertTrue(until(() -> shows(help, "Tracking a parcel")));
        assertFalse(shows(help, "Orders"));

        // The path pattern with {id} makes the next by-id page request fail, whatever the id.
        server().failNext("GET v2/info/help/{id}", 1, 500); // a page opened by id (from search) fails the same way
        // Page id 5 with its title given up front, as search passes them.
        Activity page = launch(HelpActivity.Companion.createIntentWithParams(app, new HelpPagesParams(5, "Delivery times", null))).get();
        assertTrue(until(() -> page.findViewById(R.id.buttonRetry).isShown()));
        // The toolbar shows the given title even while the page load has failed.
        assertEquals("Delivery times", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        page.findViewById(R.id.buttonRetry).performClick();
        // Retry loads page 5 and shows its text.
        assertTrue(until(() -> shows(page, "Post delivery takes 10 to 20 days")));
    }

    /** The support chat: the visitor writes, the operator types, answers and closes; the visitor rates the operator. */
    @Test
    public void supportChatCarriesMessagesTypingAndTheOperatorRating() throws Exception {
        AppHost.createBoundServices();
        Accounts.logInByPhone("9001112233");
        // The FAQ entry into the support chat, for a logged-in user.
        ChatActivity chat = (ChatActivity) launch(ChatActivity.createStartIntentFaq(app)).get();
        EditText field = chat.findViewById(R.id.editTextMessage);
        // Text with spaces around it: it is sent trimmed, and the field is emptied after sending.
        field.setText("  Where is my parcel? ");
        chat.findViewById(R.id.buttonSend).performClick();
        assertEquals("", field.getText().toString());
        assertTrue(until(() -> shows(chat, "Where is my parcel?")));

        // The operator side of the chat session the screen opened; the test drives it directly.
        Desk desk = Desk.current(app);
        assertEquals(List.of("Where is my parcel?"), desk.visitorTexts());
        // The operator with id "op7" and name "Anna" takes the chat. The avatar URL points at the
        // test server.
        desk.accept("op7", "Anna", HostedApp.endpoint + "img/3949AB.png");
        desk.typing(true);
        // The typing indicator's text; it must show while the operator types and go once the reply
        // arrives.
        String typing = chat.getString(R.string.chat_typing);
        assertTrue(until(() -> shows(chat, typing)));
        desk.typing(false);
        desk.reply("It left the warehouse today");
        assertTrue(until(() -> shows(chat, "It left the warehouse today") && !shows(chat, typing)));

        // Closing the chat from the desk makes the chat screen start the rating screen for a
        // result.
        desk.close();
        // peek waits for the start without taking the intent off the queue; the next line takes
        // it.
        assertTrue(until(() -> shadowOf(chat).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult rate = shadowOf(chat).getNextStartedActivityForResult();
        RateOperatorActivity rating = (RateOperatorActivity) launch(rate.intent).get();
        // The rating screen shows the name given in accept.
        assertEquals("Anna", ((TextView) rating.findViewById(R.id.textViewOperatorName)).getText().toString());
        RatingBar stars = rating.findViewById(R.id.ratingBar);
        // Calling the listener with fromUser true stands for a tap. A rating of 4.5 finishes the
        // screen, and the desk records 4 for op7.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4.5f, true); // the visitor's tap
        assertTrue(rating.isFinishing());
        // Hands the rating screen's result back to the chat, which passes it on to the desk.
        shadowOf(chat).receiveResult(rate.intent, shadowOf(rating).getResultCode(), shadowOf(rating).getResultIntent());
        assertEquals(Integer.valueOf(4), desk.ratingOf("op7"));
    }

    /** An answer that arrives while the chat is closed counts as unread on the profile, whose Help item then opens the chat. */
    @Test
    public void anAnswerToAClosedChatIsUnreadAndTheProfileHelpOpensTheChat() throws Exception {
        AppHost.createBoundServices();
        Accounts.logInByPhone("9001112233");
        // Same launch as elsewhere, but the controller is kept so the chat can be torn down later.
        ActivityController<? extends Activity> chat = StartFlow.launch(ChatActivity.createStartIntentFaq(app));
        ((EditText) chat.get().findViewById(R.id.editTextMessage)).setText("Hello");
        chat.get().findViewById(R.id.buttonSend).performClick();
        // Waits for the desk to exist and hold the sent "Hello" before the operator accepts.
        assertTrue(until(() -> Desk.current(app) != null && !Desk.current(app).visitorTexts().isEmpty()));
        Desk.current(app).accept("op7", "Anna", null);
        // The chat screen is fully destroyed before the reply, so the reply arrives with no chat
        // on screen.
        chat.pause().stop().destroy();
        Desk.current(app).reply("We found your parcel");

        // A fresh start through the start flow, landing on main as a signed-in user.
        MainActivity main = (MainActivity) launch(startReturning(new Intent(app, DifferentStartActivity.class)).get(0)).get();
        pressTab(main, "Profile");
        View help = find(main.getWindow().getDecorView(), "Help");
        // An unread badge reading "1" appears next to the Help item, under the same parent view.
        assertTrue(until(() -> find((View) help.getParent(), "1") != null));
        tap(help);
        Activity reopened = next(main);
        // With an unread answer, Help opens the chat instead of the help centre.
        assertTrue(reopened instanceof ChatActivity);
        // The reopened chat shows the answer that came while it was closed.
        assertTrue(until(() -> shows(reopened, "We found your parcel")));
    }

    /** Blank text is not sent; losing the network shows in the title until it is back; a ban ends the chat. */
    @Test
    public void chatSendsNoBlankTextTellsOfALostConnectionAndClosesWhenBanned() throws Exception {
        AppHost.createBoundServices();
        Accounts.logInByPhone("9001112233");
        // Started from an order with a ready text, which fills the message field.
        ChatActivity chat = (ChatActivity) launch(ChatActivity.createIntent(app, "About order 12")).get(); // from an order
        assertEquals("About order 12", ((EditText) chat.findViewById(R.id.editTextMessage)).getText().toString());
        // Waits for the chat session before sending, so the blank send below is judged against a
        // live desk.
        assertTrue(until(() -> Desk.current(app) != null));
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("   ");
        // A send of only spaces reaches the desk as nothing.
        chat.findViewById(R.id.buttonSend).performClick();
        CartJobsTest.settle();
        assertTrue(Desk.current(app).visitorTexts().isEmpty());
        // With blank text in the field, the send button is hidden.
        assertFalse(chat.findViewById(R.id.buttonSend).isShown());

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be put back later.
        NetworkInfo online = network.getActiveNetworkInfo();
        // No active network plus the connectivity broadcast stands for a lost connection; settle
        // lets the receiver run.
        shadowOf(network).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        CartJobsTest.settle();
        Toolbar bar = chat.findViewById(R.id.toolbar);
        // While offline the toolbar title is the no-connection text.
        assertEquals(chat.getString(R.string.chat_no_connection), bar.getTitle().toString());
        shadowOf(network).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        CartJobsTest.settle();
        // Once the network is back, the title returns to the support title.
        assertEquals(chat.getString(R.string.profile_support), bar.getTitle().toString());

        // A ban from the desk ends the chat with a framework AlertDialog, not a support one, so
        // ShadowDialog is read here instead of dialog().
        Desk.current(app).ban();
        CartJobsTest.settle();
        android.app.AlertDialog closed = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(chat.getString(R.string.chat_unavaliable_messge), shadowOf(closed).getMessage().toString());
        // The negative button closes the chat screen.
        closed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CartJobsTest.settle();
        assertTrue(chat.isFinishing());
    }

    /** Chat files: the picked picture is sent and shown, a tap opens it full screen; a file of unknown type is refused. */
    @Test
    public void chatSendsAPickedPictureAndRefusesAFileOfUnknownType() throws Exception {
        AppHost.createBoundServices();
        Accounts.logInByPhone("9001112233");
        // Write access lets the chat attach files without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = (ChatActivity) launch(ChatActivity.createStartIntentFaq(app)).get();
        // Resets and registers the FileProvider before getUriForFile below, so it resolves this
        // test's directories.
        fileProvider();
        // A 40 by 30 PNG in the app's external pictures directory.
        File photo = picture(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "parcel.png"));

        chat.findViewById(R.id.imageViewChatFile).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // Attaching opens the system chooser for a result.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // A content URI from the app's FileProvider for the picture, as a picker app would return
        // it.
        Intent picked = new Intent().setData(FileProvider.getUriForFile(app, "store.panda.client.fileprovider", photo));
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // The sent picture appears in the message list as an image view once the upload is
        // handled.
        assertTrue(until(() -> {
            View image = chat.findViewById(R.id.imageViewAttach);
            return image != null && image.isShown();
        }));
        chat.findViewById(R.id.imageViewAttach).performClick();
        // The full-screen viewer's intent is read from the application's shadow.
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(FullscreenImageViewActivity.class.getName(), viewer.getComponent().getClassName());

        chat.findViewById(R.id.imageViewChatFile).performClick();
        pick = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(until(() -> shows(chat, chat.getString(R.string.chat_file_attach_error))));
        // The desk still holds one visitor entry, so the refused file added nothing.
        assertEquals(1, Desk.current(app).visitorTexts().size());
    }

    /** A help answer's picture opens in the viewer (pages, tap for full screen, fling down closes); its video plays once ready. */
    @Test
    public void helpMediaOpenInTheImageViewerAndTheVideoPlayer() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        // Help page id 2, opened by id, with its title given.
        Activity help = launch(HelpActivity.Companion.createIntentWithParams(app, new HelpPagesParams(2, "How to place an order", null))).get();
        assertTrue(until(() -> help.findViewById(R.id.imageViewConnectUsAnswerImage) != null));
        RecyclerView blocks = help.findViewById(R.id.recyclerView);
        // The list's second block is the answer picture; tapping it opens the image viewer.
        tap(blocks.getChildAt(1).findViewById(R.id.imageViewConnectUsAnswerImage));
        Intent image = shadowOf(help).getNextStartedActivity();
        // The viewer gets a single URL: the endpoint without "api/", the image path, and a width
        // parameter of 600.
        assertEquals(List.of(HostedApp.endpoint.replace("api/", "") + "img/3949AB.png?w=600"), image.getStringArrayListExtra("ru.cynetro.jin.EXTRA.photos"));

        List<String> photos = List.of(HostedApp.endpoint + "img/3949AB.png", HostedApp.endpoint + "img/E65100.png", HostedApp.endpoint + "img/1A237E.png");
        // Starts the viewer on index 1 of three photos. The title counts from 1, so it reads "2 /
        // 3".
        FullscreenImageViewActivity viewer = (FullscreenImageViewActivity) launch(FullscreenImageViewActivity.createStartIntent(help, photos, 1)).get();
        Toolbar bar = viewer.findViewById(R.id.toolbarFullScreen);
        assertEquals("2 / 3", bar.getTitle().toString());
        ((ViewPager) viewer.findViewById(R.id.viewPagerFullScreen)).setCurrentItem(2);
        assertEquals("3 / 3", bar.getTitle().toString());
        View photo = viewer.findViewById(R.id.imageViewDisplay);
        // A touch that does not move is a tap, which hides the toolbar; a second tap shows it
        // again.
        touch(photo, 100, 100, 100, 100);
        assertFalse(bar.isShown());
        touch(photo, 100, 100, 100, 100);
        assertTrue(bar.isShown());
        // A move from y 100 to y 1200, 1100 px down within 20 ms, is a fling down, which closes
        // the viewer.
        touch(photo, 100, 100, 100, 1200);
        assertTrue(viewer.isFinishing());

        // The third block is the answer's video; tapping it starts the player.
        tap(blocks.getChildAt(2));
        SimpleVideoPlayerActivity player = (SimpleVideoPlayerActivity) next(help);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        // The video URL is built the same way: the endpoint without "api/" plus the file path.
        assertEquals(HostedApp.endpoint.replace("api/", "") + "files/how-to-order.mp4", video.getVideoURIString());
        assertTrue(player.findViewById(R.id.progressBar).isShown());
        // The progress bar shows until the player reports it is prepared; then it hides and
        // playback starts.
        video.getOnPreparedListener().onPrepared(null); // the media player is ready
        assertFalse(player.findViewById(R.id.progressBar).isShown());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    /** A video the player cannot play closes the player with a message. */
    @Test
    public void aVideoThatCannotPlayClosesThePlayerWithAMessage() throws Exception {
        AppHost.createBoundServices();
        // No account is set here; the player needs none.
        SimpleVideoPlayerActivity player = (SimpleVideoPlayerActivity) launch(SimpleVideoPlayerActivity.createStartIntent(app, HostedApp.endpoint + "files/missing.mp4")).get();
        // An unknown media error raised through the view's error listener.
        shadowOf((VideoView) player.findViewById(R.id.videoView)).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(player.getString(R.string.video_player_error), ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }

    /** A finger on the view: down, move, up within 20 ms; a still touch is a tap (confirmed after the double-tap time). */
    private static void touch(View view, float x0, float y0, float x1, float y1) {
        // All three events share one down time t; the move is at t+10 and the up at t+20, and the
        // move sits halfway between start and end.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
        // settle lets delayed gesture work run, such as confirming a single tap once the
        // double-tap time has passed.
        CartJobsTest.settle();
    }

    /** The web page: the policy link gets its title; a failed load shows the error view, whose retry loads the page again. */
    @Test
    public void webPageTakesThePolicyTitleAndRetriesAFailedLoad() throws Exception {
        AppHost.createBoundServices();
        // The policy page URL: the endpoint with its path replaced by the privacy policy path.
        String url = Uri.parse(HostedApp.endpoint).buildUpon().path("page/privacy_policy_mobile").build().toString();
        // No title is passed, so the screen takes its title from the policy link.
        WebActivity web = (WebActivity) launch(WebActivity.createIntent(app, null, url)).get();
        assertEquals(web.getString(R.string.onboarding_privacy_policy), ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        WebView page = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // A host lookup error reported through the view's client hides the web view behind the
        // error view.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertFalse(page.isShown());
        // Retry shows the web view again and reloads the same URL.
        tap(web.findViewById(R.id.buttonRetry));
        assertTrue(page.isShown());
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // A finish reported for about:blank instead of the requested page leaves the web view
        // hidden.
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        assertFalse(page.isShown());
    }

    /** The photo picker returns the picked photos in tap order up to its limit; a camera shot comes back through the FileProvider. */
    @Test
    public void galleryReturnsPhotosInTapOrderAndACameraShotThroughTheFileProvider() throws Exception {
        AppHost.createBoundServices();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The list is static and outlives a test, so it is emptied before this test fills it.
        PhotoLibrary.photos.clear();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            // Files are added in order a, b, c, so c is the last added and the newest.
            PhotoLibrary.photos.add(picture(new File(app.getFilesDir(), name)));
        }
        // Registers the fake library under the "media" authority, so MediaStore image queries
        // reach it.
        Robolectric.buildContentProvider(PhotoLibrary.class).create("media");
        // A picker with a limit of 2 photos and the title "Photos".
        GalleryActivity gallery = (GalleryActivity) launch(GalleryActivity.createStartIntent(app, 2, "Photos")).get();
        RecyclerView grid = gallery.findViewById(R.id.recyclerViewGallery);
        Toolbar bar = gallery.findViewById(R.id.toolbar);
        // Child 0 is the camera tile. The rows come newest first, so children 1, 2 and 3 are c, b
        // and a.
        tap(grid.getChildAt(1).findViewById(R.id.imageView)); // the newest, c
        tap(grid.getChildAt(3).findViewById(R.id.imageView)); // a
        // Two picks reach the limit of 2, and the subtitle counts them.
        assertEquals("2 of 2 selected", bar.getSubtitle().toString());
        // A third pick is refused with the limit message and changes nothing.
        tap(grid.getChildAt(2).findViewById(R.id.imageView)); // b: over the limit
        assertTrue(shows(gallery, "You can select up to 2 photos"));
        tap(find(gallery.getWindow().getDecorView(), "Upload (2)"));
        assertTrue(gallery.isFinishing());
        // The result keeps tap order: c, which is photos.get(2), then a, which is photos.get(0).
        assertEquals(List.of(PhotoLibrary.photos.get(2).getPath(), PhotoLibrary.photos.get(0).getPath()),
                List.of(shadowOf(gallery).getResultIntent().getStringArrayExtra(GalleryActivity.SELECTED_IMAGES)));

        // A fake camera app that resolves ACTION_IMAGE_CAPTURE, so the camera tile has something
        // to start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Registers the FileProvider afresh before the capture URI is made.
        fileProvider();
        GalleryActivity again = (GalleryActivity) launch(GalleryActivity.createStartIntent(app, 2, "Photos")).get();
        // Tapping child 0, the camera tile, starts the capture intent for a result.
        tap(((RecyclerView) again.findViewById(R.id.recyclerViewGallery)).getChildAt(0).findViewById(R.id.imageView));
        ShadowActivity.IntentForResult shot = shadowOf(again).getNextStartedActivityForResult();
        // The camera is told to write to a content URI of the app's FileProvider.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("store.panda.client.fileprovider", output.getAuthority());
        // Writes a 64 by 48 PNG through the content resolver into that URI, as the camera app
        // would.
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(output)) { // the camera app saves its picture
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with no data: the picker reads the photo from the output URI it gave.
        shadowOf(again).receiveResult(shot.intent, Activity.RESULT_OK, null);
        String[] taken = shadowOf(again).getResultIntent().getStringArrayExtra(GalleryActivity.SELECTED_IMAGES);
        // A width of 64 shows the result is the camera's 64 by 48 picture, not one of the 40 by 30
        // library files.
        assertEquals(64, BitmapFactory.decodeFile(taken[0]).getWidth());
    }

    /** Without access to the photos the picker asks; refusing closes it with nothing picked. */
    @Test
    public void galleryWithoutAccessAsksAndCancelsOnRefusal() throws Exception {
        AppHost.createBoundServices();
        // No storage permission is granted, so the picker asks first.
        GalleryActivity gallery = (GalleryActivity) launch(GalleryActivity.createStartIntent(app, 2, "Photos")).get();
        android.support.v7.app.AlertDialog ask = dialog();
        assertEquals(gallery.getString(R.string.gallery_review_permission), message(ask));
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(gallery.isFinishing());
        // Refusing finishes the picker with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
    }

    /** The device's photo library (MediaStore images): the pictures given, newest (last added) first. */
    public static final class PhotoLibrary extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric builds can read it; each test that uses it
         * clears and refills it.
         */
        static final List<File> photos = new java.util.ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the id and file-path columns are served, whatever projection, selection or
            // order is asked for.
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            // Walks backwards so the newest comes first. Ids are i+1, so for a, b, c the rows are
            // c with id 3, b with id 2 and a with id 1.
            for (int i = photos.size() - 1; i >= 0; i--) {
                rows.addRow(new Object[]{String.valueOf(i + 1), photos.get(i).getPath()});
            }
            return rows;
        }
        /**
         * The remaining provider methods do nothing: no type, no insert, no rows changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * The manifest's FileProvider, as Android creates it in a new process. Its class keeps the roots it resolved (this
     * process' files dirs) in a static cache, which would hold an earlier test's directories.
     */
    static void fileProvider() throws ReflectiveOperationException {
        // Reads FileProvider's private static cache field "sCache" by reflection; the cache is
        // static and shared by all tests in one JVM.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // Creates the provider and registers it under its manifest authority for this test.
        Robolectric.setupContentProvider(FileProvider.class);
    }

    /** A PNG picture written to the file, as a camera or another app leaves one. */
    static File picture(File file) throws Exception {
        // Makes the directory first, since the pictures directory may not exist yet.
        file.getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            // A blank 40 by 30 ARGB bitmap saved as PNG at quality 100.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void query(HelpSearchActivity search, String text) {
        // Submits by default, which sends a search request at once.
        query(search, text, true);
    }

    /** Types the text into the search field, and sends it with the keyboard's search key when submit is set. */
    private static void query(HelpSearchActivity search, String text, boolean submit) {
        // The search view is the action view of the search item in the toolbar's menu.
        android.support.v7.widget.Toolbar bar = search.findViewById(R.id.toolbar);
        ((android.support.v7.widget.SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, submit);
    }
}
