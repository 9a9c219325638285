/*
 * These Robolectric tests drive the cart screen the way a buyer would. Each test builds a Shopper,
 * which creates the bound services and logs in by phone or as a guest. The Shopper then reads the
 * app's API client out of the dependency component by reflection and fills the cart through that
 * client before CartActivity is opened. The static helpers find list rows by their visible text,
 * tap the nearest clickable ancestor and read the top dialog. After each action they idle the main
 * looper so that posted answers and layout run. Assertions compare the rendered totals and pay
 * button with amounts from the server's seed data, and one test also reads the cart back from the
 * server.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import store.panda.client.PandaoApplication;
import store.panda.client.R;
import store.panda.client.component.AppComponentImpl;
import store.panda.client.data.model.Address;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.request.ChangeCartParams;
import store.panda.client.data.remote.request.ProductsIdsRequest;
import store.panda.client.presentation.screens.cartandordering.CartActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.testing.Accounts;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;
import store.panda.client.testing.Screens;

/** The cart (quantities, selection of shops and items, delivery variant per item, clearing). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w360dp-h1600dp")
public class CartJobsTest {

    /** A buyer set up through the app's own login screens and API client; the cart screen as the buyer sees it. */
    static final class Shopper {
        final Application app = RuntimeEnvironment.getApplication();
        /**
         * Read only after the login or guest step has finished, and used afterwards to seed the
         * cart and to check it on the server.
         */
        final PandaApi api;

        /**
         * Order matters here: the services must exist before an account is set up, and the API
         * client is read last.
         */
        Shopper(boolean logIn) throws InterruptedException {
            AppHost.createBoundServices();
            if (logIn) {
                Accounts.logInByPhone("9001234567");
            } else {
                Accounts.guest();
            }
            api = provided("pandaApiProvider");
        }

        /**
         * Reads the private field with the given name from AppComponentImpl on the app's
         * component, casts it to Provider and calls get. The cast is unchecked, so a wrong T only
         * fails with ClassCastException where the caller assigns the result.
         */
        @SuppressWarnings("unchecked")
        <T> T provided(String field) {
            try {
                Field f = AppComponentImpl.class.getDeclaredField(field);
                f.setAccessible(true);
                return ((Provider<T>) f.get(PandaoApplication.getInstance(app).getAppComponent())).get();
            } catch (ReflectiveOperationException e) {
                // Reflection failures are rethrown unchecked, so callers such as the constructor
                // need not declare them.
                throw new IllegalStateException(e);
            }
        }

        /**
         * Adds a delivery profile through the API and blocks on the first emission, so the profile
         * exists before any cart screen opens. It returns this so it can be chained with add.
         */
        Shopper address() {
            api.addDeliveryProfile(new Address(null, "Ivan", "Petrov", null, "ivan@example.com", "+79001234567", "Russia", "Moscow", "Moscow",
                    "Tverskaya", "125009", "1", null, null, "5")).toBlocking().first();
            return this;
        }

        /** Puts one piece of each product (ids of the server's seed) into the cart, as the product screen does. */
        Shopper add(String... productIds) {
            // Each id is one increment, so repeating an id raises its quantity: the stock test
            // passes "119" four times to get four lamps.
            for (String id : productIds) {
                ChangeCartParams add = new ChangeCartParams();
                add.setOperation(ChangeCartParams.OPERATION_INC);
                add.setProductId(id);
                api.updateCart(add).toBlocking().first();
            }
            return this;
        }

        /** The cart as opened from the product screen ("go to cart"), once its content is shown. */
        CartActivity openCart() throws InterruptedException {
            // setup() takes the activity through create, start and resume before the wait for its
            // content begins.
            return await(Robolectric.buildActivity(CartActivity.class, CartActivity.createStartIntent(app, 0, false)).setup().get());
        }

        /**
         * Waits up to 15000 for the screen's ViewFlipper to show its child at index 2, which is
         * the state in which the cart content is displayed. A wait that runs out fails the
         * assertion with "cart shown".
         */
        static <A extends Activity> A await(A activity) throws InterruptedException {
            assertTrue("cart shown", AppHost.waitUntil(() -> {
                ViewFlipper flipper = activity.findViewById(R.id.viewFlipper);
                return flipper != null && flipper.getDisplayedChild() == 2;
            }, 15000));
            settle();
            return activity;
        }
    }

    /** Runs what the screen posted (answers, layout, the totals animation). */
    static void settle() {
        // Advances the paused main looper's clock by one second, which runs every task that falls
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Waits up to 10000 for the condition and then settles either way. It returns whether the
     * condition held so that the caller can assert on it.
     */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        boolean ok = AppHost.waitUntil(condition, 10000);
        settle();
        return ok;
    }

    /** The list row that shows the text (a shop title, a product name). */
    static View row(Activity activity, String text) {
        // Only rows currently laid out as children of the list are searched, so a row scrolled out
        // of view fails the lookup.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the list's visible texts to show what was there instead.
        throw new AssertionError("no row shows " + text + " in " + Screens.visibleTexts(list));
    }

    /**
     * Searches depth first and returns the first TextView in child order whose text contains the
     * given text. Views that are not shown are skipped along with their whole subtree, so hidden
     * rows or labels never match.
     */
    static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A click where a finger would land on the text: its nearest clickable ancestor (or itself). */
    static void tap(View view) {
        click(view);
        settle();
    }

    static void click(View view) {
        View target = view;
        // Climbs parents until it reaches a clickable view. If none is clickable, the loop stops
        // at the root and performClick there returns false, which fails the assertion.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        assertTrue("clickable: " + view, target.performClick());
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String payButton(Activity activity) {
        return text(activity, R.id.buttonOrder);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The dialog on top, its message, and a press of its button. */
    static android.support.v7.app.AlertDialog dialog() {
        // The latest dialog may already have been dismissed, hence the separate isShowing check.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", d);
        assertTrue("the dialog is showing", d.isShowing());
        // Any dialog type other than the support AlertDialog fails here with ClassCastException.
        return (android.support.v7.app.AlertDialog) d;
    }

    static String message(android.support.v7.app.AlertDialog d) {
        // android.R.id.message is the framework id under which AlertDialog shows its message text.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    static void press(android.support.v7.app.AlertDialog d, int which) {
        // which is one of the DialogInterface.BUTTON_* constants.
        d.getButton(which).performClick();
        settle();
    }

    @Test
    public void changingAQuantityRecomputesTheTotals() throws Exception {
        // One T-shirt (104) and one pair of earbuds (108) make the 2 534 ₽ asserted below.
        Shopper shopper = new Shopper(true).address().add("104", "108");
        CartActivity cart = shopper.openCart();
        assertEquals("Pay 2 534 ₽", payButton(cart));

        // The increment is answered asynchronously, so the next line waits until the row's amount
        // reads 2.
        row(cart, "Basic cotton T-shirt").findViewById(R.id.imageButtonInc).performClick();

        assertTrue(until(() -> text(row(cart, "Basic cotton T-shirt"), R.id.textViewAmount).equals("2")));
        // The row sum is 2 × 441 = 882, and the total rises by one T-shirt: 2 534 + 441 = 2 975.
        assertEquals("882 ₽", text(row(cart, "Basic cotton T-shirt"), R.id.textViewSum));
        assertEquals("2 975 ₽", text(cart, R.id.textViewGeneralTotals));
        assertEquals("Pay 2 975 ₽", payButton(cart));
    }

    @Test
    public void selectingShopsAndItemsDecidesWhatIsPaidFor() throws Exception {
        Shopper shopper = new Shopper(true).address().add("104", "108");
        CartActivity cart = shopper.openCart();

        ((CheckBox) row(cart, "Shop Gadget Hub").findViewById(R.id.checkBox)).performClick();
        // Unchecking the Gadget Hub shop leaves only the T-shirt at 441 ₽, so the earbuds account
        // for 2 534 − 441 = 2 093 ₽.
        assertTrue(until(() -> payButton(cart).equals("Pay 441 ₽")));
        // The shop's checkbox carries its items' checkboxes with it.
        assertFalse(((CheckBox) row(cart, "Wireless earbuds").findViewById(R.id.checkBox)).isChecked());

        ((CheckBox) row(cart, "Basic cotton T-shirt").findViewById(R.id.checkBox)).performClick();
        // Once the only remaining item is unchecked, nothing is selected and the payment bar is
        // hidden.
        assertTrue("nothing selected: no payment bar", until(() -> !cart.findViewById(R.id.bottomViewContainer).isShown()));

        // The click goes to the TextView holding "Select all" itself, not through click(), and its
        // result is not asserted.
        find(cart.getWindow().getDecorView(), "Select all").performClick();
        assertTrue(until(() -> cart.findViewById(R.id.bottomViewContainer).isShown() && payButton(cart).equals("Pay 2 534 ₽")));
    }

    @Test
    public void theTotalsLoseTheDiscountLabelWhenNoDiscountIsLeft() throws Exception {
        Shopper shopper = new Shopper(true).address().add("104", "111");
        CartActivity cart = shopper.openCart();
        // With a discount in the cart, the totals label first reads as the after-discount sum.
        assertEquals(cart.getString(R.string.ordering_sum_after_discount), text(cart, R.id.textViewTotalsAfterDiscountText));

        ((CheckBox) row(cart, "Shop Urban Wear").findViewById(R.id.checkBox)).performClick();
        // With the Urban Wear shop unchecked, 390 ₽ remains; the before-discount line is then
        // hidden and the label changes.
        assertTrue(until(() -> text(cart, R.id.textViewTotalsAfterDiscount).equals("390 ₽")));
        assertFalse(cart.findViewById(R.id.textViewTotalsBeforeDiscount).isShown());
        assertFalse(text(cart, R.id.textViewTotalsAfterDiscountText).equals(cart.getString(R.string.ordering_sum_after_discount)));
    }

    @Test
    public void clearingRemovesTheSelectedItemsAndRefusesWhenNoneIsSelected() throws Exception {
        Shopper shopper = new Shopper(true).address().add("104", "108");
        CartActivity cart = shopper.openCart();
        ((CheckBox) row(cart, "Shop Gadget Hub").findViewById(R.id.checkBox)).performClick();
        // Only the T-shirt stays selected, so it is the one that Delete removes.
        assertTrue(until(() -> payButton(cart).equals("Pay 441 ₽")));

        // Delete asks for confirmation first; the settle lets that dialog appear before its
        // positive button is pressed.
        find(cart.getWindow().getDecorView(), "Delete").performClick();
        settle();
        press(dialog(), android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(until(() -> !shows(cart, "Basic cotton T-shirt")));
        assertTrue(shows(cart, "Wireless earbuds"));
        // The server's own cart now holds only one shop, not merely the screen.
        assertEquals(1, shopper.api.getCart().toBlocking().first().getData().getCart().getShops().size());

        // The earbuds are still unchecked from the shop deselection above, so this Delete has
        // nothing to remove and shows the refusal dialog.
        find(cart.getWindow().getDecorView(), "Delete").performClick();
        settle();
        android.support.v7.app.AlertDialog refusal = dialog();
        assertEquals(cart.getString(R.string.cart_clear_empty_error_dialog_message), message(refusal));
        press(refusal, android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(shows(cart, "Wireless earbuds"));
    }

    @Test
    public void eachItemGetsItsOwnDeliveryVariant() throws Exception {
        Shopper shopper = new Shopper(true).address().add("104", "108");
        CartActivity cart = shopper.openCart();
        // Every item starts on a free delivery variant.
        assertEquals("Free", text(cart, R.id.textViewDeliveryTotals));

        row(cart, "Basic cotton T-shirt").findViewById(R.id.textViewDelivery).performClick();
        settle();
        // The delivery sheet lives in the child fragment manager of the activity's first fragment
        // and is found there by its tag.
        View sheet = cart.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("DeliveryBottomSheetFragment").getView();
        assertNotNull(sheet);
        // Picking Courier goes through click() without settling, so the server's answer is still
        // pending.
        click(find(sheet, "Courier"));
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        // Measuring and laying out the list by hand renders one frame at its current size without
        // running any queued looper task.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom()); // a frame before the server answers
        assertNull("the row waits for the answer", find(row(cart, "Basic cotton T-shirt"), "Free delivery"));

        // The courier variant costs 299 ₽, and it is added once, to the total only.
        assertTrue(until(() -> text(cart, R.id.textViewDeliveryTotals).equals("299 ₽")));
        // the sum before the discount is of the products, as the sum after it: the delivery is added once, to the total
        assertEquals("3 480 ₽", text(cart, R.id.textViewTotalsBeforeDiscount));
        assertEquals("2 534 ₽", text(cart, R.id.textViewTotalsAfterDiscount));
        assertTrue(text(row(cart, "Basic cotton T-shirt"), R.id.textViewDelivery).contains("3–5"));
        assertTrue(text(row(cart, "Wireless earbuds"), R.id.textViewDelivery).startsWith("Free"));
        // 2 534 ₽ of products plus 299 ₽ of delivery makes 2 833 ₽.
        assertEquals("Pay 2 833 ₽", payButton(cart));
    }

    @Test
    public void quantityStaysWithinStockAndAServerRefusalIsShown() throws Exception {
        // Four lamps (119) and two cases (111).
        Shopper shopper = new Shopper(true).address().add("119", "119", "119", "119", "111", "111");
        CartActivity cart = shopper.openCart();

        // An increment past four lamps brings up the maximum-items dialog and leaves the amount at
        // 4.
        row(cart, "Table lamp").findViewById(R.id.imageButtonInc).performClick();
        settle();
        assertEquals(cart.getString(R.string.cart_max_items_message), message(dialog()));
        assertEquals("4", text(row(cart, "Table lamp"), R.id.textViewAmount));

        // the case left the cart on another device; this screen still shows it
        shopper.api.deleteCartProducts(new ProductsIdsRequest(java.util.Collections.singletonList("111"))).toBlocking().first();
        // The row still shows the case, so the decrement reaches the server, and the server's
        // refusal text appears on screen.
        row(cart, "Silicone phone case").findViewById(R.id.imageButtonDec).performClick();
        assertTrue(until(() -> shows(cart, "The product is not in the cart")));
    }

    @Test
    public void anEmptyCartOffersTheCatalog() throws Exception {
        // A guest with nothing added opens an empty cart.
        Shopper shopper = new Shopper(false);
        CartActivity cart = shopper.openCart();
        assertTrue(shows(cart, cart.getString(R.string.ordering_cart_empty_cart)));
        assertFalse(cart.findViewById(R.id.bottomView).isShown());

        cart.findViewById(R.id.buttonEmptyAdd).performClick();
        // Robolectric records the started intent instead of launching the activity, so only the
        // target class is checked.
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
