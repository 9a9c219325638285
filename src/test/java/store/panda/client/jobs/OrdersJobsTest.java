package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import ru.pelraro.libverify.controls.VerificationController;
import ru.pelraro.libverify.controls.VerificationListener;
import store.panda.client.PandaoApplication;
import store.panda.client.R;
import store.panda.client.component.AppComponentImpl;
import store.panda.client.data.model.Address;
import store.panda.client.data.model.Order;
import store.panda.client.data.model.OrderDetails;
import store.panda.client.data.model.Purchase;
import store.panda.client.data.remote.params.OrderHistoryQueryParams;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.request.ChangeCartParams;
import store.panda.client.data.remote.request.PaymentRequest;
import store.panda.client.domain.interactor.AuthRepository;
import store.panda.client.presentation.delegates.login.PandaVerificationController;
import store.panda.client.presentation.screens.addresses.changeaddress.ChangePurchaseAddressActivity;
import store.panda.client.presentation.screens.orders.details.screen.OrderDetailsActivity;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryActivity;
import store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationActivity;
import store.panda.client.presentation.screens.orders.track.sreen.OrderTrackActivity;
import store.panda.client.presentation.screens.orders.order.screen.item.OrdersFragment;
import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;
import store.panda.client.testing.Screens;
import store.panda.server.PandaServer;

/** Order history, details, tracking, cancel, confirm delivery, protection, change of address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w400dp-h2400dp")
public class OrdersJobsTest {

    /**
     * A buyer set up through the app's own classes against the backend replacement: the phone-verification stand-in's
     * code logs in (AuthRepository), PandaApi adds an address, fills the cart and orders; the bank's page pays.
     */
    static final class Buyer {
        final Application app = RuntimeEnvironment.getApplication();
        final AppComponentImpl component = (AppComponentImpl) PandaoApplication.getInstance(app).getAppComponent();
        final PandaApi api = provided("pandaApiProvider");

        @SuppressWarnings("unchecked")
        <T> T provided(String field) {
            try {
                Field f = AppComponentImpl.class.getDeclaredField(field);
                f.setAccessible(true);
                return ((Provider<T>) f.get(component)).get();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Logs in with the app's own classes: the phone-verification stand-in's SMS code, then the token it issues.
         * Waits with await (frames move on): while the choreographer is paused, a layout pass that a window asked for
         * holds a sync barrier in the main queue, and the stand-in's posted answer waits behind it until a frame runs.
         */
        Buyer login(String phone) throws InterruptedException {
            AuthRepository auth = provided("authRepositoryProvider");
            auth.loginByPhone(null).toBlocking().first();
            PandaVerificationController verification = new PandaVerificationController(app);
            verification.initLibverify();
            String[] done = new String[2];
            verification.setListener((VerificationListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{VerificationListener.class}, (proxy, method, args) -> {
                        if (method.getName().equals("onCompleted")) {
                            done[0] = (String) args[1];
                            done[1] = (String) args[2];
                        }
                        return null;
                    }));
            verification.onStart(phone);
            verification.onEnterSmsCode(VerificationController.lastCodeFor(phone));
            assertTrue("verified", await(() -> done[0] != null, 5000));
            auth.verifyPhoneLogin(phone, done[0], done[1], null, null).toBlocking().first();
            api.addDeliveryProfile(new Address(null, "Ivan", "Petrov", null, "ivan@example.com", phone, "Russia", "Moscow", "Moscow",
                    "Tverskaya", "125009", "1", null, null, "5")).toBlocking().first();
            return this;
        }

        /** Orders the products (ids of seed.json) in one purchase; returns the purchase id. Paid when pay is set. */
        long order(boolean pay, String... productIds) throws Exception {
            for (String id : productIds) {
                ChangeCartParams add = new ChangeCartParams();
                add.setOperation(ChangeCartParams.OPERATION_INC);
                add.setProductId(id);
                api.updateCart(add).toBlocking().first();
            }
            long stamp = api.getCart().toBlocking().first().getData().getCart().getTimestamp();
            String link = api.createOrder(new PaymentRequest.PaymentRequestBuilder().setTimestamp(stamp).build())
                    .toBlocking().first().getData().getPaymentLink();
            long purchase = Long.parseLong(link.substring(link.lastIndexOf('/') + 1));
            if (pay) {
                HttpURLConnection c = (HttpURLConnection) new URL(link + "/pay").openConnection();
                c.setInstanceFollowRedirects(false);
                assertEquals(302, c.getResponseCode());
                c.disconnect();
            }
            return purchase;
        }

        /** Ids of the orders of a purchase, read back through the history the app loads. */
        List<Long> orderIds(long purchase) {
            List<Long> ids = new ArrayList<>();
            for (Purchase p : api.getOrders(new OrderHistoryQueryParams().limit(100).offset(0).build()).toBlocking().first().getData().getPurchases()) {
                if (p.getId() == purchase) {
                    for (Order o : p.getOrders()) {
                        ids.add(o.getId());
                    }
                }
            }
            return ids;
        }
    }

    @Before
    public void setUp() {
        // frames wait for the clock, which idling does not move: an indeterminate ProgressBar would loop for ever
        ShadowChoreographer.setPaused(true);
        System.setProperty("panda.server.statusStepSeconds", "0");
    }

    @After
    public void tearDown() {
        System.clearProperty("panda.server.statusStepSeconds");
    }

    /**
     * AppHost.waitUntil with frames: the choreographer is paused (setUp), so each round moves the clock one frame on
     * (layout, pager pages, bounded animation steps) and runs what is due, until the condition holds.
     */
    static boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        return AppHost.waitFrames(condition, timeoutMs);
    }

    /** Visible texts of a view tree, joined (Screens.visibleTexts lines). */
    static String shown(View root) {
        return String.join("\n", Screens.visibleTexts(root));
    }

    /** The first shown view under root whose text equals the given one, or null. */
    static View withText(View root, String text) {
        return find(root, t -> t.equals(text));
    }

    /** The first shown TextView under root whose text contains the given part, or null. */
    static View withTextContaining(View root, String part) {
        return find(root, t -> t.contains(part));
    }

    static View find(View root, Predicate<String> text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.test(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Starts the activity and waits for its first frame, which attaches its views: a tap before that can be lost. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) throws InterruptedException {
        AppHost.createBoundServices();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        assertTrue(await(() -> activity.getWindow().getDecorView().isAttachedToWindow(), 3000));
        return activity;
    }

    /** The order-history tab of the given type inside an OrdersHistoryActivity. */
    static OrdersFragment tab(OrdersHistoryActivity activity, OrderHistoryType type) {
        Fragment container = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            if (f instanceof OrdersFragment && f.getArguments().getSerializable("type") == type) {
                return (OrdersFragment) f;
            }
        }
        return null;
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerViewOrders);
    }

    /**
     * The history shows the buyer's orders under Active and Finished, each status with its own actions (a parcel
     * at the post office offers to confirm it, an unpaid or a finished order not); the info button opens the status legend.
     */
    @Test
    public void orderHistoryListsOrdersByTabAndExplainsStatuses() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long shipped = buyer.orderIds(buyer.order(true, "104")).get(0);
        long delivered = buyer.orderIds(buyer.order(true, "111")).get(0);
        buyer.api.markOrderDelivered(String.valueOf(delivered)).toBlocking().first();
        long unpaid = buyer.orderIds(buyer.order(false, "112")).get(0);

        OrdersHistoryActivity activity = launch(OrdersHistoryActivity.class, OrdersHistoryActivity.createStartIntent(buyer.app));
        assertTrue(await(() -> tab(activity, OrderHistoryType.CLOSED) != null
                && list(tab(activity, OrderHistoryType.ACTIVE)).getChildCount() > 2
                && list(tab(activity, OrderHistoryType.CLOSED)).getChildCount() > 0, 5000));
        String active = shown(list(tab(activity, OrderHistoryType.ACTIVE)));
        String closed = shown(list(tab(activity, OrderHistoryType.CLOSED)));
        assertTrue(active, active.contains("\"" + unpaid + "\"") && active.contains("\"" + shipped + "\""));
        assertTrue(active, active.contains("Awaiting payment") && active.contains("At the post office"));
        assertFalse(active, active.contains("\"" + delivered + "\""));
        assertTrue(closed, closed.contains("\"" + delivered + "\"") && closed.contains("Delivered"));
        assertFalse(closed, closed.contains("\"" + shipped + "\""));
        assertNotNull(rowAfter(list(tab(activity, OrderHistoryType.ACTIVE)), shipped).findViewById(R.id.buttonConfirm));
        assertNull(rowAfter(list(tab(activity, OrderHistoryType.ACTIVE)), unpaid).findViewById(R.id.buttonConfirm));
        assertNull(list(tab(activity, OrderHistoryType.CLOSED)).findViewById(R.id.buttonConfirm));

        shadowOf(activity).clickMenuItem(R.id.info);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Refunded"), 5000));
        String legend = shown(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(legend, legend.contains("At the post office") && legend.contains("The parcel waits at the post office."));
    }

    /** A tap on an order in the history opens its details: products, shop, address, status, tracking number. */
    @Test
    public void orderDetailsOpenFromTheHistory() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        OrdersHistoryActivity history = history(buyer, order);
        row(withText(list(tab(history, OrderHistoryType.ACTIVE)), String.valueOf(order))).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());

        OrderDetailsActivity details = launch(OrderDetailsActivity.class, next);
        assertTrue(await(() -> shown(details.getWindow().getDecorView()).contains("Tverskaya"), 5000));
        String screen = shown(details.getWindow().getDecorView());
        assertTrue(screen, screen.contains("\"" + order + "\"") && screen.contains("Basic cotton T-shirt")
                && screen.contains("Urban Wear") && screen.contains("At the post office") && screen.contains("PN" + order + "RU"));
    }

    /** The details' track button opens the tracking; the post office sheet opens a map through ACTION_VIEW. */
    @Test
    public void trackingShowsEventsAndOpensThePostOfficeOnAMap() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        OrderDetailsActivity details = launch(OrderDetailsActivity.class,
                OrderDetailsActivity.createStartIntent(buyer.app, String.valueOf(order)));
        assertTrue(await(() -> details.findViewById(R.id.buttonTrackOrder) != null
                && details.findViewById(R.id.buttonTrackOrder).isShown(), 5000));
        await(() -> false, 300);
        details.findViewById(R.id.buttonTrackOrder).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderTrackActivity.class.getName(), next.getComponent().getClassName());

        OrderTrackActivity track = launch(OrderTrackActivity.class, next);
        assertTrue(await(() -> track.findViewById(R.id.textViewPostOffice) != null
                && track.findViewById(R.id.textViewPostOffice).isShown(), 5000));
        String screen = shown(track.getWindow().getDecorView());
        assertTrue(screen, screen.contains("PN" + order + "RU") && screen.contains("The parcel waits at the post office.")
                && screen.contains("The parcel is on its way.") && screen.contains("The shop confirmed the order."));
        track.findViewById(R.id.textViewPostOffice).performClick();
        assertTrue(await(() -> sheet() != null && sheet().findViewById(R.id.buttonShowMap) != null, 3000));
        assertTrue(shown(sheet()).contains("Post office, Moscow, 125009"));
        // the opening hours name each day; today's row is the one in black
        View today = withText(sheet(), LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        assertNotNull(shown(sheet()), today);
        assertEquals(ContextCompat.getColor(track, R.color.black), ((TextView) today).getCurrentTextColor());
        sheet().findViewById(R.id.buttonShowMap).performClick();
        Intent map = shadowOf(track).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString(), map.getDataString().startsWith("geo:55.75"));
    }

    static OrdersHistoryActivity history(Buyer buyer, long... orders) throws InterruptedException {
        OrdersHistoryActivity activity = launch(OrdersHistoryActivity.class, OrdersHistoryActivity.createStartIntent(buyer.app));
        assertTrue(await(() -> {
            if (tab(activity, OrderHistoryType.ACTIVE) == null) return false;
            String active = shown(list(tab(activity, OrderHistoryType.ACTIVE)));
            for (long order : orders) if (!active.contains("\"" + order + "\"")) return false;
            return true;
        }, 5000));
        return activity;
    }

    static AlertDialog latestAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** The order's details as the app loads them (status text, address). */
    static OrderDetails details(Buyer buyer, long order) {
        return buyer.api.getOrder(String.valueOf(order)).toBlocking().first().getData().getOrder();
    }

    /** Cancelling a paid order asks first; the order leaves the active tab, shows up refunded, a snackbar tells. */
    @Test
    public void cancelAPaidOrder() throws Exception {
        System.clearProperty("panda.server.statusStepSeconds");
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        OrdersHistoryActivity activity = history(buyer, order);
        View cancel = list(tab(activity, OrderHistoryType.ACTIVE)).findViewById(R.id.buttonCancel);
        assertEquals("Cancel the order", ((TextView) cancel).getText().toString());
        cancel.performClick();
        assertTrue(await(() -> latestAlert() != null, 2000));
        assertTrue(shown(latestAlert().getWindow().getDecorView()).contains("Cancel the order?"));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Cancelling"), 2000));
        assertTrue(await(() -> shown(activity.getWindow().getDecorView()).contains("The order is cancelled"), 8000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(await(() -> shown(list(tab(activity, OrderHistoryType.ACTIVE))).contains("No active orders")
                || !shown(list(tab(activity, OrderHistoryType.ACTIVE))).contains("\"" + order + "\""), 3000));
        assertEquals("refunded", details(buyer, order).getStatus().getStatusCode());
    }

    /** An order at the post office offers to confirm the delivery (and rate it); confirming reloads it as delivered (its status checked: ✓ Delivered). */
    @Test
    public void confirmTheDelivery() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        OrdersHistoryActivity activity = history(buyer, order);
        TextView confirm = list(tab(activity, OrderHistoryType.ACTIVE)).findViewById(R.id.buttonConfirm);
        assertEquals("I received the order", confirm.getText().toString());
        confirm.performClick();
        assertTrue(await(() -> sheet() != null && shown(sheet()).contains("Did you receive the order?"), 2000));
        sheet().findViewById(R.id.buttonConfirm).performClick();
        assertTrue(await(() -> shown(list(tab(activity, OrderHistoryType.CLOSED))).contains("\"" + order + "\"")
                && !shown(list(tab(activity, OrderHistoryType.ACTIVE))).contains("\"" + order + "\""), 8000));
        assertNotNull(withText(list(tab(activity, OrderHistoryType.CLOSED)), "✓ Delivered"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("delivered", details(buyer, order).getStatus().getStatusCode());
    }

    /**
     * The window of the dialog shown last (a bottom sheet), once it is showing and attached: its first frame attaches
     * it, and a click before that is lost for good (ButterKnife's click debounce waits for a View.post that a detached
     * view never runs).
     */
    static View sheet() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.getWindow().getDecorView().isAttachedToWindow() ? d.getWindow().getDecorView() : null;
    }

    /** The protection header opens the orders whose protection can be extended; a tap extends it; one that cannot be extended is explained. */
    @Test
    public void extendTheBuyerProtection() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        OrdersHistoryActivity activity = history(buyer, order);
        View header = withText(list(tab(activity, OrderHistoryType.ACTIVE)), "Orders whose protection can be extended: 1");
        row(header).findViewById(R.id.buttonHeader).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrdersWithAvailableProtectionProlongationActivity.class.getName(), next.getComponent().getClassName());

        OrdersWithAvailableProtectionProlongationActivity protection = launch(OrdersWithAvailableProtectionProlongationActivity.class, next);
        assertTrue(await(() -> withText(protection.getWindow().getDecorView(), "EXTEND THE PROTECTION BY 30 DAYS") != null, 5000));
        assertTrue(shown(protection.getWindow().getDecorView()).contains("\"" + order + "\""));
        ((View) withText(protection.getWindow().getDecorView(), "EXTEND THE PROTECTION BY 30 DAYS").getParent()).performClick();
        assertTrue(await(() -> "activated".equals(details(buyer, order).getProtection().getState()), 5000));
        assertFalse(shown(protection.getWindow().getDecorView()).contains("EXTEND THE PROTECTION"));

        OrdersWithAvailableProtectionProlongationActivity again = launch(OrdersWithAvailableProtectionProlongationActivity.class,
                OrdersWithAvailableProtectionProlongationActivity.Companion.createIntent(buyer.app));
        assertTrue(await(() -> ((ViewFlipper) again.findViewById(R.id.viewFlipperOrders)).getDisplayedChild() == 1, 5000));
        assertFalse(shown(again.getWindow().getDecorView()).contains("\"" + order + "\""));

        // an unpaid order's protection cannot be extended: a tap on it explains the protection
        long unpaid = buyer.orderIds(buyer.order(false, "112")).get(0);
        OrderDetailsActivity details = launch(OrderDetailsActivity.class, OrderDetailsActivity.createStartIntent(buyer.app, String.valueOf(unpaid)));
        assertTrue(await(() -> withText(details.getWindow().getDecorView(), "Buyer protection") != null, 5000));
        ((View) withText(details.getWindow().getDecorView(), "Buyer protection").getParent()).performClick();
        assertTrue(await(() -> sheet() != null && withText(sheet(), "The item did not arrive") != null, 3000));
        assertEquals("3", ((TextView) ((ViewGroup) withText(sheet(), "The item did not arrive").getParent()).findViewById(R.id.textViewNumber)).getText().toString());
    }

    /** Saves a second address, opens the address change of the history's order, picks the new address and applies. */
    static ChangePurchaseAddressActivity applyOtherAddress(Buyer buyer, OrdersHistoryActivity activity) throws InterruptedException {
        buyer.api.addDeliveryProfile(new Address(null, "Ivan", "Petrov", null, "ivan@example.com", "+79001234567", "Russia", "Saint Petersburg",
                "Saint Petersburg", "Nevsky prospekt", "191186", "28", null, null, "7")).toBlocking().first();
        list(tab(activity, OrderHistoryType.ACTIVE)).findViewById(R.id.buttonChangeAddress).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePurchaseAddressActivity.class.getName(), next.getComponent().getClassName());
        ChangePurchaseAddressActivity change = launch(ChangePurchaseAddressActivity.class, next);
        assertTrue(await(() -> shown(change.getWindow().getDecorView()).contains("Nevsky"), 5000));
        RecyclerView addresses = change.findViewById(R.id.recyclerView);
        assertTrue(((RadioButton) row(withTextContaining(addresses, "Tverskaya")).findViewById(R.id.radioButton)).isChecked());
        row(withTextContaining(addresses, "Nevsky")).performClick();
        await(() -> false, 100);
        assertTrue(((RadioButton) row(withTextContaining(addresses, "Nevsky")).findViewById(R.id.radioButton)).isChecked());
        change.findViewById(R.id.buttonApply).performClick();
        return change;
    }

    /** While the order may still change, another saved address can be chosen for it. */
    @Test
    public void changeTheDeliveryAddress() throws Exception {
        System.clearProperty("panda.server.statusStepSeconds");
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        OrdersHistoryActivity activity = history(buyer, order);
        ChangePurchaseAddressActivity change = applyOtherAddress(buyer, activity);
        assertTrue(await(change::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("Nevsky prospekt", details(buyer, order).getAddress().getStreet());

        shadowOf(activity).receiveResult(change.getIntent(), Activity.RESULT_OK, shadowOf(change).getResultIntent());
        assertTrue(await(() -> latestAlert() != null
                && shown(latestAlert().getWindow().getDecorView()).contains("The address is changed"), 3000));
        assertTrue(shown(latestAlert().getWindow().getDecorView()).contains("Nevsky prospekt"));
    }

    static PandaServer server() {
        return PandaServer.at(HostedApp.endpoint);
    }

    /** The row right after the row that shows the order's number. */
    static View rowAfter(RecyclerView list, long order) {
        return list.getChildAt(list.indexOfChild(row(withText(list, String.valueOf(order)))) + 1);
    }

    /** A cancel refused: a parcel already on its way cannot be cancelled; the server's reason is shown, the order stays. */
    @Test
    public void cancellingAParcelOnItsWayShowsTheRefusal() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        OrdersHistoryActivity activity = history(buyer, order);
        list(tab(activity, OrderHistoryType.ACTIVE)).findViewById(R.id.buttonCancel).performClick();
        assertTrue(await(() -> latestAlert() != null, 2000));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> shown(activity.getWindow().getDecorView()).contains("Order " + order + " can no longer be cancelled"), 8000));
        assertTrue(await(() -> shown(list(tab(activity, OrderHistoryType.ACTIVE))).contains("\"" + order + "\""), 3000));
        assertEquals("atThePostOffice", details(buyer, order).getStatus().getStatusCode());
    }

    /** A cancel of a purchase from several shops: the sheet lists the purchase's orders; only the checked one is cancelled. */
    @Test
    public void cancelOneOrderOfAPurchaseFromTwoShops() throws Exception {
        System.clearProperty("panda.server.statusStepSeconds");
        Buyer buyer = new Buyer().login("+79001234567");
        List<Long> orders = buyer.orderIds(buyer.order(true, "104", "111"));
        assertEquals(2, orders.size());
        OrdersHistoryActivity activity = history(buyer, orders.get(0), orders.get(1));
        list(tab(activity, OrderHistoryType.ACTIVE)).findViewById(R.id.buttonCancel).performClick();
        assertTrue(await(() -> sheet() != null && sheet().findViewById(R.id.slideView) != null
                && withText(sheet(), String.valueOf(orders.get(1))) != null, 3000));
        View slide = sheet().findViewById(R.id.slideView);
        assertFalse(slide.isEnabled());
        row(withText(sheet(), String.valueOf(orders.get(1)))).performClick();
        await(() -> false, 100);
        assertTrue(((CheckBox) row(withText(sheet(), String.valueOf(orders.get(1)))).findViewById(R.id.checkBox)).isChecked());
        assertFalse(((CheckBox) row(withText(sheet(), String.valueOf(orders.get(0)))).findViewById(R.id.checkBox)).isChecked());
        assertTrue(slide.isEnabled());
        slide.performClick();
        assertTrue(await(() -> "refunded".equals(details(buyer, orders.get(1)).getStatus().getStatusCode()), 8000));
        assertEquals("paid", details(buyer, orders.get(0)).getStatus().getStatusCode());
        assertTrue(await(() -> !shown(list(tab(activity, OrderHistoryType.ACTIVE))).contains("\"" + orders.get(1) + "\"")
                && shown(list(tab(activity, OrderHistoryType.ACTIVE))).contains("\"" + orders.get(0) + "\""), 5000));
    }

    /** A change of address refused: once the parcel is on its way the server keeps the address; the screen says so and stays. */
    @Test
    public void addressChangeRefusedKeepsTheScreenOpen() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        ChangePurchaseAddressActivity change = applyOtherAddress(buyer, history(buyer, order));
        assertTrue(await(() -> shown(change.getWindow().getDecorView()).contains("Could not change the address"), 5000));
        assertFalse(change.isFinishing());
        assertEquals("Tverskaya", details(buyer, order).getAddress().getStreet());
    }

    /** The order history on a server error: the history offers a retry, which loads it. */
    @Test
    public void historyLoadErrorOffersRetry() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        server().failNext("GET v2/orders", 1, 500);
        OrdersHistoryActivity activity = launch(OrdersHistoryActivity.class, OrdersHistoryActivity.createStartIntent(buyer.app));
        assertTrue(await(() -> activity.findViewById(R.id.buttonRetry) != null && activity.findViewById(R.id.buttonRetry).isShown(), 5000));
        assertTrue(shown(activity.getWindow().getDecorView()).contains("Could not load the data"));
        activity.findViewById(R.id.buttonRetry).performClick();
        assertTrue(await(() -> tab(activity, OrderHistoryType.ACTIVE) != null
                && shown(list(tab(activity, OrderHistoryType.ACTIVE))).contains("\"" + order + "\""), 5000));
    }

    /** A delivery confirmation on a server error: a failed confirmation closes the sheet and says so; the order stays active. */
    @Test
    public void failedDeliveryConfirmationIsReported() throws Exception {
        Buyer buyer = new Buyer().login("+79001234567");
        long order = buyer.orderIds(buyer.order(true, "104")).get(0);
        OrdersHistoryActivity activity = history(buyer, order);
        server().failNext("PATCH v2/orders/{orderId}/delivered", 1, 500);
        list(tab(activity, OrderHistoryType.ACTIVE)).findViewById(R.id.buttonConfirm).performClick();
        assertTrue(await(() -> sheet() != null && sheet().findViewById(R.id.buttonConfirm) != null, 2000));
        sheet().findViewById(R.id.buttonConfirm).performClick();
        assertTrue(await(() -> shown(activity.getWindow().getDecorView()).contains("Could not confirm the delivery"), 5000));
        assertNull(sheet());
        assertEquals("atThePostOffice", details(buyer, order).getStatus().getStatusCode());
    }
}
