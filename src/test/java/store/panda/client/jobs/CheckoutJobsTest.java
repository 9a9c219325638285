/*
 * Drives checkout end to end under Robolectric: a shopper from CartJobsTest fills a cart, the
 * cart's Pay button opens the payment screen, and the bank's page is played by fetching its HTML
 * over real HTTP and handing each redirect to the WebView's client. pay, pressOnPage, submitForm
 * and follow chain together, each step reading the WebView's last loaded URL, so each must run
 * after the screen has loaded a page. started drains the queue of started activities, so calling
 * it consumes intents that later checks would otherwise see. Google Pay is driven through
 * PaymentsClient's static ready flag and token, and tearDown resets those, the order minimum and
 * the remote config defaults.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.CartJobsTest.dialog;
import static store.panda.client.jobs.CartJobsTest.message;
import static store.panda.client.jobs.CartJobsTest.payButton;
import static store.panda.client.jobs.CartJobsTest.press;
import static store.panda.client.jobs.CartJobsTest.row;
import static store.panda.client.jobs.CartJobsTest.settle;
import static store.panda.client.jobs.CartJobsTest.shows;
import static store.panda.client.jobs.CartJobsTest.until;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import store.panda.client.R;
import store.panda.client.presentation.screens.addresses.addressedit.AddressEditActivity;
import store.panda.client.presentation.screens.bonuses.promo.PromoActivity;
import store.panda.client.presentation.screens.cartandordering.CartActivity;
import store.panda.client.presentation.screens.cartandordering.payment.PaymentActivity;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryActivity;
import store.panda.client.testing.HostedApp;

/** Checkout and payment on the bank's page, Google Pay, Samsung Pay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w360dp-h1600dp")
public class CheckoutJobsTest {

    /**
     * Tests share the JVM, so every static or system setting a test changes is put back here;
     * without it a test setting Google Pay ready or a minimum sum would change what the next
     * test's cart shows.
     */
    @After
    public void tearDown() {
        System.clearProperty("panda.server.minOrderSum");
        PaymentsClient.setReadyToPay(false);
        PaymentsClient.setPaymentToken(null);
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.emptyMap());
    }

    /** Presses Pay on the cart and returns the payment screen it opens. */
    static PaymentActivity pay(CartActivity cart) throws InterruptedException {
        // peekNextStartedActivity only looks at the queue and getNextStartedActivity then takes
        // the intent off it, so a later started() or getNextStartedActivity no longer sees this
        // one.
        cart.findViewById(R.id.buttonOrder).performClick();
        assertTrue("payment screen started", until(() -> shadowOf(cart).peekNextStartedActivity() != null));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so the payment screen has
        // already loaded its page into the WebView when this returns.
        return Robolectric.buildActivity(PaymentActivity.class, next).setup().get();
    }

    /**
     * What the WebView does with the bank's page: the person presses the link with the given id, the page answers with a
     * redirect, and the WebView asks its client about the address it is sent to.
     */
    static void pressOnPage(PaymentActivity payment, String linkId) throws Exception {
        WebView web = payment.findViewById(R.id.webView);
        // Requires the id attribute to come right before href with exactly one space and double
        // quotes; any other markup fails the assertion below instead of being followed.
        Matcher link = Pattern.compile("id=\"" + linkId + "\" href=\"([^\"]+)\"").matcher(page(web));
        assertTrue("the page has the link " + linkId, link.find());
        follow(web, link.group(1));
    }

    /** The person fills the page's form with the query's values and submits it (a GET form). */
    static void submitForm(WebView web, String query) throws Exception {
        // Takes the first form's action only, so on a page with several forms the query goes to
        // the first; the query is appended raw and must already be URL-encoded.
        Matcher form = Pattern.compile("<form action=\"([^\"]+)\"").matcher(page(web));
        assertTrue("the page has a form", form.find());
        follow(web, form.group(1) + "?" + query);
    }

    /**
     * Fetches the page again from its address rather than reading the WebView, so what is parsed
     * is what the server returns now for that URL.
     */
    static String page(WebView web) throws Exception {
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The WebView goes to the address (relative to its page) and asks its client about where the answer sends it. */
    static void follow(WebView web, String address) throws Exception {
        // Relative links and Location headers are resolved against this page URL, for example
        // "pay" on .../payment/42 becomes .../payment/pay.
        URL page = new URL(shadowOf(web).getLastLoadedUrl());
        HttpURLConnection c = (HttpURLConnection) new URL(page, address).openConnection();
        // Redirects are not followed so the 302's Location can be given to the WebView client as
        // the address it is sent to; any other status leaves the requested URL as the target.
        c.setInstanceFollowRedirects(false);
        String target = c.getResponseCode() == 302 ? new URL(page, c.getHeaderField("Location")).toString() : c.getURL().toString();
        c.disconnect();
        // As a real WebView does, the client may take the address itself, which is how the payment
        // screen learns of success or failure; only when it declines does the WebView load the
        // target.
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, target)) {
            web.loadUrl(target);
        }
        settle();
    }

    /** A finger's tap on the middle of the view: touch events at its place, through the activity's window. */
    static void touch(Activity activity, View view) {
        // getLocationInWindow gives the view's top-left corner in the window's coordinates, which
        // is what the decor view expects for dispatched events.
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        float x = xy[0] + view.getWidth() / 2f;
        float y = xy[1] + view.getHeight() / 2f;
        // Both events share the same down time, and the up comes 50 ms later, so views read them
        // as one short tap rather than two gestures.
        long down = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // Dispatching through the decor view lets the hierarchy choose the touched view by
        // position; the assertion fails if nothing at that point consumes the down event.
        assertTrue(window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0)));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The radio button of the payment row that shows the text. */
    static RadioButton radio(Activity activity, String text) {
        return row(activity, text).findViewById(R.id.radioButton);
    }

    static Intent started(Activity activity, Class<?> type) {
        // Every intent that does not match is taken off the queue and dropped, and null is
        // returned once the queue is empty.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void checkoutPaysOnTheBankPageAndShowsTheOrders() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true).address().add("104", "108");
        CartActivity cart = shopper.openCart();

        PaymentActivity payment = pay(cart);
        // The payment screen must have loaded a page under /payment/ before the link on it can be
        // pressed.
        assertTrue(shadowOf((WebView) payment.findViewById(R.id.webView)).getLastLoadedUrl().contains("/payment/"));
        pressOnPage(payment, "pay");

        Intent orders = null;
        // The paid page can start more than one activity and not all at once, so this retries for
        // up to 10 seconds of wall time, each pass waiting for the next start and then draining
        // the queue for the orders history.
        for (long end = System.currentTimeMillis() + 10000; orders == null && System.currentTimeMillis() < end; ) {
            until(() -> shadowOf(payment).peekNextStartedActivity() != null);
            orders = started(payment, OrdersHistoryActivity.class);
        }
        assertNotNull("orders history opened", orders);
        OrdersHistoryActivity history = Robolectric.buildActivity(OrdersHistoryActivity.class, orders).setup().get();
        settle();
        assertNotNull("success sheet", history.getSupportFragmentManager().findFragmentByTag("OrderSuccessBottomSheetFragment"));
        // The order must have emptied the cart on the server, not only on the screen.
        assertTrue(shopper.api.getCart().toBlocking().first().getData().getCart().getShops().isEmpty());
    }

    @Test
    public void aFailedPaymentIsReportedAndLeavesThePaymentScreen() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true).address().add("104");
        PaymentActivity payment = pay(shopper.openCart());

        pressOnPage(payment, "cancel");

        // The cancel link makes the client report a failure, which the screen shows in a dialog
        // before leaving.
        android.support.v7.app.AlertDialog failed = dialog();
        assertEquals(payment.getString(R.string.payment_failt_message), message(failed));
        press(failed, DialogInterface.BUTTON_POSITIVE);
        assertTrue(payment.isFinishing());
        assertNull(started(payment, OrdersHistoryActivity.class));
    }

    @Test
    public void aFirstOrderBelowTheMinimumSumIsRefusedUntilTheSumIsReachedAndALaterOneIsNot() throws Exception {
        // Cleared again in tearDown; with a 1000 minimum a single shirt at 441 is too little for a
        // first order.
        System.setProperty("panda.server.minOrderSum", "1000");
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true).address().add("104");
        CartActivity cart = shopper.openCart();
        assertTrue(shows(cart, "The first order must be at least 1 000 ₽."));
        android.support.v7.app.AlertDialog notice = dialog();
        assertEquals("The minimum order amount is 1 000 ₽.", message(notice));
        press(notice, DialogInterface.BUTTON_POSITIVE);

        // Pressing Pay below the minimum shows the notice again and starts nothing.
        cart.findViewById(R.id.buttonOrder).performClick();
        settle();
        assertEquals("The minimum order amount is 1 000 ₽.", message(dialog()));
        assertNull(shadowOf(cart).getNextStartedActivity());
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        // One shirt costs 441, so two make 882, still below 1000, and three make 1 323, which
        // reaches it; the Pay button's label tracks each step.
        row(cart, "Basic cotton T-shirt").findViewById(R.id.imageButtonInc).performClick();
        assertTrue(until(() -> payButton(cart).equals("Pay 882 ₽")));
        row(cart, "Basic cotton T-shirt").findViewById(R.id.imageButtonInc).performClick();
        assertTrue(until(() -> payButton(cart).equals("Pay 1 323 ₽")));
        // The notice shown on the cart's opening must not come back while the sum grows.
        assertFalse("the notice is shown once", ShadowDialog.getLatestDialog().isShowing());
        PaymentActivity first = pay(cart);
        pressOnPage(first, "pay");
        assertTrue(until(() -> started(first, OrdersHistoryActivity.class) != null));
        assertNull(started(first, CartActivity.class)); // passes over the rest that the paid page started

        // Once an order is paid the minimum applies no more, so a second cart with a single shirt
        // shows no warning and can pay.
        CartActivity second = shopper.add("104").openCart();
        assertFalse(shows(second, "The first order must be at least"));
        pay(second);
    }

    @Test
    public void anOrderForMorePointsThanTheBuyerHasIsRefusedUntilAPromoCodeFromTheCartAddsThem() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true).address().add("104", "113");
        CartActivity cart = shopper.openCart();
        cart.findViewById(R.id.buttonOrder).performClick();
        settle();
        android.support.v7.app.AlertDialog refusal = dialog();
        assertEquals("Not enough points. You have 100 points.", message(refusal)); // the cable costs 150
        press(refusal, DialogInterface.BUTTON_POSITIVE);
        // The refusal leaves the cart where it is: nothing was started.
        assertNull(shadowOf(cart).getNextStartedActivity());

        CartJobsTest.tap(CartJobsTest.find(cart.getWindow().getDecorView(), cart.getString(R.string.checkout_enter_promocode)));
        Intent code = shadowOf(cart).getNextStartedActivity();
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class, code).setup().get();
        press(AddressesCardsJobsTest.apply(promo, "welcome"), DialogInterface.BUTTON_POSITIVE);
        // Hands the promo screen's result back to the cart as Android would on return, which makes
        // the cart reload with the added points.
        shadowOf(cart).receiveResult(code, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
        assertTrue("reloaded with 300 points", until(() -> shows(cart, "For this order you will get 22 points")));
        pay(cart);
    }

    @Test
    public void aGuestWithoutAnAddressGivesOneAtCheckoutIsRegisteredByItAndPays() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(false).add("104");
        CartActivity cart = shopper.openCart();

        cart.findViewById(R.id.buttonOrder).performClick();
        settle();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(AddressEditActivity.class.getName(), next.getComponent().getClassName());
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, next).setup().get();
        settle();
        AddressesCardsJobsTest.fill(edit, AddressesCardsJobsTest.ADDRESS_FORM, "Olga", "Smirnova", "Russia", "Tatarstan", "Kazan", "Baumana", "3", "420000");
        AddressesCardsJobsTest.fill(edit, new int[] {R.id.editTextEmail, R.id.textViewCountryCode, R.id.editTextLogin}, "olga@example.com", "+7", "9005554433");
        edit.findViewById(R.id.buttonSave).performClick();
        assertTrue("saved", until(() -> shadowOf(edit).peekNextStartedActivity() != null));
        Intent ordering = started(edit, CartActivity.class);
        // Saving the address leads back to the cart rather than to the addresses list.
        assertNotNull("back to ordering", ordering);
        assertTrue("registered by the address", store.panda.client.testing.Accounts.prefs().isAuthenticated());

        // Shopper.await is given the new cart screen before paying, so the payment starts from a
        // cart that has loaded.
        pay(CartJobsTest.Shopper.await(Robolectric.buildActivity(CartActivity.class, ordering).setup().get()));
    }

    @Test
    public void aCartChangedElsewhereIsRefusedAndShownAgain() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true).address().add("104");
        CartActivity cart = shopper.openCart();
        // Changes the server's cart behind the open screen, so the cart the screen shows and would
        // order is no longer current.
        shopper.add("111"); // on another device

        cart.findViewById(R.id.buttonOrder).performClick();
        // Waits for an AlertDialog specifically, since the latest dialog at first may be another
        // kind or none.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog && dialog().isShowing()));
        android.support.v7.app.AlertDialog expired = dialog();
        assertEquals("The cart has changed, please check it again", message(expired));
        press(expired, DialogInterface.BUTTON_POSITIVE);
        // After the notice the cart reloads and shows the product added elsewhere, and no payment
        // screen was opened.
        assertTrue(until(() -> shows(cart, "Silicone phone case")));
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void aSavedCardIsChosenFirstAndPaysTheOrderAtOnce() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true).address().add("104");
        String bind = shopper.api.addCreditCard().toBlocking().first().getData().getPaymentLink(); // a card linked on the bank's page
        // Completes the card binding by calling the page's save address with a test card number,
        // so the cart then lists that card by its last four digits.
        new URL(bind + "/save?number=4111111111111111&dueDate=12/30").openStream().close();
        CartActivity cart = shopper.openCart();
        assertTrue(radio(cart, "**** 1111").isChecked());

        // A saved card pays without the bank's form: the payment screen is opened straight on a
        // success link.
        assertTrue("paid by the card", pay(cart).getIntent().getStringExtra(PaymentActivity.EXTRA_PAYMENT_LINK).contains("/payment/success"));
        assertTrue(shopper.api.getCart().toBlocking().first().getData().getCart().getShops().isEmpty());
    }

    @Test
    public void googlePayIsOfferedWhenTheWalletIsReadyAndItsTokenPaysTheOrder() throws Exception {
        // Google Pay must be both enabled by remote config and reported ready by the wallet; here
        // only the first holds, so the cart does not offer it.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("android_google_pay_enabled", true));
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true).address().add("104");
        CartActivity cart = shopper.openCart();
        assertFalse("wallet not ready: not offered", shows(cart, "Google Pay"));
        cart.finish();

        PaymentsClient.setReadyToPay(true);
        // A fresh cart screen is needed because the wallet's readiness is read when the cart
        // opens, not while it is shown.
        ActivityController<CartActivity> screen = Robolectric.buildActivity(CartActivity.class, CartActivity.createStartIntent(shopper.app, 0, false)).setup();
        CartActivity ready = CartJobsTest.Shopper.await(screen.get());
        assertTrue(shows(ready, "Google Pay"));

        ready.findViewById(R.id.buttonOrder).performClick(); // no token set: the wallet fails the payment
        assertTrue(until(() -> ready.getString(R.string.wallet_payment_error).equals(ShadowToast.getTextOfLatestToast())));
        // The payment request sent to the wallet carries the order total, 441 for one shirt, with
        // its currency.
        assertEquals("the sheet charges what Pay names", "441.0 RUB", PaymentsClient.lastRequest().getTransactionInfo().getTotalPrice()
                + " " + PaymentsClient.lastRequest().getTransactionInfo().getCurrencyCode());
        // Pausing and resuming stands for returning from the wallet's sheet; after a failure it
        // must neither start a payment nor place an order, so the server cart still holds its one
        // shop.
        screen.pause().resume();
        settle();
        assertNull(shadowOf(ready).getNextStartedActivity());
        assertEquals(1, shopper.api.getCart().toBlocking().first().getData().getCart().getShops().size());

        // a finger on a radio button chooses its row's way of paying
        touch(ready, radio(ready, ready.getString(R.string.payment_new_card)));
        assertFalse(radio(ready, "Google Pay").isChecked());
        touch(ready, radio(ready, "Google Pay"));
        assertFalse(radio(ready, ready.getString(R.string.payment_new_card)).isChecked());

        // With a token set the sheet succeeds and the cart orders with that token.
        PaymentsClient.setPaymentToken("{\"signature\":\"test\"}");
        ready.findViewById(R.id.buttonOrder).performClick();
        settle(); // the sheet hands the wallet's token back
        screen.pause().resume(); // the cart comes back and places the order with it
        assertTrue(until(() -> shadowOf(ready).peekNextStartedActivity() != null));
        Intent paid = started(ready, PaymentActivity.class);
        assertTrue("paid by the wallet", paid.getStringExtra(PaymentActivity.EXTRA_PAYMENT_LINK).contains("/payment/success"));
        assertTrue(shopper.api.getCart().toBlocking().first().getData().getCart().getShops().isEmpty());

        CartActivity again = shopper.add("104").openCart(); // Google Pay chosen, the new card by a tap on its radio
        // The way of paying used last is chosen again when a new cart opens.
        assertTrue(radio(again, "Google Pay").isChecked());
        touch(again, radio(again, again.getString(R.string.payment_new_card)));
        // Switching to the new card sends the payment through the bank's page again, so the link
        // is not a success one.
        assertFalse(pay(again).getIntent().getStringExtra(PaymentActivity.EXTRA_PAYMENT_LINK).contains("/payment/success"));
    }

    @Test
    public void withoutTheSamsungPayAppSamsungPayIsNotOfferedAndTheCardPageIsUsed() throws Exception {
        // Enabled by remote config but not offered, because the Samsung Pay app is not installed
        // on the test device.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("android_samsung_pay_enabled", true));
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true).address().add("104");
        CartActivity cart = shopper.openCart();
        assertFalse(shows(cart, "Samsung Pay"));
        assertTrue(shows(cart, cart.getString(R.string.payment_new_card)));

        pay(cart);
    }
}
