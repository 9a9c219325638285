/*
 * Runs three user journeys end to end in Robolectric, each depending on the app's real layouts on
 * a tall 400×2400 dp screen: scrolling the home feed to its end and tapping Like on a review as a
 * guest, switching the order history to its Finished tab, and sending a dispute with a photo in
 * each of three photo blocks. Shared helpers from the other job tests do the heavy lifting:
 * OrdersJobsTest.await advances frames until a condition holds, and Buyer logs in and places
 * orders through the app's own classes. Every test relies on setUp pausing the choreographer, so
 * frames only run when await advances them.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.DisputesReviewsJobsTest.detailsScreen;
import static store.panda.client.jobs.DisputesReviewsJobsTest.disputeForm;
import static store.panda.client.jobs.DisputesReviewsJobsTest.started;
import static store.panda.client.jobs.OrdersJobsTest.await;
import static store.panda.client.jobs.OrdersJobsTest.shown;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;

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
import store.panda.client.jobs.OrdersJobsTest.Buyer;
import store.panda.client.presentation.screens.discussions.create.CreateDiscussionActivity;
import store.panda.client.presentation.screens.discussions.show.ShowDiscussionActivity;
import store.panda.client.presentation.screens.gallery.GalleryActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryActivity;
import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType;
import store.panda.client.presentation.views.photo.PhotosBlock;
import store.panda.client.testing.Accounts;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;

/** Jobs that rest on the app's layouts: the home feed to its end (5), the order history's tabs (37), a dispute with photos (44). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w400dp-h2400dp")
public class LayoutsJobsTest {

    @Before
    public void setUp() {
        // While paused, layout and scrolling happen only in the frames await advances, so each
        // wait below also drives the views forward.
        ShadowChoreographer.setPaused(true);
        System.setProperty("panda.server.statusStepSeconds", "0");
    }

    @After
    public void tearDown() {
        // System properties are process-wide, so the value is cleared here to keep it out of later
        // tests in the same JVM.
        System.clearProperty("panda.server.statusStepSeconds");
    }

    /** The feed scrolls to its end; its review block shows the review with its like and report buttons, and asks a guest to sign in to like. */
    @Test
    public void homeFeedScrollsToItsEndThroughTheReviewBlock() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        MainActivity main = BrowseJobsTest.startMain();
        RecyclerView feed = BrowseJobsTest.pageList(main, "best");
        // The first page must hold more than 20 items within 5 s before paging starts.
        assertTrue(await(() -> feed.getAdapter().getItemCount() > 20, 5000));
        // Pages to the end: scrolling to the last item may load more. For example, 25 items →
        // scroll to 24 → 40 arrive → scroll to 39 → nothing new within 300 ms, so seen equals the
        // count and the loop ends.
        for (int seen = 0; seen < feed.getAdapter().getItemCount(); ) {
            seen = feed.getAdapter().getItemCount();
            feed.scrollToPosition(seen - 1);
            int before = seen;
            // The result is ignored on purpose; a timeout just means the feed has stopped growing.
            await(() -> feed.getAdapter().getItemCount() > before, 300);
        }
        // Finds the first position whose view type is 12. The loop has no bound, so it relies on
        // the fully loaded feed containing such an item.
        int review = 0;
        while (feed.getAdapter().getItemViewType(review) != 12) review++;
        feed.scrollToPosition(review);
        // A copy into an effectively final local, so the lambdas can read it.
        int block = review;
        // The holder stays null until a frame runs the layout pass that performs the scroll.
        assertTrue(await(() -> feed.findViewHolderForAdapterPosition(block) != null, 3000));
        String shown = shown(feed.findViewHolderForAdapterPosition(block).itemView);
        // The shown text is the failure message, so a failure prints what the row actually
        // displayed.
        assertTrue(shown, shown.contains("#imageButtonReport \"Report\"") && shown.contains("[Like]"));

        // a guest is asked to sign in instead of liking it, as on the product's reviews
        ProductJobsTest.tap(feed.findViewHolderForAdapterPosition(block).itemView, "Like");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing() && ProductJobsTest.shows(ask.getWindow().getDecorView(), main.getString(R.string.unauthorized_like_dialog_subtitle)) != null);
        // The dialog must replace the request: no server call ending in /like may have been made.
        assertFalse(BrowseJobsTest.server().calls().stream().anyMatch(c -> c.endsWith("/like")));
    }

    /** The history's Active / Finished strip is on screen, and a tap on Finished turns the page. */
    @Test
    public void orderHistoryShowsItsStatusTabs() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        // Logs in, orders product "104" paid, and takes the first order of that purchase;
        // history() then waits until that order is listed.
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        OrdersHistoryActivity history = OrdersJobsTest.history(buyer, order);
        TabLayout tabs = history.findViewById(R.id.tabLayoutOrderItems);
        Rect onScreen = new Rect();
        // getGlobalVisibleRect returns false when the strip is fully clipped, so both checks are
        // needed to prove it has real height.
        assertTrue("the tab strip has no room on screen", tabs.getGlobalVisibleRect(onScreen) && onScreen.height() > 0);
        assertEquals("Finished", String.valueOf(tabs.getTabAt(1).getText()));
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick(); // the strip's second tab
        // Both must hold: the pager has moved to page 1, and the CLOSED fragment exists.
        assertTrue(await(() -> ((ViewPager) history.findViewById(R.id.viewPagerOrderItems)).getCurrentItem() == 1
                && OrdersJobsTest.tab(history, OrderHistoryType.CLOSED) != null, 3000));
    }

    /** A damaged item: a photo in each of the three required blocks, uploaded; the dispute is sent with them. */
    @Test
    public void aDisputeWithPhotosIsSent() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        CreateDiscussionActivity form = disputeForm(detailsScreen(buyer, order), "Item is damaged");
        // Granted before any block's button is tapped.
        shadowOf(buyer.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = HelpChatJobsTest.picture(new File(buyer.app.getFilesDir(), "damage.png"));
        for (int block : new int[]{R.id.photoBlockProduct, R.id.photoBlockProductLabel, R.id.photoBlockPackageBarcode}) {
            form.findViewById(block).findViewById(R.id.buttonContent).performClick();
            // The gallery start may be posted rather than immediate, so the test waits for it.
            assertTrue(await(() -> shadowOf(form).peekNextStartedActivityForResult() != null, 3000));
            ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
            assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
            assertNotNull("the gallery has the block's title", gallery.intent.getStringExtra("title"));
            // The CODE extra carries the block's id, so the form can tell which of the three
            // blocks the selected photo belongs to.
            shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent()
                    .putExtra(GalleryActivity.SELECTED_IMAGES, new String[]{photo.getPath()}).putExtra(GalleryActivity.CODE, block));
        }
        // getNextStartedActivity removes each start it returns, so draining the queue here leaves
        // started(form) to see only the start caused by Send.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the gallery starts are answered: the next start is the send's
        }
        PhotosBlock label = form.findViewById(R.id.photoBlockProductLabel);
        // Only the label block is awaited; a single uploaded name there is the readiness signal
        // before sending.
        assertTrue("the label photo is not uploaded", await(() -> label.getPhotoNames().size() == 1, 5000));
        ((EditText) form.findViewById(R.id.editTextRefundMail)).setText("ivan@example.com");
        form.findViewById(R.id.buttonSend).performClick();
        Intent next = started(form);
        assertEquals(ShowDiscussionActivity.class.getName(), next.getComponent().getClassName());
        // One photo per block, so the dispute saved on the server must hold exactly 3 images.
        assertEquals(3, OrdersJobsTest.details(buyer, order).getDiscussion().getImages().size());
    }
}
