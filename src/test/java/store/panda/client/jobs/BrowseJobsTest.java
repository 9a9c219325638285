/*
 * Robolectric tests of browsing as a guest: the home feed with its category tabs and blocks, error
 * states and their retry, the search tab's category tree, the brand catalogue with its search, and
 * each feed block's See all collection. Before each test, guest binds the hosted services and
 * signs in as a guest, so each test starts from the same session against the local server. The
 * static helpers at the end are also used by other job tests, which import startMain, server,
 * waitFor, texts and pageList. find and click walk only shown views and match them by exact text.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import store.panda.client.R;
import store.panda.client.data.model.Category;
import store.panda.client.presentation.screens.brands.BrandCatalogActivity;
import store.panda.client.presentation.screens.catalog.CatalogFragment;
import store.panda.client.presentation.screens.insertionproducts.InsertionProductsActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.products.screen.ProductsFragment;
import store.panda.client.presentation.screens.search.view.search.SearchActivity;
import store.panda.client.testing.Accounts;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;
import store.panda.client.testing.Screens;
import store.panda.server.PandaServer;

/** The home feed, browsing categories, the brand catalogue and collections. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w360dp-h640dp")
public class BrowseJobsTest {

    @Before
    public void guest() throws Exception {
        // This runs before every test, so each one starts with the hosted services bound and a
        // guest account.
        AppHost.createBoundServices();
        Accounts.guest();
    }

    @Test
    public void homeFeedShowsCategoryTabsTheFeedWithBlocksAndACategoryPage() throws Exception {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tabLayoutMainCategories);
        // The result of this wait is not asserted; a missing tab shows up as a mismatch in the
        // titles list below.
        waitFor(() -> tabs.getTabCount() == 4);
        List<String> titles = new ArrayList<>();
        for (int k = 0; k < tabs.getTabCount(); k++) titles.add(String.valueOf(tabs.getTabAt(k).getText()));
        assertEquals(List.of("For you", "Clothes", "Electronics", "Home"), titles);

        // the first tab is the personal feed: products with the blocks between them
        RecyclerView feed = pageList(main, "best");
        waitFor(() -> feed.getAdapter().getItemCount() > 20);
        // Scrolling to position 5 brings a feed block into view, since only shown texts are
        // searched.
        feed.scrollToPosition(5);
        assertTrue(waitFor(() -> texts(feed).contains("Product of the day")));
        // The home feed call carries the first tab's category id, best, and forMain=true.
        assertTrue(server().calls().contains("GET v2/products/adverts/?imageWidth=240&forMain=true&offset=0&limit=50&shuffle=0&categoryId=best"));

        // a category tab lists that category's products only
        tabs.getTabAt(2).select();
        // After the third tab, Electronics, is selected, its page is looked up by its category id.
        RecyclerView electronics = pageList(main, "electronics");
        assertTrue(waitFor(() -> texts(electronics).contains("Wireless earbuds")));
        assertFalse(texts(electronics).contains("Summer floral dress"));
    }

    /** A product tile with fast delivery shows the delivery icon the server sends for it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFastDeliveryTileShowsItsDeliveryIcon() throws Exception {
        // Native graphics mode gives decoded bitmaps real pixels, so the icon's colour can be read
        // below.
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tabLayoutMainCategories);
        waitFor(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(2).select();
        RecyclerView electronics = pageList(main, "electronics");
        assertTrue(waitFor(() -> tile(electronics, "Wireless earbuds") != null));
        ImageView icon = tile(electronics, "Wireless earbuds").findViewById(R.id.imageViewDelivery);
        // The icon passes only once it is a bitmap whose pixel at (1, 1) has exactly this colour
        // value; any other drawable, or an image not yet loaded, fails the check.
        assertTrue(waitFor(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF43A047));
    }

    @Test
    public void categoriesThatFailToLoadShowAnErrorAndRetryLoadsThem() throws Exception {
        // The first catalog request fails with status 500, so the main screen starts in its error
        // state.
        server().failNext("GET v3/catalog", 1, 500);
        MainActivity main = startMain();
        View retry = main.findViewById(R.id.buttonRetry);
        assertTrue(waitFor(retry::isShown));
        TabLayout tabs = main.findViewById(R.id.tabLayoutMainCategories);
        // With no categories loaded, the tabs stay hidden.
        assertFalse(tabs.isShown());

        // The retry sends the catalog request again, and the server now answers it, so the tabs
        // appear and the retry button is hidden.
        retry.performClick();
        assertTrue(waitFor(() -> tabs.isShown() && tabs.getTabCount() == 4));
        assertFalse(retry.isShown());
    }

    @Test
    public void productsThatFailToLoadOfferARetryThatLoadsThem() throws Exception {
        // Only the first adverts request fails, so the feed shows a Retry and the retry that
        // follows succeeds.
        server().failNext("GET v2/products/adverts", 1, 500);
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> find(root, "Retry") != null));
        // The failure must not start any other screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        click(root, "Retry");
        RecyclerView feed = pageList(main, "best");
        assertTrue(waitFor(() -> feed.getAdapter().getItemCount() > 20));
    }

    @Test
    public void searchTabBrowsesTheCategoryTreeDownToAProductList() throws Exception {
        MainActivity main = startMain();
        ((AHBottomNavigation) main.findViewById(R.id.bottomBar)).setCurrentItem(1);
        View root = main.getWindow().getDecorView();
        // The dashboard counts as loaded once a known shop name is shown.
        assertTrue(waitFor(() -> texts(root).contains("Urban Wear")));
        String dashboard = texts(root);
        assertTrue(dashboard, dashboard.contains("sneakers") && dashboard.contains("All brands") && dashboard.contains("Categories"));

        // For you lists the feed's products
        click(root, "For you");
        RecyclerView feed = CatalogJobsTest.child(main, CatalogFragment.class).getView().findViewById(R.id.recyclerViewProducts);
        assertTrue(waitFor(() -> CatalogJobsTest.titles(feed).size() > 3));
        // From the search tab, the feed call has no forMain parameter, unlike the home feed's
        // call.
        assertTrue(server().calls().contains("GET v2/products/adverts/?imageWidth=240&offset=0&limit=50&shuffle=0&categoryId=best"));
        // Going back returns to the dashboard before the next category is opened.
        main.onBackPressed();

        click(root, "Clothes");
        assertTrue(waitFor(() -> texts(root).contains("Dresses")));
        // Opening a top category loads its subcategories with forPoints=false.
        assertTrue(server().calls().contains("GET v3/catalog/?categoryId=clothes&forPoints=false"));

        click(root, "Dresses");
        assertTrue(waitFor(() -> texts(root).contains("Evening satin dress")));
        // Products of the subcategory come from a productsV3 call filtered by its id, and a
        // product from another subcategory must not be shown.
        assertTrue(server().calls().stream().anyMatch(c -> c.startsWith("GET v2/productsV3/") && c.contains("categoryId=dresses")));
        assertFalse(texts(root).contains("Basic cotton T-shirt"));
    }

    /** All brands opens the brand catalogue; its search hints brand names. */
    @Test
    public void allBrandsOpensTheBrandCatalogue() throws Exception {
        MainActivity main = startMain();
        ((AHBottomNavigation) main.findViewById(R.id.bottomBar)).setCurrentItem(1);
        View root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(root).contains("All brands")));
        click(root, "All brands");
        // Under Robolectric, the click only records the started intent, so the brand screen is
        // built from that intent by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandCatalogActivity.class.getName(), next.getComponent().getClassName());

        Activity brands = Robolectric.buildActivity(BrandCatalogActivity.class, next).setup().get();
        View screen = brands.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(screen).contains("Urban Wear")));

        // its search hints brands only
        shadowOf(brands).clickMenuItem(R.id.search);
        // The search menu item starts the search screen, which is also built from the recorded
        // intent.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(brands).getNextStartedActivity()).setup().get();
        android.support.v7.widget.Toolbar toolbar = search.findViewById(R.id.toolbar);
        ((android.support.v7.widget.SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("sp", false);
        View hints = search.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(hints).contains("sport point")));
        // The hint call has to carry type=brands with the typed query.
        assertTrue(server().calls().contains("GET v2/search/hints?query=sp&type=brands"));
        // Product names that also match "sp" must not be among the hints.
        assertFalse(texts(hints), texts(hints).contains("sports hoodie") || texts(hints).contains("portable speaker"));
    }

    /** Each See all of the feed opens its block's collection, which begins with the block's products in their order. */
    @Test
    public void everySeeAllOfTheFeedOpensItsBlocksCollection() throws Exception {
        MainActivity main = startMain();
        RecyclerView feed = pageList(main, "best");
        waitFor(() -> feed.getAdapter().getItemCount() > 20);
        List<String> opened = new ArrayList<>();
        // The loop visits every feed position in turn and skips rows without a shown See all.
        for (int k = 0; k < feed.getAdapter().getItemCount(); k++) {
            int position = k;
            feed.scrollToPosition(k);
            waitFor(() -> feed.findViewHolderForAdapterPosition(position) != null);
            View block = feed.findViewHolderForAdapterPosition(position).itemView;
            if (find(block, "See all") == null) {
                continue;
            }
            // The titles the block shows are read before the click, in child order.
            List<String> shown = blockProducts(block, false, new ArrayList<>());
            click(block, "See all");
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull("See all of " + texts(block) + " opens nothing", next);
            assertEquals(InsertionProductsActivity.class.getName(), next.getComponent().getClassName());
            Activity collection = Robolectric.buildActivity(InsertionProductsActivity.class, next).setup().get();
            RecyclerView list = collection.findViewById(R.id.recyclerView);
            // The collection may hold more products than the block, so only its first entries are
            // compared.
            assertTrue(waitFor(() -> CatalogJobsTest.titles(list).size() >= shown.size()));
            assertEquals(shown, CatalogJobsTest.titles(list).subList(0, shown.size()));
            // The toolbar title of each opened collection is recorded, so the final list checks
            // both which blocks have See all and their order.
            opened.add(String.valueOf(((android.support.v7.widget.Toolbar) collection.findViewById(R.id.toolbar)).getTitle()));
            collection.finish();
        }
        assertEquals(List.of("Product of the day", "For your points", "Fast delivery", "Best offers"), opened);
    }

    /** The titles of the products a feed block's list shows, in order. */
    private static List<String> blockProducts(View view, boolean inList, List<String> out) {
        // A title counts only below a RecyclerView and only when shown, so a textViewTitle outside
        // any list in the block is left out.
        if (inList && view.getId() == R.id.textViewTitle && view.isShown()) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        // Once a RecyclerView is passed, inList stays true for all deeper views; the depth-first
        // walk collects titles in child order.
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            blockProducts(((ViewGroup) view).getChildAt(k), inList || view instanceof RecyclerView, out);
        }
        return out;
    }

    // ---- helpers ----

    static void dump(View v) {
        // The walk prints each RecyclerView's resource name, adapter class, item count and shown
        // state, and each ViewFlipper's displayed child, for the whole tree depth first.
        if (v instanceof RecyclerView) {
            RecyclerView.Adapter a = ((RecyclerView) v).getAdapter();
            System.out.println("RV " + v.getResources().getResourceEntryName(v.getId()) + " " + (a == null ? null : a.getClass().getSimpleName() + " n=" + a.getItemCount()) + " shown=" + v.isShown());
        }
        if (v instanceof android.widget.ViewFlipper) System.out.println("FLIP " + v.getResources().getResourceEntryName(v.getId()) + " child=" + ((android.widget.ViewFlipper) v).getDisplayedChild());
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) dump(((ViewGroup) v).getChildAt(k));
    }

    /** The main screen by its own start intent, after the splash stored the guest session. */
    static MainActivity startMain() {
        // setup drives the main screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(MainActivity.class, MainActivity.createStartIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    static PandaServer server() {
        // The server is looked up from the hosted app's endpoint; calls, failNext and the other
        // server checks go through it.
        return PandaServer.at(HostedApp.endpoint);
    }

    /** Waits (answers arrive on the main looper, delayed posts run) until the condition holds; 10 s at most. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, while each pass advances Robolectric's main looper by
        // 50 ms. The 10 ms sleep gives threads outside the looper time to deliver answers.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        // One more check after the deadline catches a change that landed during the last sleep.
        return condition.getAsBoolean();
    }

    static String texts(View root) {
        // Visible texts are joined with newlines, so contains works across views and a regex needs
        // (?s) to span them.
        return String.join("\n", Screens.visibleTexts(root));
    }

    /** Clicks the shown view whose text is exactly the given one (or the nearest clickable parent of it). */
    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows \"" + text + "\"", view);
        // The text view itself often has no listener, so the loop climbs to the first ancestor
        // that has one. If no ancestor has one, the click falls on the topmost View parent.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View view, String text) {
        // A view that is not shown is skipped with its whole subtree, so a text inside a hidden
        // container is never found.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the whole text, so "See all" does not match "See all 12".
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        // Children are searched in order, and the first match found depth first is returned.
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = find(((ViewGroup) view).getChildAt(k), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown tile of a list that shows this text, or null. */
    static View tile(RecyclerView list, String text) {
        // Only children currently laid out are searched, so a tile scrolled off screen gives null.
        for (int k = 0; k < list.getChildCount(); k++) {
            if (find(list.getChildAt(k), text) != null) {
                return list.getChildAt(k);
            }
        }
        return null;
    }

    /** The product list of the main page's pager page for a category id. */
    static RecyclerView pageList(FragmentActivity activity, String categoryId) throws InterruptedException {
        // A lambda cannot assign a local variable, so this list carries the page's list out of
        // waitFor.
        List<RecyclerView> found = new ArrayList<>();
        waitFor(() -> {
            // Pages sit two levels down, as fragments in the child fragment managers of the
            // activity's fragments.
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    // A page matches when it is a ProductsFragment whose category argument has the
                    // wanted id and whose view already exists.
                    Category category = page instanceof ProductsFragment && page.getArguments() != null
                            ? page.getArguments().getParcelable("ru.cynetro.jin.EXTRA.category") : null;
                    if (category != null && categoryId.equals(category.getId()) && page.getView() != null) {
                        found.add(page.getView().findViewById(R.id.recyclerView));
                        return true;
                    }
                }
            }
            return false;
        });
        // An empty list means the wait ran out before the page appeared.
        assertFalse("no page for " + categoryId, found.isEmpty());
        return found.get(0);
    }
}
