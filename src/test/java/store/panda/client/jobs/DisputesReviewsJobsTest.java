/*
 * Drives the buyer's dispute and review screens under Robolectric, with a logged-in Buyer from
 * OrdersJobsTest placing orders and setting state through its API and the tests then checking both
 * the screens and what the server stores. Helpers chain from the order details: detailsScreen
 * waits for the loaded order, then disputeForm or reviewScreen presses the button and launches the
 * screen it starts; myReviewsScreen and reviewMenu do the same for the buyer's review list.
 * started waits for and then takes the next started intent, so each call consumes one. The order
 * status step property is set to 0 before each test and cleared after it, and one test raises it
 * for a while.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.OrdersJobsTest.await;
import static store.panda.client.jobs.OrdersJobsTest.latestAlert;
import static store.panda.client.jobs.OrdersJobsTest.launch;
import static store.panda.client.jobs.OrdersJobsTest.row;
import static store.panda.client.jobs.OrdersJobsTest.sheet;
import static store.panda.client.jobs.OrdersJobsTest.shown;
import static store.panda.client.jobs.OrdersJobsTest.withText;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import store.panda.client.R;
import store.panda.client.data.model.Dispute;
import store.panda.client.data.model.Review;
import store.panda.client.data.model.ReviewWrapper;
import store.panda.client.data.remote.request.ReviewRequest;
import store.panda.client.data.remote.request.ReviewSubmitRequest;
import store.panda.client.jobs.OrdersJobsTest.Buyer;
import store.panda.client.presentation.screens.chat.ChatActivity;
import store.panda.client.presentation.screens.discussions.container.DiscussionsHistoryActivity;
import store.panda.client.presentation.screens.discussions.create.CreateDiscussionActivity;
import store.panda.client.presentation.screens.discussions.show.ShowDiscussionActivity;
import store.panda.client.presentation.screens.gallery.GalleryActivity;
import store.panda.client.presentation.screens.orders.details.screen.OrderDetailsActivity;
import store.panda.client.presentation.screens.reviews.createreview.CreateReviewActivity;
import store.panda.client.presentation.screens.reviews.myreviews.MyReviewsActivity;
import store.panda.client.presentation.views.photo.PhotosBlock;
import store.panda.client.testing.HostedApp;

/** Open a dispute, the disputes and their chat, write or edit a review, my reviews. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w400dp-h2400dp")
public class DisputesReviewsJobsTest {

    @Before
    public void setUp() {
        // Robolectric's choreographer is paused, so frame callbacks run when the looper clock
        // advances, not at once; the await helper is what lets queued work go on.
        ShadowChoreographer.setPaused(true);
        // 0 here; aReviewWithoutStarsIsRefused raises it to 3600 to keep an order paid but not yet
        // shipped, and its tearDown clearing keeps it from reaching other test classes.
        System.setProperty("panda.server.statusStepSeconds", "0");
    }

    @After
    public void tearDown() {
        System.clearProperty("panda.server.statusStepSeconds");
    }

    /** The order's details screen, once the order card with its action buttons is shown. */
    static OrderDetailsActivity detailsScreen(Buyer buyer, long order) throws InterruptedException {
        OrderDetailsActivity details = launch(OrderDetailsActivity.class, OrderDetailsActivity.createStartIntent(buyer.app, String.valueOf(order)));
        // The button alone can be there before the order has loaded; waiting also for the text
        // "Tverskaya" makes sure the card shows this order's data, within 5 seconds.
        assertTrue(await(() -> details.findViewById(R.id.buttonCreateDiscussion) != null
                && shown(details.getWindow().getDecorView()).contains("Tverskaya"), 5000));
        return details;
    }

    /** The activity the screen started last, once it started one. */
    static Intent started(Activity screen) throws InterruptedException {
        // Unlike CheckoutJobsTest.started this does not look for a given screen: it takes whatever
        // intent comes next off the queue.
        assertTrue(await(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Details -> "Open a dispute" -> the reason sheet (slide to confirm) -> the dispute form for that reason. */
    static CreateDiscussionActivity disputeForm(OrderDetailsActivity details, String reason) throws InterruptedException {
        TextView open = details.findViewById(R.id.buttonCreateDiscussion);
        assertEquals("Open a dispute", open.getText().toString());
        open.performClick();
        // The reason sheet loads its reasons after it appears, so the wait is for the given
        // reason's text, not only for the sheet.
        assertTrue(await(() -> sheet() != null && withText(sheet(), reason) != null, 3000));
        ((RadioButton) withText(sheet(), reason)).setChecked(true);
        // Checking the radio button directly and clicking the slide view stands for sliding to
        // confirm; the sheet then starts the form for the checked reason.
        sheet().findViewById(R.id.slideView).performClick();
        Intent next = started(details);
        assertEquals(CreateDiscussionActivity.class.getName(), next.getComponent().getClassName());
        return launch(CreateDiscussionActivity.class, next);
    }

    /** A parcel that did not arrive: the reason sheet, the form (comment, email), sent; the dispute opens. */
    @Test
    public void openADisputeFromTheOrderDetails() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        CreateDiscussionActivity form = disputeForm(detailsScreen(buyer, order), "Parcel not received");
        // The sheet vibrated on the confirm: a device lets only an app that declares VIBRATE do so.
        assertEquals(PackageManager.PERMISSION_GRANTED,
                buyer.app.getPackageManager().checkPermission(Manifest.permission.VIBRATE, buyer.app.getPackageName()));
        // A parcel that was not received needs no photos, so the photo block stays hidden.
        assertFalse(form.findViewById(R.id.containerPhoto).isShown());
        ((EditText) form.findViewById(R.id.editTextRefundInfo)).setText("The tracking has not moved for a month");
        ((EditText) form.findViewById(R.id.editTextRefundMail)).setText("ivan@example.com");
        form.findViewById(R.id.buttonSend).performClick();
        Intent next = started(form);
        assertEquals(ShowDiscussionActivity.class.getName(), next.getComponent().getClassName());

        // Reads the order back from the server, which must now hold a created dispute with the
        // reason code for "Parcel not received" and the typed comment.
        Dispute dispute = OrdersJobsTest.details(buyer, order).getDiscussion();
        assertNotNull(dispute.getCreatedAt());
        assertEquals("notDelivered", dispute.getReason());
        assertEquals("The tracking has not moved for a month", dispute.getComment());
        ShowDiscussionActivity show = launch(ShowDiscussionActivity.class, next);
        assertTrue(await(() -> shown(show.getWindow().getDecorView()).contains("The tracking has not moved for a month"), 5000));
    }

    /** The dispute form's rules in their order: an email (missing, then malformed), then the photos a damaged item needs. */
    @Test
    public void disputeFormChecksEmailThenRequiredPhotos() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        CreateDiscussionActivity form = disputeForm(detailsScreen(buyer, order), "Item is damaged");
        // Unlike a missing parcel, a damaged item shows the photo block.
        assertTrue(form.findViewById(R.id.containerPhoto).isShown());
        EditText email = form.findViewById(R.id.editTextRefundMail);
        // Each pair is the email typed and the error expected, first an empty field and then one
        // lacking a domain, so the email rules are checked in that order before any photo rule.
        for (String[] step : new String[][]{{"", "Enter your email"}, {"ivan@", "Enter a valid email"}}) {
            email.setText(step[0]);
            form.findViewById(R.id.buttonSend).performClick();
            // A condition already true with no wait gives queued work one pass before the field's
            // error is read.
            await(() -> true, 0);
            // String.valueOf turns a missing error into "null", so the assertion fails with a
            // readable message rather than throwing.
            assertEquals(step[1], String.valueOf(email.getError()));
        }
        email.setText("ivan@example.com");
        form.findViewById(R.id.buttonSend).performClick();
        // With a valid email, the missing photos are listed in an alert instead of the form being
        // sent.
        assertTrue(await(() -> latestAlert() != null, 3000));
        assertTrue(shown(latestAlert().getWindow().getDecorView())
                .contains("Photos of the item\nPhoto of the label\nPhoto of the package barcode"));
        // The server holds no created dispute, so nothing was sent.
        assertNull(OrdersJobsTest.details(buyer, order).getDiscussion().getCreatedAt());
    }

    /** Opens a dispute on the order through the API the form uses. */
    static void openDispute(Buyer buyer, long order) {
        // The comment and email given here are what disputesListOpensTheDisputeAndItsChat later
        // finds on the dispute's screen.
        buyer.api.createOrderDiscussion(String.valueOf(order), new ReviewRequest("The colour is wrong", "wrongItem", "ivan@example.com",
                null, null, null, null, null)).toBlocking().first();
    }

    /** From the order details: once a dispute is open the button says so and opens the dispute, not the reason sheet. */
    @Test
    public void anOpenDisputeOpensFromTheOrderDetails() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        openDispute(buyer, order);
        OrderDetailsActivity details = detailsScreen(buyer, order);
        TextView button = details.findViewById(R.id.buttonCreateDiscussion);
        assertEquals("Dispute is open", button.getText().toString());
        button.performClick();
        // The button opens the existing dispute directly, and no reason sheet is shown.
        assertEquals(ShowDiscussionActivity.class.getName(), started(details).getComponent().getClassName());
        assertNull(sheet());
    }

    /** The disputes list opens a dispute, whose details load; its support item opens the disputes chat; an empty tab says so. */
    @Test
    public void disputesListOpensTheDisputeAndItsChat() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        openDispute(buyer, order);
        DiscussionsHistoryActivity history = launch(DiscussionsHistoryActivity.class, DiscussionsHistoryActivity.createStartIntent(buyer.app));
        // Waits for both tabs to load: the open one lists the dispute by its product, and the
        // completed one is empty.
        assertTrue(await(() -> withText(history.getWindow().getDecorView(), "Basic cotton T-shirt") != null
                && withText(history.getWindow().getDecorView(), "No completed disputes") != null, 5000));
        // the Completed tab, empty, heads its empty view with its title and explains below
        assertEquals(R.id.textViewEmptyTitle, withText(history.getWindow().getDecorView(), "No completed disputes").getId());
        assertEquals(R.id.textViewEmptyMessage, withText(history.getWindow().getDecorView(), "Closed disputes will appear here.").getId());
        row(withText(history.getWindow().getDecorView(), "Basic cotton T-shirt")).performClick();
        Intent next = started(history);
        assertEquals(ShowDiscussionActivity.class.getName(), next.getComponent().getClassName());

        ShowDiscussionActivity show = launch(ShowDiscussionActivity.class, next);
        assertTrue(await(() -> shown(show.getWindow().getDecorView()).contains("The colour is wrong"), 5000));
        assertTrue(shown(show.getWindow().getDecorView()).contains("ivan@example.com"));
        Menu menu = ((Toolbar) show.findViewById(R.id.toolbar)).getMenu();
        // The toolbar item is made visible after the dispute loads, so the test waits for it
        // before pressing it.
        assertTrue(await(() -> menu.findItem(R.id.action_connect_us).isVisible(), 3000));
        menu.performIdentifierAction(R.id.action_connect_us, 0);
        Intent chat = started(show);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the order's id as its discussion, under this extra key spelled
        // as it stands.
        assertEquals(String.valueOf(order), chat.getStringExtra("store.panda.clent.EXTRA.discussion"));
    }

    /** A delivered order of product 111 (the seed's) with the buyer logged in. */
    static long deliveredOrder(Buyer buyer) throws Exception {
        // Marking the order delivered through the API is what makes a review possible on its
        // details screen.
        long order = buyer.orderIds(buyer.order(true, "111")).get(0);
        buyer.api.markOrderDelivered(String.valueOf(order)).toBlocking().first();
        return order;
    }

    /** The buyer's published reviews as the app loads them. */
    static List<Review> myReviews(Buyer buyer) {
        List<Review> l = new ArrayList<>();
        // An empty map asks for the list with no parameters; wrappers with no published review are
        // skipped, so the result holds only published reviews.
        for (ReviewWrapper item : buyer.api.getMyReviewsV2(new HashMap<>()).toBlocking().first().getData().getReviews()) {
            if (item.getPublishedReview() != null) {
                l.add(item.getPublishedReview());
            }
        }
        return l;
    }

    /** Details of a delivered order -> "Leave a review" -> the review screen. */
    static CreateReviewActivity reviewScreen(OrderDetailsActivity details) throws InterruptedException {
        TextView leave = details.findViewById(R.id.buttonCreateReview);
        assertEquals("Leave a review", leave.getText().toString());
        leave.performClick();
        Intent next = started(details);
        assertEquals(CreateReviewActivity.class.getName(), next.getComponent().getClassName());
        return launch(CreateReviewActivity.class, next);
    }

    /** A delivered order's details offer a review: stars, text and a photo, published (the photo as uploaded); thanks; the details then show it. */
    @Test
    public void writeAReviewFromTheOrderDetails() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        OrderDetailsActivity details = detailsScreen(buyer, deliveredOrder(buyer));
        CreateReviewActivity write = reviewScreen(details);
        ((RatingBar) write.findViewById(R.id.ratingBarCreateReview)).setRating(4);
        ((EditText) write.findViewById(R.id.editTextCreateReviewComment)).setText("Soft fabric, true to size");
        // Granted before the photo button is pressed, so the review screen goes to the gallery
        // instead of asking for permission.
        shadowOf(buyer.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = HelpChatJobsTest.picture(new File(buyer.app.getFilesDir(), "shirt.png"));
        PhotosBlock photos = write.findViewById(R.id.photoBlockReview);
        photos.findViewById(R.id.imageButtonReviewAddPhoto).performClick();
        assertTrue(await(() -> shadowOf(write).peekNextStartedActivityForResult() != null, 3000));
        // The gallery's answer is simulated by returning RESULT_OK with the chosen file's path in
        // the extra the review screen reads.
        ShadowActivity.IntentForResult gallery = shadowOf(write).getNextStartedActivityForResult();
        shadowOf(write).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra(GalleryActivity.SELECTED_IMAGES, new String[]{photo.getPath()}));
        // Adding the photo is asynchronous; sending before it shows up would publish the review
        // without it.
        assertTrue(await(() -> photos.getPhotoNames().size() == 1, 5000));
        write.findViewById(R.id.buttonCreateReviewSend).performClick();
        assertTrue(await(() -> sheet() != null && withText(sheet(), "Thank you for the review!") != null, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        Review review = myReviews(buyer).get(0);
        assertEquals("Soft fabric, true to size", review.getReview());
        assertEquals(4, review.getRating());
        // Downloads the published photo and compares it byte for byte with the file, so the photo
        // must be stored as uploaded.
        try (InputStream in = new URL(review.getPhotos().get(0)).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }

        // Passes the review screen's result back to the details as Android would on return, which
        // makes the details reload and show the review.
        shadowOf(details).receiveResult(write.getIntent(), Activity.RESULT_OK, shadowOf(write).getResultIntent());
        assertTrue(await(() -> "Your review".contentEquals(((TextView) details.findViewById(R.id.buttonCreateReview)).getText()), 5000));
    }

    /** A review refused: a paid order not yet shipped tells from when a review can be left; without stars the server refuses the review; its reason is shown, the screen stays, nothing is saved. */
    @Test
    public void aReviewWithoutStarsIsRefused() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        // Set after login so only the order placed below keeps its paid status, which lets the
        // details show a button that cannot yet be used.
        System.setProperty("panda.server.statusStepSeconds", "3600");
        View leave = detailsScreen(buyer, buyer.orderIds(buyer.order(true, "111")).get(0)).findViewById(R.id.buttonCreateReview);
        assertTrue(leave.isShown());
        leave.performClick();
        assertTrue(await(() -> latestAlert() != null && shown(latestAlert().getWindow().getDecorView()).contains("You can leave a review from "), 3000));
        // Back to 0 so the next order can be marked delivered and reviewed.
        System.setProperty("panda.server.statusStepSeconds", "0");
        CreateReviewActivity write = reviewScreen(detailsScreen(buyer, deliveredOrder(buyer)));
        ((EditText) write.findViewById(R.id.editTextCreateReviewComment)).setText("Soft fabric");
        // No rating was set, so the server refuses the review and the screen shows the reason.
        write.findViewById(R.id.buttonCreateReviewSend).performClick();
        assertTrue(await(() -> shown(write.getWindow().getDecorView()).contains("The rating must be from 1 to 5"), 5000));
        assertFalse(write.isFinishing());
        // The server holds no review for the buyer: nothing was published.
        assertTrue(myReviews(buyer).isEmpty());
    }

    /** My reviews of a buyer with one published review ("Fine", 3 stars), once the list shows it. */
    static MyReviewsActivity myReviewsScreen(Buyer buyer) throws Exception {
        long order = deliveredOrder(buyer);
        // Created through the API with only the overall rating, comment, order and product set;
        // the delivery and description ratings are left out.
        buyer.api.createReview("111", new ReviewSubmitRequest.ReviewSubmitRequestBuilder().setRating(3).setComment("Fine")
                .setOrderId(String.valueOf(order)).setProductId("111").build()).toBlocking().first();
        MyReviewsActivity mine = launch(MyReviewsActivity.class, MyReviewsActivity.createStartIntent(buyer.app));
        assertTrue(await(() -> withText(mine.getWindow().getDecorView(), "Fine") != null, 5000));
        return mine;
    }

    /** The review's menu in my reviews, then one of its items. */
    static void reviewMenu(MyReviewsActivity mine, int item) throws InterruptedException {
        mine.findViewById(R.id.imageViewPiker).performClick();
        // The menu sheet can appear before its items, so the wait is for the chosen item.
        assertTrue(await(() -> sheet() != null && sheet().findViewById(item) != null, 3000));
        sheet().findViewById(item).performClick();
    }

    /** My reviews lists the review; its menu opens it for editing (the delivery and description stars it was sent without stay empty); the saved text replaces it in the list. */
    @Test
    public void myReviewsEditAReview() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        MyReviewsActivity mine = myReviewsScreen(buyer);
        reviewMenu(mine, R.id.viewEdit);
        Intent next = started(mine);
        CreateReviewActivity edit = launch(CreateReviewActivity.class, next);
        assertEquals("Save review", ((TextView) edit.findViewById(R.id.buttonCreateReviewSend)).getText().toString());
        assertEquals("Fine", ((EditText) edit.findViewById(R.id.editTextCreateReviewComment)).getText().toString());
        // Ratings the review was sent without show as 0, and the third argument 0 makes the float
        // comparison exact.
        assertEquals(0, ((RatingBar) edit.findViewById(R.id.ratingBarDelivery)).getRating(), 0);
        assertEquals(0, ((RatingBar) edit.findViewById(R.id.ratingBarDescription)).getRating(), 0);
        ((EditText) edit.findViewById(R.id.editTextCreateReviewComment)).setText("Fine, but it shrank");
        edit.findViewById(R.id.buttonCreateReviewSend).performClick();
        assertTrue(await(() -> shadowOf(edit).getResultCode() == Activity.RESULT_OK, 5000));
        assertEquals("Fine, but it shrank", myReviews(buyer).get(0).getReview());
        // Saving the new text keeps the 3 stars the review had.
        assertEquals(3, myReviews(buyer).get(0).getRating());
        // Passing the editor's result back makes the list reload and show the new text.
        shadowOf(mine).receiveResult(next, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertTrue(await(() -> withText(mine.getWindow().getDecorView(), "Fine, but it shrank") != null, 3000));
    }

    /** Deleting one of my reviews: asked first; a failed delete says so and keeps the review; a confirmed one removes it. */
    @Test
    public void myReviewsDeleteAfterAQuestion() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        MyReviewsActivity mine = myReviewsScreen(buyer);
        // Makes the first delete request fail, so the loop's first pass sees the error and the
        // second one succeeds.
        OrdersJobsTest.server().failNext("DELETE v2/reviews/my", 1, 500);
        // Each pass expects an error message, or none for null; a null ends the pass after the
        // confirm, leaving the delete to succeed.
        for (String expected : new String[]{"The review could not be deleted", null}) {
            reviewMenu(mine, R.id.viewRemove);
            assertTrue(await(() -> latestAlert() != null && shown(latestAlert().getWindow().getDecorView()).contains("Delete this review?"), 3000));
            latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            if (expected != null) {
                assertTrue(await(() -> latestAlert() != null && shown(latestAlert().getWindow().getDecorView()).contains(expected), 5000));
                // A failed delete leaves the review on the server.
                assertEquals(1, myReviews(buyer).size());
                latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        assertTrue(await(() -> myReviews(buyer).isEmpty() && withText(mine.getWindow().getDecorView(), "Fine") == null, 5000));
    }

    /** Deleting one of my reviews: while the review is being deleted a progress dialog says so; it closes once the review is gone. */
    @Test
    public void myReviewsDeleteShowsItsProgress() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        MyReviewsActivity mine = myReviewsScreen(buyer);
        reviewMenu(mine, R.id.viewRemove);
        assertTrue(await(() -> latestAlert() != null && shown(latestAlert().getWindow().getDecorView()).contains("Delete this review?"), 3000));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> myReviews(buyer).isEmpty() && withText(mine.getWindow().getDecorView(), "Fine") == null, 5000));
        // getShownDialogs keeps every dialog shown in the test, so the progress dialog is found
        // after it has closed, and its message is checked then.
        Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().orElse(null);
        assertNotNull(progress);
        assertEquals("Deleting the review…", shadowOf((ProgressDialog) progress).getMessage().toString());
        assertFalse(progress.isShowing());
    }
}
