/*
 * Robolectric tests that drive the product screen, the shop page, the reviews screen and the
 * favourites tab the way a buyer would, against the server object that server() returns. Static
 * helpers find a view by its shown text or content description, tap its nearest clickable ancestor
 * and then run the main looper and wait for server threads, so each next step sees the screen
 * after the tap took effect. Each test checks the result in two places: on screen through texts()
 * and shows(), and on the server through cart() or server().calls(). The helpers are static so
 * that other test classes can reuse them.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.BrowseJobsTest.click;
import static store.panda.client.jobs.BrowseJobsTest.find;
import static store.panda.client.jobs.BrowseJobsTest.pageList;
import static store.panda.client.jobs.BrowseJobsTest.server;
import static store.panda.client.jobs.BrowseJobsTest.startMain;
import static store.panda.client.jobs.BrowseJobsTest.texts;
import static store.panda.client.jobs.BrowseJobsTest.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import rx.observers.TestSubscriber;

import store.panda.client.R;
import store.panda.client.data.model.Cart;
import store.panda.client.data.model.CartProduct;
import store.panda.client.data.model.ProductParameter;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.presentation.screens.product.product.screen.ProductFragment;
import store.panda.client.presentation.screens.reviews.productshopreviews.ProductOrShopReviewsActivity;
import store.panda.client.presentation.screens.shop.ShopActivity;
import store.panda.client.presentation.util.DataSyncHelper;
import store.panda.client.testing.HostedApp;

/** Product details, the shop page, product and shop reviews, favourite products and shops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w360dp-h1600dp")
public class ProductJobsTest {

    /** The product screen as a product tile opens it (the product's own start intent). */
    static ProductActivity openProduct(String id) throws InterruptedException {
        // Builds the start intent the way a product tile does, with the product id and a RUB
        // currency; shown then waits for the screen to load.
        Intent start = ProductActivity.createStartIntent(RuntimeEnvironment.getApplication(),
                new ProductParams.Builder().productId(id).currency("RUB").build());
        // setup() takes the activity through create, start and resume, so its views exist before
        // shown starts looking for them.
        return shown(Robolectric.buildActivity(ProductActivity.class, start).setup().get(), id);
    }

    static <A extends Activity> A shown(A activity, String what) throws InterruptedException {
        // Passes on either "Add to cart" (product loaded) or "Retry" (load failed), so a test that
        // makes the first load fail still gets the activity back; what names the screen in the
        // failure message.
        assertTrue(what + " shown", waitFor(() -> find(activity.getWindow().getDecorView(), "Add to cart") != null
                || find(activity.getWindow().getDecorView(), "Retry") != null));
        return activity;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The shown view whose text or content description is exactly this (a colour chip shows no text), or null. */
    static View shows(View view, String text) {
        // A hidden view ends the search for its whole subtree, so text in a collapsed or gone row
        // never matches.
        if (!view.isShown()) {
            return null;
        }
        // String.valueOf turns a missing content description into "null", so a view with no
        // description can match only through its TextView text.
        if (text.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so when a text appears twice the first one in layout
            // order is returned.
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = shows(((ViewGroup) view).getChildAt(k), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger on the text: its nearest clickable ancestor takes the click unless it is disabled; then the screen settles. */
    static void tap(View root, String text) throws InterruptedException {
        // shows may give null here; the private tap then fails with a dump of every text on
        // screen.
        tap(shows(root, text), text, root);
    }

    /** A finger on a variant chip (not on the group's caption that repeats the chosen value). */
    static void chip(Activity activity, String value) throws InterruptedException {
        // The search stays inside the product list and stops only at views with a variant chip id,
        // so the caption that repeats the chosen value is never the one tapped.
        tap(chip(activity.findViewById(R.id.recyclerViewProduct), value), value, root(activity));
    }

    private static View chip(View view, String value) {
        // The chip must hold the value itself or in a child; shows also requires that it is
        // visible.
        if ((view.getId() == R.id.textViewVariant || view.getId() == R.id.imageViewVariant) && shows(view, value) != null) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a leaf view ends the loop before any
        // cast.
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            View found = chip(((ViewGroup) view).getChildAt(k), value);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(View view, String text, View root) throws InterruptedException {
        assertNotNull("no \"" + text + "\" on screen:\n" + texts(root), view);
        // Walks up from the matched view to the first clickable one. If no ancestor is clickable,
        // the loop stops at the topmost View parent.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // A disabled target gets no click but the screen still settles, so a test can tap a
        // disabled Add to cart and then check that no request went out.
        if (view.isEnabled()) {
            view.performClick();
        }
        settle();
    }

    /** Scrolls the product's list until a row shows the text. */
    static View reach(ProductActivity product, String text) throws InterruptedException {
        RecyclerView list = product.findViewById(R.id.recyclerViewProduct);
        // Scrolls one position at a time from the top until the text shows or the positions run
        // out. It returns the root either way, so a missing row makes the caller's lookup fail
        // with the full text dump.
        for (int k = 0; k < list.getAdapter().getItemCount() && shows(list, text) == null; k++) {
            list.scrollToPosition(k);
            // 50 ms of main-looper time lets the RecyclerView lay out the row it just scrolled to.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return root(product);
    }

    /** Lets the screen settle: answers from the server threads, layout, short animations. */
    static void settle() throws InterruptedException {
        // Eight rounds, each moving the main-looper clock 50 ms and then sleeping 25 ms of real
        // time so server threads can post their answers. That is 400 ms of looper time and at
        // least 200 ms of wall time in all.
        for (int k = 0; k < 8; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** The buyer's cart as the server keeps it: "product colour size, delivery" per item. */
    static List<String> cart(CartJobsTest.Shopper shopper) {
        List<String> items = new ArrayList<>();
        // Reads the cart synchronously from the server, so it shows what was stored, not what the
        // screen believes.
        for (Cart shop : shopper.api.getCart().toBlocking().first().getData().getCart().getShops()) {
            for (CartProduct item : shop.getCartItemList()) {
                StringBuilder line = new StringBuilder(item.getTitle());
                for (ProductParameter parameter : item.getParameters()) {
                    // Only the first value of each parameter is taken, in the server's parameter
                    // order; for example a dress with colour Blue and size M in that order reads
                    // "Summer floral dress Blue M, post".
                    line.append(' ').append(parameter.getValues().get(0).getTitle());
                }
                // The delivery info id goes after the comma, which is how the tests tell post from
                // courier.
                line.append(", ").append(item.getCurrentDeliveryInfoId());
                items.add(line.toString());
            }
        }
        return items;
    }

    /** A guest in the A/B split whose product screen shows featured reviews, fetched as the debug split screen fetches it. */
    static CartJobsTest.Shopper featuredReviewsGuest() throws InterruptedException {
        // The split setting must be in place before the shopper and its session exist, or the sync
        // below would fetch the other split.
        server().setting("split", 1);
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(false);
        DataSyncHelper split = shopper.provided("dataSyncHelperProvider");
        // Starts a forced sync with a throwaway subscriber. The wait holds until the helper
        // reports a sync time of 1, so the split is known before any product screen opens.
        split.subscribeToUpdates(new TestSubscriber<>(), true);
        assertTrue(waitFor(() -> split.getSyncTime() == 1));
        return shopper;
    }

    static boolean buyEnabled(ProductActivity product) {
        // The tests take the enabled state of buttonApply to mean whether the chosen variant can
        // be bought.
        return product.findViewById(R.id.buttonApply).isEnabled();
    }

    /** A tile of the catalog opens the product; a size and a colour are chosen and that variant goes to the cart. */
    @Test
    public void aProductFromTheCatalogGoesToTheCartInTheChosenVariant() throws Exception {
        // This guest's product screen shows featured reviews, which the screen check below relies
        // on ("Lovely fabric, fits perfectly.").
        CartJobsTest.Shopper shopper = featuredReviewsGuest();
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tabLayoutMainCategories);
        // Waits for all four category tabs; the second one holds the page that pageList finds as
        // "clothes".
        assertTrue(waitFor(() -> tabs.getTabCount() == 4));
        tabs.getTabAt(1).select();
        RecyclerView clothes = pageList(main, "clothes");
        assertTrue(waitFor(() -> find(clothes, "Summer floral dress") != null));
        click(clothes, "Summer floral dress");
        // Under Robolectric the tile's click only records the started intent; the test then builds
        // the product activity from that intent itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        ProductActivity product = shown(Robolectric.buildActivity(ProductActivity.class, next).setup().get(), "product");
        String screen = texts(root(product));
        // A single text dump covers the discounted and old prices, the discount chip, the delivery
        // line, the shop name and a featured review.
        assertTrue(screen, screen.contains("1 192 ₽ 1 490 ₽") && screen.contains("\"−20%\"") && screen.contains("Free delivery, 10–20 days")
                && screen.contains("Urban Wear") && screen.contains("Lovely fabric, fits perfectly."));

        // Size first, then colour; with the size chosen, picking Blue keeps both.
        chip(product, "M");
        chip(product, "Blue");
        tap(root(product), "Add to cart");

        // The button reading "Buy" instead of "Add to cart" shows that the add finished; the
        // counter is the cart badge.
        assertTrue(waitFor(() -> shows(root(product), "Buy") != null));
        assertEquals("1", ((TextView) product.findViewById(R.id.textViewCounter)).getText().toString());
        assertEquals(List.of("Summer floral dress Blue M, post"), cart(shopper));
    }

    /** A product offered for points shows its price in points, and its Buy for points button puts it into the cart for points. */
    @Test
    public void aProductForPointsGoesToTheCartForPoints() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(false);
        ProductActivity product = openProduct("113");
        // The sum view holds two lines, the item count and the price in points.
        assertEquals("1 item\n150 points", ((TextView) product.findViewById(R.id.textViewSum)).getText().toString());

        tap(root(product), "Buy for 150 points");
        // Polls for the cart, because tap settles only for a fixed time and does not wait for the
        // server.
        assertTrue(waitFor(() -> cart(shopper).equals(List.of("Braided USB-C cable Blue, post"))));
        // The server marks the stored item as bought for points, not only the screen.
        assertTrue(shopper.api.getCart().toBlocking().first().getData().getCart().getShops().get(0).getCartItemList().get(0).isProductForPoints());
    }

    /** The product screen's variant rule: a size the chosen colour lacks drops the colour, and nothing goes to the cart until one is chosen. */
    @Test
    public void aSizeMissingInTheChosenColourDropsTheColourAndTheCartWaitsForAChoice() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(false);
        ProductActivity product = openProduct("106");
        chip(product, "Black");
        assertTrue(buyEnabled(product));

        chip(product, "44"); // no black pair in 44
        // Picking a size that the chosen colour lacks clears the colour, so the buy button turns
        // disabled.
        assertFalse(buyEnabled(product));
        // The quoted "Black" in the dump was the chosen-colour text; it is gone now.
        assertFalse(texts(root(product)).contains("\"Black\""));
        tap(root(product), "Add to cart");
        // The tap on the disabled button sends nothing: no cart PATCH reaches the server.
        assertFalse(server().calls().stream().anyMatch(c -> c.startsWith("PATCH v2/cart")));

        chip(product, "Red");
        // A colour that has size 44 completes the variant again.
        assertTrue(buyEnabled(product));
        tap(root(product), "Add to cart");
        assertTrue(waitFor(() -> shows(root(product), "Buy") != null));
        assertEquals(List.of("Running sneakers Red 44, post"), cart(shopper));
    }

    /** The delivery chosen in the sheet goes with the item; share sends the product's link; a similar product opens. */
    @Test
    public void deliveryChoiceShareAndSimilarProducts() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(false);
        ProductActivity product = openProduct("104");
        tap(root(product), "Free delivery, 10–20 days");
        // The delivery line opens a sheet, which is the latest dialog at this point.
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.getWindow().getDecorView(), "Courier");
        // Picking a delivery closes the sheet and updates the delivery line on the product screen.
        assertFalse(sheet.isShowing());
        assertTrue(texts(root(product)).contains("Courier, 299 ₽, 3–5 days"));
        tap(root(product), "Add to cart");
        assertTrue(waitFor(() -> shows(root(product), "Buy") != null));
        assertEquals(List.of("Basic cotton T-shirt White S, courier"), cart(shopper));

        tap(root(product), "Share");
        // Share starts a chooser; the ACTION_SEND intent sits inside it as EXTRA_INTENT.
        Intent share = shadowOf(product).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The product link is the API endpoint with "api/" replaced by "product/104", after the
        // title and a newline.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Basic cotton T-shirt\n" + HostedApp.endpoint.replace("api/", "product/104")));

        // The similar products row lies further down the list, so reach scrolls to it first.
        tap(reach(product, "Sports hoodie"), "Sports hoodie");
        // the similar product opens on top, in the same screen
        assertTrue(waitFor(() -> {
            // Copied into a new list so that removeIf does not touch the manager's own list.
            List<Fragment> screens = new ArrayList<>(product.getSupportFragmentManager().getFragments());
            // Keeps only product pages that have a view; two means the similar product was stacked
            // on top of the first.
            screens.removeIf(f -> !(f instanceof ProductFragment) || f.getView() == null);
            // The second page must show the hoodie in its title view.
            return screens.size() == 2 && shows(screens.get(1).getView().findViewById(R.id.appCompatTextViewProductTitle), "Sports hoodie") != null;
        }));
    }

    /** A product that fails to load shows the error; Retry loads it. A refused add to cart is shown and the button comes back. */
    @Test
    public void serverErrorsOnTheProductScreenAreShown() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(false);
        // Fails one product load with 500, so shown returns on the Retry button.
        server().failNext("GET v3/products/{id}", 1, 500);
        ProductActivity product = openProduct("104");
        assertTrue(texts(root(product)).contains("Something went wrong"));
        tap(root(product), "Retry");
        assertTrue(waitFor(() -> shows(root(product), "Basic cotton T-shirt") != null));

        // The next cart PATCH fails with 500; the loaded product screen stays as it is.
        server().failNext("PATCH v2/cart", 1, 500);
        tap(root(product), "Add to cart");
        assertTrue(waitFor(() -> shows(root(product), "The service is temporarily unavailable") != null));
        // After the refusal the button offers "Add to cart" again and the server cart stays empty.
        assertTrue(shows(root(product), "Add to cart") != null);
        assertEquals(List.of(), cart(shopper));
    }

    /** A product screen turned on its side still holds one product page, so a single Back leaves it. */
    @Test
    public void aTurnedProductScreenIsLeftWithOneBack() throws Exception {
        // Creating the shopper opens a guest session for the screen; the object itself is not
        // needed.
        new CartJobsTest.Shopper(false);
        Intent start = ProductActivity.createStartIntent(RuntimeEnvironment.getApplication(),
                new ProductParams.Builder().productId("104").currency("RUB").build());
        // The controller is kept because recreate() is called on it later.
        ActivityController<ProductActivity> screen = Robolectric.buildActivity(ProductActivity.class, start).setup();
        shown(screen.get(), "product");
        // recreate() tears the activity down and builds a new one, as a rotation does;
        // screen.get() then returns the new instance.
        screen.recreate();
        ProductActivity turned = shown(screen.get(), "turned product");
        // A single Back must finish the activity, which fails if the recreated activity stacked a
        // second product page.
        turned.onBackPressed();
        settle();
        assertTrue(turned.isFinishing());
    }

    /** The shop row of a product opens the shop page with its goods; the shop is shared and its reviews open. */
    @Test
    public void theShopOfAProductShowsItsGoodsAndReviews() throws Exception {
        new CartJobsTest.Shopper(false);
        ProductActivity product = openProduct("106");
        // The shop row is below the fold of product 106, so reach scrolls to it.
        tap(reach(product, "Sport Point"), "Sport Point");
        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, next).setup().get();
        assertTrue(waitFor(() -> shows(root(shop), "Canvas slip-ons") != null));
        // The shop page loads by the shop id s4.
        assertTrue(server().calls().contains("GET v2/shop/s4"));

        tap(root(shop), "Share");
        Intent share = shadowOf(shop).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Shop links use "merchant/" plus the shop id in place of "api/".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sport Point\n" + HostedApp.endpoint.replace("api/", "merchant/s4")));

        // The review count on the shop page opens the reviews screen.
        tap(root(shop), "4 reviews");
        ProductOrShopReviewsActivity reviews = Robolectric.buildActivity(ProductOrShopReviewsActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        RecyclerView list = reviews.findViewById(R.id.recyclerViewReviews);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 4));
        // The first page is asked for with offset 0 and limit 50.
        assertTrue(server().calls().contains("GET v2/reviews/shop/s4?offset=0&limit=50"));
    }

    /** All reviews of a product come in pages; a star filter narrows them. */
    @Test
    public void allReviewsOfAProductComeInPagesAndFilterByStars() throws Exception {
        // Adds 60 reviews to product 101; the header counts 63 in all.
        server().addReviews("101", 60);
        featuredReviewsGuest();
        ProductActivity product = openProduct("101");
        // the featured reviews' star filter says what it counts
        assertNotNull(shows(reach(product, "All reviews (63)"), "5 stars"));
        tap(reach(product, "All reviews (63)"), "All reviews (63)");
        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals(ProductOrShopReviewsActivity.class.getName(), next.getComponent().getClassName());
        ProductOrShopReviewsActivity reviews = Robolectric.buildActivity(ProductOrShopReviewsActivity.class, next).setup().get();
        RecyclerView list = reviews.findViewById(R.id.recyclerViewReviews);
        // The first page holds 50 reviews; scrolling to its last row loads the remaining 13.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 50));
        list.scrollToPosition(49);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 63));

        tap(root(reviews), "Four-star reviews");
        // The four-star filter starts again from offset 0 and leaves a single review.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertTrue(texts(list).contains("Maria S."));
        assertTrue(server().calls().contains("GET v2/reviews/101?filter=fourStars&offset=0&limit=50"));
    }

    /** A star filter of the featured reviews swaps the reviews shown; the rows below them stay as the buyer left them. */
    @Test
    public void aFeaturedReviewsFilterSwapsTheReviewsAndKeepsTheRowsBelow() throws Exception {
        featuredReviewsGuest();
        ProductActivity product = openProduct("101");
        // The similar products row is a horizontal list of its own inside the product list.
        RecyclerView similar = reach(product, "Similar products").findViewById(R.id.similarProductsRecyclerView);
        similar.scrollToPosition(similar.getAdapter().getItemCount() - 1);
        settle();
        // The first visible position after scrolling to the end; it must be past 0 for the later
        // check to mean anything.
        int seen = ((LinearLayoutManager) similar.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(seen > 0);

        // Taps the "5 stars" filter in the featured reviews block.
        tap(reach(product, "Nice dress, a bit long for me."), "5 stars");
        String shown = texts(reach(product, "Lovely fabric, fits perfectly."));
        assertFalse(shown, shown.contains("Nice dress, a bit long for me."));
        similar = reach(product, "Similar products").findViewById(R.id.similarProductsRecyclerView);
        // The similar row shows the same first position, so swapping the reviews did not rebind or
        // reset it.
        assertEquals(seen, ((LinearLayoutManager) similar.getLayoutManager()).findFirstVisibleItemPosition());
    }

    static ProductOrShopReviewsActivity shopReviews(String shopId, String name) throws InterruptedException {
        // The last argument is passed as true for a shop's reviews, with the shop id and name.
        ProductOrShopReviewsActivity reviews = Robolectric.buildActivity(ProductOrShopReviewsActivity.class,
                ProductOrShopReviewsActivity.Companion.createStartIntent(RuntimeEnvironment.getApplication(), shopId, name, true)).setup().get();
        // Waits for the first Like button, which shows that the review rows loaded.
        assertTrue(waitFor(() -> shows(root(reviews), "Like") != null));
        return reviews;
    }

    /** A logged-in buyer likes a review and reports it once; a second report is refused on the spot. */
    @Test
    public void aBuyerLikesAndReportsAReviewOnce() throws Exception {
        // This shopper is logged in, so likes and reports are sent.
        new CartJobsTest.Shopper(true);
        ProductOrShopReviewsActivity reviews = shopReviews("s2", "Gadget Hub");
        tap(root(reviews), "Like");
        assertTrue(shows(root(reviews), "Remove like") != null);
        // The like count of the review goes up to 1 and the button offers to remove the like.
        assertEquals("1", ((TextView) reviews.findViewById(R.id.textViewLikesCount)).getText().toString());

        tap(root(reviews), "Report");
        // Picks the spam reason from the report choices.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), reviews.getString(R.string.report_review_spam));
        // Sending the report brings up an AlertDialog as confirmation.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        // The report goes to the review's id (r followed by digits) with the reason in the query.
        assertTrue(server().calls().stream().anyMatch(c -> c.matches("POST v2/reviews/r\\d+/report\\?reason=spam")));
        ShadowDialog.getLatestDialog().dismiss();

        tap(root(reviews), "Report");
        // A second report shows the already-reported message at once.
        assertTrue(waitFor(() -> shows(root(reviews), reviews.getString(R.string.reported_review_massage)) != null));
        // Exactly one report request reached the server across both attempts.
        assertEquals(1, server().calls().stream().filter(c -> c.contains("/report")).count());
    }

    /** A guest is asked to sign in instead of liking; signing in leads to the profile tab. */
    @Test
    public void aGuestIsAskedToSignInBeforeLiking() throws Exception {
        // A guest, so liking must ask for sign-in.
        new CartJobsTest.Shopper(false);
        ProductOrShopReviewsActivity reviews = shopReviews("s2", "Gadget Hub");
        tap(root(reviews), "Like");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(texts(ask.getWindow().getDecorView()), shows(ask.getWindow().getDecorView(), reviews.getString(R.string.unauthorized_like_dialog_subtitle)) != null);
        // No like request went out while the sign-in dialog is up.
        assertFalse(server().calls().stream().anyMatch(c -> c.endsWith("/like")));
        ((AlertDialog) ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The positive button starts the main screen, which this test takes as the profile tab.
        assertEquals(MainActivity.class.getName(), shadowOf(reviews).getNextStartedActivity().getComponent().getClassName());
    }

    /** The favourites tab, empty at first, refreshes when a product and a shop are wished elsewhere; removing one there takes it off. */
    @Test
    public void favouriteProductsAndShopsAreListedInTheFavouritesTab() throws Exception {
        new CartJobsTest.Shopper(false);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createStartIntent(RuntimeEnvironment.getApplication())).setup();
        MainActivity main = home.get();
        StartFlow.pressTab(main, "Favourites");
        // The empty-favourites view shows before anything is wished.
        assertTrue(waitFor(() -> main.findViewById(R.id.viewEmptyFavourite).isShown()));
        // The main screen is paused and stopped, so the tab must refresh when it returns.
        home.pause().stop();

        ProductActivity product = openProduct("106");
        tap(root(product), "Add to wishlist");
        // Once wished, the product's wish button carries the dislike description.
        assertNotNull(shows(root(product), product.getString(R.string.description_dislike_product)));
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class,
                ShopActivity.createStartIntent(RuntimeEnvironment.getApplication(), "s2")).setup().get();
        assertTrue(waitFor(() -> shows(root(shop), "Gadget Hub") != null));
        tap(root(shop), "Favourite shop");
        // Two favourite POSTs reach the server, one for the product and one for the shop.
        assertTrue(waitFor(() -> server().calls().stream().filter("POST v2/favourite/"::equals).count() == 2));
        assertNull("a wished shop's button still offers to add it", shows(root(shop), "Add to wishlist"));

        // Bringing the main screen back makes the favourites tab reload.
        home.restart().resume();
        assertTrue(texts(root(main)), waitFor(() -> shows(root(main), "Running sneakers") != null));
        tap(root(main), "Shops");
        assertTrue(waitFor(() -> shows(root(main), "Gadget Hub") != null));
        tap(root(main), "Products");
        // Taps the first "Remove from favourites", on the product row.
        tap(root(main), "Remove from favourites");
        assertTrue(waitFor(() -> shows(root(main), "Running sneakers") == null));
        // The removal went to the server as a DELETE.
        assertTrue(server().calls().contains("DELETE v2/favourite/"));
        assertTrue(shows(root(main), "Gadget Hub") != null);
        // With only shops left, the tabs that switch between products and shops are hidden.
        assertFalse("one kind left: no tabs", main.findViewById(R.id.tabLayout).isShown());
    }
}
