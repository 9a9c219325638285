/*
 * Robolectric tests that drive real app screens against the local test server and check results
 * for product variants, the best-shops carousel, filters, delivery confirmation, bonus points, the
 * personal-data archive, a licence link and favourites. Each test sets up a session with helpers
 * of the sibling job tests, starts activities through Robolectric, and pumps the main looper with
 * waitFor, await, settle or until. It then asserts on the texts shown or on the calls the server
 * recorded. setUp and tearDown share one JVM-wide system property, set to zero before each test
 * and cleared after it.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.BrowseJobsTest.server;
import static store.panda.client.jobs.BrowseJobsTest.texts;
import static store.panda.client.jobs.BrowseJobsTest.waitFor;
import static store.panda.client.jobs.OrdersJobsTest.await;
import static store.panda.client.jobs.OrdersJobsTest.list;
import static store.panda.client.jobs.OrdersJobsTest.sheet;
import static store.panda.client.jobs.OrdersJobsTest.shown;
import static store.panda.client.jobs.OrdersJobsTest.tab;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import store.panda.client.R;
import store.panda.client.presentation.screens.aboutapp.AboutAppActivity;
import store.panda.client.presentation.screens.bonuses.bonusInfo.screen.BonusInfoActivity;
import store.panda.client.presentation.screens.catalog.CatalogFragment;
import store.panda.client.presentation.screens.filters.FiltersBottomSheetFragment;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryActivity;
import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.presentation.screens.shop.ShopActivity;
import store.panda.client.presentation.screens.start.DifferentStartActivity;
import store.panda.client.presentation.screens.web.WebActivity;
import store.panda.client.testing.Accounts;
import store.panda.client.testing.HostedApp;

/** Faults of the app's own code that gave a wrong result in links, filters, product details, favourites, about app, order details, delivery confirmation and bonus points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w360dp-h1600dp")
public class AppFaultsJobsTest {

    @Before
    public void setUp() {
        // The property is JVM-wide, so it is in place before any screen in the test body talks to
        // the server.
        System.setProperty("panda.server.statusStepSeconds", "0");
    }

    @After
    public void tearDown() {
        // Clearing it stops the zero from reaching other tests that run later in the same JVM.
        System.clearProperty("panda.server.statusStepSeconds");
    }

    /** The variant rows on screen, "group: chips" (a colour chip as img:colour). */
    private static String variantRows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        // Only children that are currently laid out are read, so rows scrolled off screen are
        // absent, and callers scroll to the top before reading.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows that hold a flowLayout count as variant groups; every other child of the
            // product list is passed over by the null check.
            ViewGroup flow = list.getChildAt(i).findViewById(R.id.flowLayout);
            if (flow != null) {
                // Each row starts with its group title and a colon, for example "Colour:".
                rows.append(((TextView) list.getChildAt(i).findViewById(R.id.textViewGroupTitle)).getText()).append(':');
                for (int k = 0; k < flow.getChildCount(); k++) {
                    // A chip with a textViewVariant is a text chip such as "S". A chip without one
                    // is read through its imageViewVariant's content description, giving for
                    // example "img:White".
                    TextView text = flow.getChildAt(k).findViewById(R.id.textViewVariant);
                    rows.append(' ').append(text != null ? text.getText()
                            : "img:" + flow.getChildAt(k).findViewById(R.id.imageViewVariant).getContentDescription());
                }
                // Each group ends with a newline, so the two groups give "Colour: img:White
                // img:Black img:Grey\nSize: S M L XL\n", the exact string the variant test
                // expects.
                rows.append('\n');
            }
        }
        return rows.toString();
    }

    /** The variant rows, scrolled off while the delivery changes and the list rebinds them, come back with their own chips. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void variantRowsKeepTheirChipsAfterTheListRebindsThem() throws Exception {
        new CartJobsTest.Shopper(false);
        ProductActivity product = ProductJobsTest.openProduct("104");
        RecyclerView list = product.findViewById(R.id.recyclerViewProduct);
        // Expected rows in variantRows' format: a colour group of three image chips and a size
        // group of four text chips.
        String rows = "Colour: img:White img:Black img:Grey\nSize: S M L XL\n";
        assertEquals(rows, variantRows(list));
        View delivery = ProductJobsTest.shows(ProductJobsTest.reach(product, "Free delivery, 10–20 days"), "Free delivery, 10–20 days");
        // The loop climbs from the text view to the list's direct child, because
        // getChildAdapterPosition needs a direct child of the list.
        while (delivery.getParent() != list) {
            delivery = (View) delivery.getParent();
        }
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(list.getChildAdapterPosition(delivery), 0);
        // Scrolling the delivery row to the top with offset 0 pushes the variant rows above it off
        // screen before the delivery is changed.
        ProductJobsTest.settle();
        ProductJobsTest.tap(delivery, "Free delivery, 10–20 days");
        // Choosing Courier in the delivery dialog changes the delivery while the variant rows are
        // detached, so they are bound again when they return.
        ProductJobsTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Courier");
        // Scrolling back to position 0 brings the variant rows on screen, and settle lets layout
        // finish before they are read.
        list.scrollToPosition(0);
        ProductJobsTest.settle();
        // The same string as before the change means each rebound row still shows its own group's
        // chips.
        assertEquals(rows, variantRows(list));
    }

    /** The best-shops carousel names the shop in the centre once the scroll pauses, not while the list still moves. */
    @Test
    public void theBestShopsCarouselNamesTheCentredShopOnlyWhenTheScrollPauses() throws Exception {
        new CartJobsTest.Shopper(false);
        RecyclerView feed = BrowseJobsTest.pageList(BrowseJobsTest.startMain(), "best");
        // The feed has to hold more than 20 items before the search for the carousel block starts.
        assertTrue(waitFor(() -> feed.getAdapter().getItemCount() > 20));
        View block = null;
        // The loop visits feed positions one at a time until a row that holds a nested
        // recyclerViewItems list is found; that row is taken as the carousel block.
        for (int k = 0; block == null && k < feed.getAdapter().getItemCount(); k++) {
            int position = k;
            feed.scrollToPosition(k);
            // A position has no view holder until layout has run, so each scroll waits for it.
            assertTrue(waitFor(() -> feed.findViewHolderForAdapterPosition(position) != null));
            View row = feed.findViewHolderForAdapterPosition(position).itemView;
            block = row.findViewById(R.id.recyclerViewItems) != null ? row : null;
        }
        TextView name = block.findViewById(R.id.textViewTitle);
        RecyclerView shops = block.findViewById(R.id.recyclerViewItems);
        // Before any scroll, the title names the first shop.
        assertTrue(waitFor(() -> "Urban Wear".contentEquals(name.getText())));
        View next = shops.getChildAt(1);
        // The step splits the distance that would bring the second shop's centre to the carousel's
        // centre into 32 scrolls. The cast applies before the integer division, so a centre 300 px
        // right of the middle gives a step of 9 px.
        int step = (int) (next.getX() + next.getWidth() / 2f - shops.getWidth() / 2f) / 32;
        for (int k = 0; k < 32; k++) {
            shops.scrollBy(step, 0);
            // Only 100 ms of looper time passes between steps, and the assertion requires the
            // title to stay the same through all 32 steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals("Urban Wear", name.getText().toString());
        }
        // A 600 ms idle with no scrolling lets the pause elapse, after which the title has to name
        // the shop now in the centre.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Gadget Hub", name.getText().toString());
    }

    /** Filters applied with the price slider untouched open the catalog, also where the top price has kopecks (Home: 2 116,50). */
    @Test
    public void filtersApplyWithTheSliderUntouchedWhenTheTopPriceHasAFraction() throws Exception {
        new CartJobsTest.Shopper(false);
        MainActivity main = BrowseJobsTest.startMain();
        TabLayout tabs = main.findViewById(R.id.tabLayoutMainCategories);
        // Four category tabs are expected; index 3 selects the fourth, Home, whose top price has a
        // fraction.
        assertTrue(waitFor(() -> tabs.getTabCount() == 4));
        tabs.getTabAt(3).select();
        RecyclerView home = BrowseJobsTest.pageList(main, "home");
        assertTrue(waitFor(() -> home.getAdapter().getItemCount() > 0));
        View filters = main.findViewById(R.id.floatingButtonMainScreen);
        // The filters button is clicked only once it is both enabled and fully opaque.
        assertTrue(waitFor(() -> filters.isEnabled() && filters.getAlpha() == 1f));
        filters.performClick();
        FiltersBottomSheetFragment sheet = (FiltersBottomSheetFragment) CatalogJobsTest.child(main, FiltersBottomSheetFragment.class);
        // The sheet shows the top price 2 116,50 as whole roubles, "to 2 117 ₽".
        assertTrue(waitFor(() -> texts(sheet.getView()).contains("to 2 117 ₽")));
        // Apply is pressed with the slider at its default. The two checks below require the sheet
        // to close and the catalog to be shown.
        sheet.getView().findViewById(R.id.buttonApply).performClick();
        assertTrue(waitFor(() -> !sheet.isAdded()));
        assertTrue(CatalogJobsTest.child(main, CatalogFragment.class).getView().isShown());
    }

    /** After a failed confirmation the next delivery sheet stays and confirms; the refreshed history shows the protection block once. */
    @Test
    public void aSecondConfirmationOfTheDeliveryWorksAndTheRefreshedListShowsOneProtectionBlock() throws Exception {
        ShadowChoreographer.setPaused(true);
        OrdersJobsTest.Buyer buyer = new OrdersJobsTest.Buyer().login("+79001234567");
        // Two orders are placed so the history holds more than one; the first id of the first
        // order is the one this test confirms.
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        buyer.order(true, "111");
        OrdersHistoryActivity activity = OrdersJobsTest.history(buyer, order);
        // The server answers only the next PATCH on the delivered endpoint with status 500, so the
        // first of the two attempts below fails and the second can succeed.
        server().failNext("PATCH v2/orders/{orderId}/delivered", 1, 500);
        // Both attempts follow the same path: tap the row's confirm button, wait up to 2 s for the
        // sheet asking about receipt, confirm, and wait up to 5 s for the sheet to close.
        for (int attempt = 0; attempt < 2; attempt++) {
            OrdersJobsTest.rowAfter(list(tab(activity, OrderHistoryType.ACTIVE)), order).findViewById(R.id.buttonConfirm).performClick();
            assertTrue(await(() -> sheet() != null && shown(sheet()).contains("Did you receive the order?"), 2000));
            sheet().findViewById(R.id.buttonConfirm).performClick();
            assertTrue(await(() -> sheet() == null, 5000));
        }
        assertTrue(await(() -> "delivered".equals(OrdersJobsTest.details(buyer, order).getStatus().getStatusCode()), 5000));
        // The quoted order id must leave the active tab once the list has refreshed.
        assertTrue(await(() -> !shown(list(tab(activity, OrderHistoryType.ACTIVE))).contains("\"" + order + "\""), 5000));
        // Waiting for at least one block first, then asserting exactly one, tells a refresh that
        // has not happened yet apart from a block that was added twice.
        assertTrue(await(() -> protectionBlocks(activity) > 0, 5000));
        assertEquals(1, protectionBlocks(activity));
    }

    private static int protectionBlocks(OrdersHistoryActivity activity) {
        // Splitting with limit -1 keeps trailing empty parts, so n headings always give n + 1
        // parts. For example, text that ends in one heading splits into 2 parts and counts 1.
        return shown(list(tab(activity, OrderHistoryType.ACTIVE))).split("How buyer protection works", -1).length - 1;
    }

    /** Joining the group (Facebook) is rewarded as a join, with the points the sheet promises. */
    @Test
    public void joiningTheGroupIsRewardedAsAJoin() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true);
        // setup takes the bonus info screen, started from its own start intent, through to the
        // resumed state.
        BonusInfoActivity points = Robolectric.buildActivity(BonusInfoActivity.class, BonusInfoActivity.createStartIntent(shopper.app)).setup().get();
        assertTrue(CartJobsTest.until(() -> CartJobsTest.find(points.getWindow().getDecorView(), "Join our group") != null));
        CartJobsTest.tap(CartJobsTest.find(points.getWindow().getDecorView(), "Join our group"));
        points.getSupportFragmentManager().findFragmentByTag("SocialActionBottomSheetFragment").getView()
                .findViewById(R.id.buttonFacebookEnter).performClick();
        // The button starts an activity for a result, and the test answers it with RESULT_CANCELED
        // and no data. The reward dialog is still expected after that.
        shadowOf(points).receiveResult(shadowOf(points).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(CartJobsTest.until(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("30 points were added, thank you!")));
        // The reward must come with the group-invite call recorded on the server.
        assertTrue(server().calls().contains("POST v2/user/socialGroupInvite"));
    }

    /** A ready personal-data archive tells how long it stays available: days, then the hours left over. */
    @Test
    public void aReadyArchiveTellsTheDaysAndTheHoursLeftOver() throws Exception {
        new CartJobsTest.Shopper(true);
        Intent start = AboutAppActivity.createStartIntent(RuntimeEnvironment.getApplication());
        AboutAppActivity about = AccountProfileJobsTest.open(AboutAppActivity.class, start);
        AccountProfileJobsTest.waitFor(about, "Download my personal data");
        // Clicking the list entry opens the archive request sheet, whose slide view is then
        // clicked.
        StartFlow.click(about.findViewById(R.id.recyclerView), "Download my personal data");
        ((DialogFragment) about.getSupportFragmentManager().findFragmentByTag("ArchiveRequestBottomSheetFragment"))
                .getDialog().findViewById(R.id.slideView).performClick();
        // The slide has to send the personal-data request to the server.
        assertTrue(waitFor(() -> server().calls().contains("POST v2/user/requestPersonalData")));
        // A second about screen opened with the same intent shows the archive's state after the
        // request.
        AboutAppActivity again = AccountProfileJobsTest.open(AboutAppActivity.class, start);
        // The pattern accepts both "7 days 0 hours" and "6 days 23 hours", so the check holds
        // whether a full seven days remain or the time has just dropped below that. The (?s) flag
        // lets .* span the newlines of the joined texts.
        assertTrue(waitFor(() -> texts(again.getWindow().getDecorView()).matches("(?s).*Ready, available for (7 days 0|6 days 23) hours.*")));
    }

    /** A link to the licence opens the web screen on the licence page, with its title. */
    @Test
    public void aLicenceLinkOpensTheLicencePage() throws Exception {
        List<Intent> stack = StartFlow.startReturning(new Intent(Intent.ACTION_VIEW, Uri.parse("pandao://page/licence_mobile"),
                RuntimeEnvironment.getApplication(), DifferentStartActivity.class));
        // The last of the returned intents is taken as the screen the link finally opens.
        Intent page = stack.get(stack.size() - 1);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("License agreement", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        // The web view must have loaded a URL that ends with the link's path.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/page/licence_mobile"));
    }

    /** The Favourites tab opened after two products and a shop were wished elsewhere loads once and lists them. */
    @Test
    public void theFavouritesTabOpenedAfterWishingElsewhereListsTheWishes() throws Exception {
        new CartJobsTest.Shopper(false);
        // The main screen is built, paused and stopped, so it stays in the background while wishes
        // are made on other screens.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createStartIntent(RuntimeEnvironment.getApplication())).setup().pause().stop();
        // Two products are wished from their own product screens.
        for (String id : new String[]{"106", "104"}) {
            ProductJobsTest.tap(ProductJobsTest.root(ProductJobsTest.openProduct(id)), "Add to wishlist");
        }
        Activity shop = Robolectric.buildActivity(ShopActivity.class, ShopActivity.createStartIntent(RuntimeEnvironment.getApplication(), "s2")).setup().get();
        assertTrue(waitFor(() -> ProductJobsTest.shows(ProductJobsTest.root(shop), "Gadget Hub") != null));
        ProductJobsTest.tap(ProductJobsTest.root(shop), "Favourite shop");
        // Exactly three POSTs on the favourite endpoint, two products and one shop, must reach the
        // server before the main screen returns.
        assertTrue(waitFor(() -> server().calls().stream().filter("POST v2/favourite/"::equals).count() == 3));
        // Restarting and resuming brings the main screen back, and its Favourites tab must then
        // list the wishes made while it was stopped.
        home.restart().resume();
        StartFlow.pressTab(home.get(), "Favourites");
        assertTrue(waitFor(() -> texts(home.get().getWindow().getDecorView()).contains("Running sneakers")));
    }
}
