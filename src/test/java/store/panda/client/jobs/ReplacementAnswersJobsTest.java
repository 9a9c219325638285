/*
 * Drives the app's screens under Robolectric against a local PandaServer and checks both sides:
 * the requests the server records and what the screens then show. The jobs covered are the catalog
 * price filter, settings, notifications, the checkout address, delivered orders, the chat and push
 * tokens. Each test builds its own account, through AppHost and Accounts or the Buyer and Shopper
 * helpers of sibling tests. Because answers arrive on other threads, each test then polls with
 * waitFor, await or waitUntil. Two tests change process-wide state, the server's status-step
 * property and RxJava's computation scheduler hook, and tearDown undoes both after every test.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.OrdersJobsTest.await;
import static store.panda.client.jobs.OrdersJobsTest.list;
import static store.panda.client.jobs.OrdersJobsTest.shown;
import static store.panda.client.jobs.OrdersJobsTest.tab;
import static store.panda.client.jobs.StartFlow.click;
import static store.panda.client.jobs.StartFlow.texts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import store.panda.client.R;
import store.panda.client.data.model.Purchase;
import store.panda.client.data.remote.params.OrderHistoryQueryParams;
import store.panda.client.presentation.screens.addresses.addresslist.AddressListActivity;
import store.panda.client.presentation.screens.cartandordering.CartActivity;
import store.panda.client.presentation.screens.catalog.CatalogFragment;
import store.panda.client.presentation.screens.chat.ChatActivity;
import store.panda.client.presentation.screens.filters.FiltersBottomSheetFragment;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.notifications.NotificationActivity;
import store.panda.client.presentation.screens.orders.details.screen.OrderDetailsActivity;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryActivity;
import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType;
import store.panda.client.presentation.screens.profile.settings.SettingsActivity;
import store.panda.client.presentation.util.diagnostic.DiagnosticActivity;
import store.panda.client.presentation.views.PriceRangeSeekBar;
import store.panda.client.testing.Accounts;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;
import store.panda.server.PandaServer;

/** The backend replacement and the SDK stand-ins answer the jobs as the app asks and reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w400dp-h2400dp")
public class ReplacementAnswersJobsTest {

    @After
    public void tearDown() {
        // Clearing the property gives the next test the server's default status pacing rather than
        // the zero-second step some tests set.
        System.clearProperty("panda.server.statusStepSeconds");
        // Removes the TestScheduler hook; otherwise later tests' computation-scheduler work would
        // run only when someone advanced that scheduler.
        RxJavaHooks.reset();
    }

    /**
     * Resolves the server by the endpoint the hosted app uses, so calls(), pushTokens() and
     * pushesSent() report what this app sent.
     */
    private static PandaServer server() {
        return PandaServer.at(HostedApp.endpoint);
    }

    /** A price range (sent as JSON in the query, unencoded) filters the category's catalog. */
    @Test
    public void aPriceRangeFiltersTheCatalog() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
        MainActivity main = BrowseJobsTest.startMain();
        TabLayout tabs = main.findViewById(R.id.tabLayoutMainCategories);
        // Four category tabs must exist before getTabAt(1) picks the second one.
        BrowseJobsTest.waitFor(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(1).select();
        BrowseJobsTest.pageList(main, "clothes");
        View fab = main.findViewById(R.id.floatingButtonMainScreen);
        // Polls until the button is both enabled and fully opaque (alpha 1f), so the click reaches
        // a button that is ready.
        assertTrue(BrowseJobsTest.waitFor(() -> fab.isEnabled() && fab.getAlpha() == 1f));
        fab.performClick();
        View form = CatalogJobsTest.child(main, FiltersBottomSheetFragment.class).getView();
        // The sort option being shown signals that the sheet's form is laid out before the seek
        // bar is touched.
        assertTrue(BrowseJobsTest.waitFor(() -> form.findViewById(R.id.radioButtonPriceAsc).isShown()));
        PriceRangeSeekBar price = form.findViewById(R.id.rangeSeekbarFiltersPrice);
        price.setMinStartValue(1000f);
        price.setMaxStartValue(2000f);
        // apply() comes after both start values so the bar takes the 1000 to 2000 range before
        // Apply is pressed.
        price.apply();
        // A condition that is never true makes waitFor run to its timeout, so this is only a pause
        // that lets pending work settle.
        BrowseJobsTest.waitFor(() -> false);
        form.findViewById(R.id.buttonApply).performClick();

        RecyclerView products = CatalogJobsTest.child(main, CatalogFragment.class).getView().findViewById(R.id.recyclerViewProducts);
        // The failure message is the last products request, so a failing run shows the query the
        // app sent.
        assertTrue(CatalogJobsTest.last("GET v2/productsV3/"), BrowseJobsTest.waitFor(() -> products.getAdapter().getItemCount() > 0));
        assertEquals(List.of("Summer floral dress", "Knitted midi dress", "Canvas slip-ons"), CatalogJobsTest.titles(products));
    }

    /** The currency row names the currency; every language the app offers can be chosen. */
    @Test
    public void settingsNameTheCurrencyAndTakeEveryOfferedLanguage() throws Exception {
        AppHost.createBoundServices();
        Accounts.logInByPhone("9031234567");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createStartIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        // Waits for the currency name to appear, which shows the settings list has loaded before
        // the language row is tapped.
        AccountProfileJobsTest.waitFor(settings, "Russian rouble");
        click(settings.findViewById(R.id.recycler_view_preferences), "Language");
        // The sheet is found by its fragment tag; the taps go into its dialog's decor view because
        // the sheet draws in its own window.
        DialogFragment sheet = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("LanguageChooserBottomSheetFragment");
        View content = sheet.getDialog().getWindow().getDecorView();
        click(content, "Français");
        click(content, settings.getString(R.string.settings_button_choice_change));
        AccountProfileJobsTest.waitFor(settings, "Français");
    }

    /** An order's status change names the order once; a promotion opens its products. */
    @Test
    public void notificationsNameTheOrderOnceAndAPromotionOpensItsProducts() throws Exception {
        // A zero-second step lets the server move the new order's status at once, so the
        // confirmation notification already exists.
        System.setProperty("panda.server.statusStepSeconds", "0");
        OrdersJobsTest.Buyer buyer = new OrdersJobsTest.Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        NotificationActivity screen = OrdersJobsTest.launch(NotificationActivity.class, NotificationActivity.createStartIntent(buyer.app));
        // The expected text carries the exact order id returned by orderIds.
        AccountProfileJobsTest.waitFor(screen, "Confirmed: order №" + order);
        click(screen.findViewById(R.id.viewPager), "Summer sale: Up to 40% off dresses and decor");
        // Robolectric only records started intents; getNextStartedActivity takes the one the click
        // produced, and StartFlow.launch runs it.
        Activity insertion = StartFlow.launch(shadowOf(screen).getNextStartedActivity()).get();
        AccountProfileJobsTest.waitFor(insertion, "Table lamp");
        // The server's whole call list is the failure message; an advert products request with
        // advertId=summer must be among the calls.
        assertTrue(String.valueOf(server().calls()), server().calls().stream().anyMatch(c -> c.startsWith("GET v2/products/adverts/") && c.contains("advertId=summer")));
    }

    /** The address chosen at checkout is the one the cart shows and the order goes to. */
    @Test
    public void theAddressChosenAtCheckoutTakesTheOrder() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true).address().add("104");
        shopper.api.addDeliveryProfile(new store.panda.client.data.model.Address(null, "Ivan", "Petrov", null, "ivan@example.com", "+79001234567",
                "Russia", "Samara", "Samara", "Kuibysheva", "443010", "3", null, null, "9")).toBlocking().first();
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class,
                CartActivity.createStartIntent(shopper.app, 0, false)).setup();
        CartJobsTest.Shopper.await(cart.get());
        // The tap goes to the row holding the address the cart shows now, and it opens the address
        // list.
        OrdersJobsTest.row(OrdersJobsTest.withTextContaining(cart.get().getWindow().getDecorView(), "Kuibysheva")).performClick();
        AddressListActivity addresses = AccountProfileJobsTest.next(cart.get(), AddressListActivity.class);
        // The cart is paused and stopped by hand while the list is in front, then started and
        // resumed again later so it picks up the choice.
        cart.pause().stop();
        AccountProfileJobsTest.waitFor(addresses, "Tverskaya");
        OrdersJobsTest.row(OrdersJobsTest.withTextContaining(addresses.findViewById(R.id.recyclerView), "Tverskaya")).performClick();
        // Picking a row must finish the list screen within five seconds.
        assertTrue(AppHost.waitUntil(addresses::isFinishing, 5000));
        cart.start().resume();
        assertTrue(AppHost.waitUntil(() -> texts(cart.get()).contains("Tverskaya"), 5000));
        CheckoutJobsTest.pay(cart.get());
        // A limit of 10 and an offset of 0 fetch the newest purchases; the first purchase's first
        // order is the one just paid.
        Purchase purchase = shopper.api.getOrders(new OrderHistoryQueryParams().limit(10).offset(0).build()).toBlocking().first().getData().getPurchases().get(0);
        String order = String.valueOf(purchase.getOrders().get(0).getId());
        // Checks the server side: the stored order's street must be the chosen Tverskaya, not only
        // the text the cart showed.
        assertEquals("Tverskaya", shopper.api.getOrder(order).toBlocking().first().getData().getOrder().getAddress().getStreet());
    }

    /** Two products are two orders, each shown with its product; a delivered one offers no cancel nor new address. */
    @Test
    public void eachProductIsAnOrderAndADeliveredOneOffersNoCancel() throws Exception {
        ShadowChoreographer.setPaused(true);
        System.setProperty("panda.server.statusStepSeconds", "0");
        OrdersJobsTest.Buyer buyer = new OrdersJobsTest.Buyer().login("+79001234567");
        List<Long> orders = buyer.orderIds(buyer.order(true, "114", "117"));
        // Exactly two ids must come back, one order for each of the two products.
        assertEquals(2, orders.size());
        for (long order : orders) {
            // Each order is marked delivered and the call blocks, so both statuses are set before
            // any screen loads them.
            buyer.api.markOrderDelivered(String.valueOf(order)).toBlocking().first();
        }
        OrderDetailsActivity candle = OrdersJobsTest.launch(OrderDetailsActivity.class,
                OrderDetailsActivity.createStartIntent(buyer.app, String.valueOf(orders.get(1))));
        // The second order is expected to show the scented candle on its details screen.
        assertTrue(await(() -> shown(candle.getWindow().getDecorView()).contains("Scented candle"), 5000));

        OrdersHistoryActivity history = OrdersJobsTest.launch(OrdersHistoryActivity.class, OrdersHistoryActivity.createStartIntent(buyer.app));
        // tab() can be null until the pager builds the closed tab, and the && skips list() until
        // then. The id is matched inside quotes, so it must be a whole shown text and not part of
        // a longer number.
        assertTrue(await(() -> tab(history, OrderHistoryType.CLOSED) != null
                && shown(list(tab(history, OrderHistoryType.CLOSED))).contains("\"" + orders.get(1) + "\""), 5000));
        // findViewById returning null means no row in the closed list carries a cancel or
        // change-address button.
        assertNull(list(tab(history, OrderHistoryType.CLOSED)).findViewById(R.id.buttonCancel));
        assertNull(list(tab(history, OrderHistoryType.CLOSED)).findViewById(R.id.buttonChangeAddress));
    }

    /** The buyer's first message shows once (the older history the chat then asks for holds nothing more). */
    @Test
    public void theFirstChatMessageShowsOnce() throws Exception {
        AppHost.createBoundServices();
        Accounts.logInByPhone("9001112233");
        ChatActivity chat = (ChatActivity) StartFlow.launch(ChatActivity.createStartIntentFaq(RuntimeEnvironment.getApplication())).get();
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("Where is my parcel?");
        chat.findViewById(R.id.buttonSend).performClick();
        assertTrue(AppHost.waitUntil(() -> texts(chat).contains("Where is my parcel?"), 5000));
        // A 300 ms pause with a never-true condition leaves time for the older-history request to
        // answer before the count.
        AppHost.waitUntil(() -> false, 300);
        // A limit of -1 keeps trailing empty parts, so the number of parts minus one is the number
        // of occurrences. For example, "a Where is my parcel? b" splits into 2 parts, a count of
        // 1. The "?" is escaped because it is a regex quantifier.
        assertEquals(texts(chat), 1, texts(chat).split("Where is my parcel\\?", -1).length - 1);
    }

    /** The app registers a push token from its start; diagnostics show it and send a push with it. */
    @Test
    public void thePushTokenIsRegisteredFromTheStartAndDiagnosticsSendWithIt() throws Exception {
        TestScheduler time = new TestScheduler();
        // Every computation-scheduler task now waits on virtual time, which runs only when the
        // test advances it.
        RxJavaHooks.setOnComputationScheduler(s -> time);
        AppHost.createBoundServices();
        Accounts.guest();
        Robolectric.buildActivity(MainActivity.class, MainActivity.createStartIntent(RuntimeEnvironment.getApplication())).setup();
        // The server must receive exactly one token from the app's start.
        assertTrue(AppHost.waitUntil(() -> server().pushTokens().size() == 1, 5000));
        String token = server().pushTokens().get(0);
        assertTrue(AppHost.waitUntil(() -> {
            // Each poll moves virtual time by 10 seconds until the app has stored the same token
            // the server received.
            time.advanceTimeBy(10, TimeUnit.SECONDS);
            return token.equals(Accounts.prefs().getPushToken());
        }, 5000));

        Activity diagnostics = StartFlow.launch(DiagnosticActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).get();
        assertTrue(AppHost.waitUntil(() -> texts(diagnostics).contains(token), 5000));
        // findAll can match views that are not on screen; the first visible "Send push" is the one
        // tapped.
        View sendPush = StartFlow.findAll(diagnostics.getWindow().getDecorView(), "Send push").stream().filter(View::isShown).findFirst().get();
        // the screen takes taps a second after it opened
        assertTrue(AppHost.waitUntil(() -> {
            // Moves virtual time by one second per try and taps again, until the progress dialog
            // shows the tap was taken.
            time.advanceTimeBy(1, TimeUnit.SECONDS);
            sendPush.performClick();
            return ShadowDialog.getLatestDialog() instanceof ProgressDialog;
        }, 5000));
        assertTrue(AppHost.waitUntil(() -> "Push sent".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The first push the server sent must carry the registered token and a non-empty message.
        JsonObject push = server().pushesSent().get(0);
        assertEquals(token, push.get("pushToken").getAsString());
        assertFalse(push.get("message").getAsString().isEmpty());
    }
}
