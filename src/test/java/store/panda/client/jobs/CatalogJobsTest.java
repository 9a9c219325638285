/*
 * These Robolectric tests drive the catalog, the filters sheet and the search screens as a guest
 * against the test server. They check both what the screens render and the exact request each
 * action sent. Actions go through the real views: tab selection, clicks, touch events synthesized
 * on the price bar, search-field queries and list scrolling, with waitFor polling for the
 * asynchronous answers. The server's record of calls, strings of the form "METHOD path?query", is
 * read back with last and split with query, so parameters are compared as maps regardless of their
 * order. child finds fragments anywhere in the nested fragment managers, and one test inflates the
 * filters layout on its own to check a row holder.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.BrowseJobsTest.click;
import static store.panda.client.jobs.BrowseJobsTest.pageList;
import static store.panda.client.jobs.BrowseJobsTest.server;
import static store.panda.client.jobs.BrowseJobsTest.startMain;
import static store.panda.client.jobs.BrowseJobsTest.texts;
import static store.panda.client.jobs.BrowseJobsTest.waitFor;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import store.panda.client.R;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.Insertion;
import store.panda.client.data.model.ProductSummary;
import store.panda.client.presentation.screens.catalog.CatalogFragment;
import store.panda.client.presentation.screens.filters.FiltersBottomSheetFragment;
import store.panda.client.presentation.screens.filters.holder.CategoryViewHolder;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.products.adapter.ProductsAdapter;
import store.panda.client.presentation.screens.search.view.SearchCatalogFragment;
import store.panda.client.presentation.screens.search.view.SearchFragment;
import store.panda.client.presentation.screens.search.view.dashboard.DashBoardFragment;
import store.panda.client.presentation.screens.search.view.search.SearchActivity;
import store.panda.client.testing.Accounts;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;

/** The product list with filters and sort, product search, and paging of the lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w360dp-h640dp")
public class CatalogJobsTest {

    /**
     * Runs before each test: the services are created first, then a guest session is set up.
     */
    @Before
    public void guest() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
    }

    /** The main screen's clothes tab, once its products show and the filters button is enabled; that button. */
    private static View clothesFilters(MainActivity main) throws Exception {
        TabLayout tabs = main.findViewById(R.id.tabLayoutMainCategories);
        // The result of this wait is not asserted; with fewer tabs, getTabAt(1) or the page lookup
        // fails instead.
        waitFor(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(1).select();
        RecyclerView clothes = pageList(main, "clothes");
        assertTrue(waitFor(() -> clothes.getAdapter().getItemCount() > 0));
        View filters = main.findViewById(R.id.floatingButtonMainScreen);
        // The button counts as ready only once it is enabled and fully opaque.
        assertTrue(waitFor(() -> filters.isEnabled() && filters.getAlpha() == 1f));
        return filters;
    }

    @Test
    public void filtersOfACategoryOpenItsCatalogSortedAndFilteredAsChosen() throws Exception {
        MainActivity main = startMain();
        View filters = clothesFilters(main);
        filters.performClick();

        FiltersBottomSheetFragment sheet = (FiltersBottomSheetFragment) child(main, FiltersBottomSheetFragment.class);
        View form = sheet.getView();
        assertTrue(waitFor(() -> form.findViewById(R.id.radioButtonPriceAsc).isShown()));
        // Opening the sheet first requests the filters for the clothes category alone.
        assertEquals(Map.of("shuffle", "0", "categoryId", "clothes"), query(last("GET v2/filtersV2/")));
        // The price bar spans the clothes' prices, from 441 to 3 990 ₽.
        assertTrue(texts(form).contains("from 441 ₽ to 3 990 ₽"));
        form.findViewById(R.id.radioButtonPriceAsc).performClick();
        form.findViewById(R.id.switchFastDelivery).performClick();
        View price = form.findViewById(R.id.rangeSeekbarFiltersPrice);
        // The lower thumb goes from 441 to 1 000 and the upper thumb from 3 990 to 3 000.
        drag(price, 441, 3990, 441, 1000);
        drag(price, 441, 3990, 3990, 3000);
        assertTrue(texts(form).contains("from 1 000 ₽ to 3 000 ₽"));
        // Waits for the apply button to take its final text; the outcome is not asserted.
        waitFor(() -> "Show products".contentEquals(((android.widget.TextView) form.findViewById(R.id.buttonApply)).getText()));
        form.findViewById(R.id.buttonApply).performClick();

        CatalogFragment catalog = (CatalogFragment) child(main, CatalogFragment.class);
        RecyclerView list = catalog.getView().findViewById(R.id.recyclerViewProducts);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 0));
        String shown = last("GET v2/productsV3/");
        // The map comparison ignores parameter order. The prices go out as JSON objects carrying a
        // currency, and the sort value is compared as sent.
        assertEquals(Map.of("imageWidth", "240", "offset", "0", "limit", "50", "shuffle", "0", "categoryId", "clothes", "sort", "price_acs",
                "fastDelivery", "true", "priceFrom", "{\"currency\":\"RUB\",\"price\":1000}", "priceTo", "{\"currency\":\"RUB\",\"price\":3000}"), query(shown));
        // the clothes with fast delivery from 1 000 to 3 000 ₽, cheapest first (prices after discount)
        assertEquals(List.of("Summer floral dress", "Sports hoodie"), titles(list));
        String tags = texts(catalog.getView());
        assertTrue(tags, tags.contains("Price: low to high") && tags.contains("Fast delivery"));
        // "Clear filters" is the button that clears them all, not a tag's own delete button
        assertEquals(catalog.getView().findViewById(R.id.viewClearTags), ProductJobsTest.shows(catalog.getView(), "Clear filters"));

        // opened again, the bar spans the fast-delivery clothes' prices, not only those chosen (441 to 3 443 ₽), with its
        // thumbs at the prices chosen; applied as it is, it asks for the same list
        catalog.getView().findViewById(R.id.floatingButtonFiltersScreen).performClick();
        // The reopened sheet is looked up afresh, since child returns whichever
        // FiltersBottomSheetFragment it now finds.
        View again = child(main, FiltersBottomSheetFragment.class).getView();
        assertTrue(waitFor(() -> again.findViewById(R.id.radioButtonPriceAsc).isShown()));
        assertTrue(texts(again).contains("from 1 000 ₽ to 3 000 ₽"));
        View bar = again.findViewById(R.id.rangeSeekbarFiltersPrice);
        // On the new 441 to 3 443 ₽ scale, the lower thumb goes down to 441 and then back to 1
        // 000, so the applied filters match the first ones.
        drag(bar, 441, 3443, 1000, 441);
        assertTrue(texts(again).contains("from 441 ₽ to 3 000 ₽"));
        drag(bar, 441, 3443, 441, 1000);
        again.findViewById(R.id.buttonApply).performClick();
        // The identical request string now appears twice in the server's record.
        assertTrue(waitFor(() -> server().calls().stream().filter(shown::equals).count() == 2));
        assertTrue(waitFor(() -> titles(list).equals(List.of("Summer floral dress", "Sports hoodie"))));
    }

    @Test
    public void filtersThatFailToLoadStopTheProgressAndShowTheError() throws Exception {
        MainActivity main = startMain();
        View filters = clothesFilters(main);
        // Only the next filters request, exactly one, is answered with a 500.
        server().failNext("GET v2/filtersV2", 1, 500);
        filters.performClick();

        FiltersBottomSheetFragment sheet = (FiltersBottomSheetFragment) child(main, FiltersBottomSheetFragment.class);
        // The sheet shows in its own dialog window, so the error text is searched in that window's
        // decor view.
        View screen = sheet.getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(screen).contains("The service is temporarily unavailable")));
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.progressBarFilters).getVisibility());
    }

    @Test
    public void searchResultsArePagedUntilTheTotalIsReached() throws Exception {
        // The 60 added dresses plus the 3 seed products that match "dress" give the 63 titles
        // reached below.
        server().addProducts("dresses", 60);
        SearchActivity search = openSearch();
        submit(search, "dress");
        RecyclerView list = searchResults(search);
        assertTrue(waitFor(() -> titles(list).size() == 50));
        assertEquals(Map.of("imageWidth", "240", "offset", "0", "limit", "50", "shuffle", "0", "searchQuery", "dress"), query(last("GET v2/productsV3/")));

        // scrolling past half of the page asks for the next one from the offset the answer gave
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 50 titles from the first page plus 13 from the second make 63.
        assertTrue(waitFor(() -> titles(list).size() == 63));
        Map<String, String> next = query(last("GET v2/productsV3/"));
        assertEquals("50", next.get("offset"));
        assertEquals("50", next.get("limit"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // With a condition that never holds, this wait is a plain pause, long enough for any extra
        // page request to arrive.
        waitFor(() -> false);
        // Three calls in all: the count request, the first page and the second page; scrolling
        // past the end asked for nothing more.
        assertEquals(3, server().calls().stream().filter(c -> c.startsWith("GET v2/productsV3/") && c.contains("searchQuery=dress")).count());

        // applied from the filters, the list loads again from its first page, and scrolling loads the next one again
        View filters = child(search, SearchCatalogFragment.class).getView().findViewById(R.id.floatingButtonFiltersScreen);
        assertTrue(waitFor(filters::isShown));
        filters.performClick();
        View form = child(search, FiltersBottomSheetFragment.class).getView();
        assertTrue(waitFor(() -> form.findViewById(R.id.radioButtonPriceAsc).isShown()));
        form.findViewById(R.id.radioButtonPriceAsc).performClick();
        waitFor(() -> "Show products".contentEquals(((android.widget.TextView) form.findViewById(R.id.buttonApply)).getText()));
        form.findViewById(R.id.buttonApply).performClick();
        // The exact string, including the order of its parameters, as the server recorded the
        // reloaded first page.
        assertTrue(waitFor(() -> server().calls().contains("GET v2/productsV3/?imageWidth=240&offset=0&searchQuery=dress&limit=50&sort=price_acs&shuffle=0")));
        assertTrue(waitFor(() -> titles(list).size() == 50));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> titles(list).size() == 63));
        assertEquals("50", query(last("GET v2/productsV3/")).get("offset"));
        assertEquals("price_acs", query(last("GET v2/productsV3/")).get("sort"));
    }

    @Test
    public void searchShowsTheDashboardHintsAndTheResultsOfAHint() throws Exception {
        SearchActivity search = openSearch();
        View screen = search.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(screen).contains("Popular searches")));
        assertTrue(texts(screen).contains("headphones"));

        android.support.v7.widget.Toolbar toolbar = search.findViewById(R.id.toolbar);
        ((android.support.v7.widget.SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("sneak", false);
        assertTrue(waitFor(() -> texts(screen).contains("running sneakers")));
        assertTrue(server().calls().contains("GET v2/search/hints?query=sneak"));
        assertFalse(texts(screen).contains("headphones"));

        // Tapping the hint searches with the hint's text as the query.
        click(screen, "running sneakers");
        RecyclerView list = searchResults(search);
        assertTrue(waitFor(() -> titles(list).equals(List.of("Running sneakers"))));
        assertEquals("running sneakers", query(last("GET v2/productsV3/")).get("searchQuery"));
        assertTrue(texts(screen).contains("1 product found"));
    }

    @Test
    public void aFailedHintSearchOffersRetryThatBringsBackTheDashboard() throws Exception {
        SearchActivity search = openSearch();
        View screen = search.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(screen).contains("Popular searches")));

        // Only the next hints request is failed, so the retry succeeds.
        server().failNext("GET v2/search/hints", 1, 500);
        android.support.v7.widget.Toolbar toolbar = search.findViewById(R.id.toolbar);
        ((android.support.v7.widget.SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("sneak", false);
        View retry = child(search, DashBoardFragment.class).getView().findViewById(R.id.buttonRetry);
        assertTrue(waitFor(retry::isShown));
        retry.performClick();
        assertTrue(waitFor(() -> texts(screen).contains("Popular searches")));
        assertFalse(retry.isShown());
    }

    @Test
    public void aSearchWithoutResultsShowsTheEmptyStateAndAServerErrorOffersRetry() throws Exception {
        SearchActivity search = openSearch();
        submit(search, "zzzz");
        View screen = search.getWindow().getDecorView();
        // the result count comes first (a limit 0 request), then the empty page
        assertTrue(waitFor(() -> texts(screen).contains("0 products found")));
        assertTrue(titles(searchResults(search)).isEmpty());

        // The next products request fails, so the "dress" search shows its retry button, and the
        // retry loads the 3 seed matches.
        server().failNext("GET v2/productsV3", 1, 500);
        submit(search, "dress");
        View retry = child(search, SearchCatalogFragment.class).getView().findViewById(R.id.buttonRetry);
        assertTrue(waitFor(retry::isShown));
        System.out.println("ERROR " + texts(screen));
        retry.performClick();
        RecyclerView list = searchResults(search);
        assertTrue(waitFor(() -> titles(list).size() == 3));
        assertFalse(retry.isShown());
    }

    /** The filters sheet's category row, bound with a category listener, reports its category when tapped. */
    @Test
    public void theFiltersCategoryRowReportsItsCategoryWhenTapped() {
        // The filters layout is inflated outside any fragment, under the app theme so that its
        // themed attributes resolve. The holder is bound to the layout's root, where it finds
        // textViewCategory.
        View sheet = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.fragment_filters, null);
        Category shoes = new Category("7", "Shoes", (Category) null);
        List<Category> tapped = new ArrayList<>();
        new CategoryViewHolder(sheet).bind(shoes, tapped::add);
        TextView row = sheet.findViewById(R.id.textViewCategory);
        row.performClick();
        assertEquals("Shoes", row.getText().toString());
        assertEquals(1, tapped.size());
        // The listener must receive the very instance that was bound, not a copy.
        assertTrue(tapped.get(0) == shoes);
    }

    // ---- helpers ----

    /** The search screen as its user opens it: the search tab's search field. */
    static SearchActivity openSearch() throws InterruptedException {
        MainActivity main = startMain();
        ((AHBottomNavigation) main.findViewById(R.id.bottomBar)).setCurrentItem(1);
        View field = child(main, SearchFragment.class).getView().findViewById(R.id.toolbar);
        assertTrue(waitFor(field::isShown));
        field.performClick();
        // The tap on the toolbar only records the SearchActivity intent, which the next line
        // checks and then uses to build the activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    /** Types the query into the toolbar's search field and submits it. */
    static void submit(SearchActivity search, String query) throws InterruptedException {
        android.support.v7.widget.Toolbar toolbar = search.findViewById(R.id.toolbar);
        android.support.v7.widget.SearchView field = (android.support.v7.widget.SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Passing true also submits the query, as pressing the keyboard's search key would.
        field.setQuery(query, true);
        // A pause so that the submitted search can start before the caller goes on.
        waitFor(() -> false);
    }

    static RecyclerView searchResults(SearchActivity search) throws InterruptedException {
        return child(search, SearchCatalogFragment.class).getView().findViewById(R.id.recyclerViewProducts);
    }

    /** Titles of the products in a product list's adapter, in order. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The adapter's items are Insertion wrappers, and only those holding a ProductSummary are
        // counted, so any other content is skipped.
        for (Object item : ((ProductsAdapter) list.getAdapter()).getItems()) {
            if (((Insertion) item).getContent() instanceof ProductSummary) {
                titles.add(((ProductSummary) ((Insertion) item).getContent()).getTitle());
            }
        }
        return titles;
    }

    /** Drags a thumb of a price bar running from min to max from one price to another, as a finger does. */
    static void drag(View bar, float min, float max, float from, float to) {
        // The track is taken as the bar's width minus a 12 dp margin on each side, and a price
        // maps to half + width × (price − min) / (max − min). For example, 1 000 on a 441 to 3 990
        // bar lies at 559 / 3 549 ≈ 15.8 % of the track. y is the bar's vertical centre.
        float half = 12 * bar.getResources().getDisplayMetrics().density, width = bar.getWidth() - 2 * half, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at the old price, a move 10 ms later to the new price, then up there 10 ms after
        // that.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, half + width * (from - min) / (max - min), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, half + width * (to - min) / (max - min), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, half + width * (to - min) / (max - min), y, 0));
    }

    /** The last API call whose text starts with the prefix. */
    static String last(String prefix) {
        // Scans the whole record and keeps the latest match.
        String found = null;
        for (String call : server().calls()) {
            if (call.startsWith(prefix)) {
                found = call;
            }
        }
        // With no match this returns the text "null". query then yields an empty map, so the
        // comparison fails instead of throwing a NullPointerException.
        return String.valueOf(found);
    }

    /** The query parameters of an API call as recorded by the server ("METHOD path?k=v&..."). */
    static Map<String, String> query(String call) {
        Map<String, String> params = new HashMap<>();
        int start = call.indexOf('?');
        // A call with no '?' gives no pairs and so an empty map. The values are kept as recorded,
        // with no decoding, and a repeated key keeps its last value.
        for (String kv : start < 0 ? new String[0] : call.substring(start + 1).split("&")) {
            params.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        return params;
    }

    /** The first fragment of the type anywhere in the activity's fragment tree, once it has a view. */
    static Fragment child(android.support.v4.app.FragmentActivity activity, Class<?> type) throws InterruptedException {
        // Matches are collected again on every poll, until the first match, in pre-order across
        // all fragment managers, has a view. If none turns up in time, the assertion below fails.
        List<Fragment> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            collect(activity.getSupportFragmentManager().getFragments(), type, found);
            return !found.isEmpty() && found.get(0).getView() != null;
        });
        assertFalse("no " + type.getSimpleName(), found.isEmpty());
        return found.get(0);
    }

    private static void collect(List<Fragment> fragments, Class<?> type, List<Fragment> found) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                found.add(fragment);
            }
            // The recursion descends into each fragment's child manager, so sheets nested inside
            // another fragment are found too.
            collect(fragment.getChildFragmentManager().getFragments(), type, found);
        }
    }
}
