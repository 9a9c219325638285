/*
 * Robolectric tests for the promo code, delivery address and bank card screens, built on
 * CartJobsTest's helpers: Shopper supplies the app, and until, settle, shows, find and tap wait
 * for, look up and press views by their text. Screens are built directly with Robolectric, and
 * whenever one starts another for a result the test builds that one itself and hands its result
 * back with receiveResult, playing both sides. The config sets a screen 360 dp wide and 1600 dp
 * tall. deleteRow and text are also used across tests to remove a listed address or card and to
 * read a field.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.CartJobsTest.dialog;
import static store.panda.client.jobs.CartJobsTest.message;
import static store.panda.client.jobs.CartJobsTest.press;
import static store.panda.client.jobs.CartJobsTest.settle;
import static store.panda.client.jobs.CartJobsTest.shows;
import static store.panda.client.jobs.CartJobsTest.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import store.panda.client.R;
import store.panda.client.presentation.screens.addresses.addressdetail.AddressDetailActivity;
import store.panda.client.presentation.screens.addresses.addressedit.AddressEditActivity;
import store.panda.client.presentation.screens.addresses.addresslist.AddressListActivity;
import store.panda.client.presentation.screens.bonuses.promo.PromoActivity;
import store.panda.client.presentation.screens.creditcards.CreditCardsListActivity;
import store.panda.client.presentation.screens.creditcards.LinkCardActivity;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;

/** Promo code, delivery addresses, bank cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w360dp-h1600dp")
public class AddressesCardsJobsTest {

    /** Types the code and presses the button; returns the dialog that answers. */
    static android.support.v7.app.AlertDialog apply(PromoActivity promo, String code) throws InterruptedException {
        // The dialog that was latest before the press is kept so the wait can tell a new answer
        // from an older dialog that is still recorded as latest.
        Dialog before = ShadowDialog.getLatestDialog();
        ((TextView) promo.findViewById(R.id.editTextPromoCode)).setText(code);
        promo.findViewById(R.id.buttonEnterPromoCode).performClick();
        // The answer counts only when a different dialog is the latest one and it is showing.
        assertTrue("answered", until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        return dialog();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The address form's name and place fields, in order. */
    static final int[] ADDRESS_FORM = {R.id.editTextFirstName, R.id.editTextLastName, R.id.autoCompleteTextViewCountry,
            R.id.autoCompleteTextViewRegion, R.id.autoCompleteTextViewCity, R.id.autoCompleteTextViewStreet, R.id.editTextEditAddressHouse,
            R.id.autoCompleteTextViewIndex};

    /**
     * Values are matched to ids by position: values needs at least ids.length entries, or the loop
     * throws ArrayIndexOutOfBoundsException, and extra values are ignored.
     */
    static void fill(Activity screen, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            type(screen, ids[i], values[i]);
        }
        // settle runs once, after every field is filled.
        settle();
    }

    @Test
    public void aPromoCodeIsAcceptedOnceAndEmptyOrUnknownCodesAreRefused() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true);
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class, PromoActivity.createStartIntent(shopper.app)).setup().get();

        // A code made only of spaces counts as empty, so the empty-code message is shown.
        android.support.v7.app.AlertDialog empty = apply(promo, "   ");
        assertEquals(promo.getString(R.string.promo_code_empty_body), message(empty));
        press(empty, DialogInterface.BUTTON_POSITIVE);
        android.support.v7.app.AlertDialog unknown = apply(promo, "nosuchcode");
        // The message repeats the code in upper case: 'nosuchcode' is shown as NOSUCHCODE.
        assertEquals("Unknown promo code NOSUCHCODE", message(unknown));
        press(unknown, DialogInterface.BUTTON_POSITIVE);
        // After a refused code is dismissed, the field can be edited again.
        assertTrue("the field is editable again", promo.findViewById(R.id.editTextPromoCode).isEnabled());

        android.support.v7.app.AlertDialog applied = apply(promo, "welcome");
        assertEquals("Welcome! 200 points were added to your account.", message(applied));
        press(applied, DialogInterface.BUTTON_POSITIVE);
        // Dismissing the success dialog finishes the screen with RESULT_OK.
        assertTrue(promo.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(promo).getResultCode());

        // The code comes in through the start intent and nothing is typed; the press sends
        // 'WELCOME' again, and the server refuses a second use.
        PromoActivity again = Robolectric.buildActivity(PromoActivity.class, PromoActivity.createStartIntent(shopper.app, "WELCOME")).setup().get();
        again.findViewById(R.id.buttonEnterPromoCode).performClick();
        // applied is the last dialog from the first screen, so a different latest dialog means
        // this screen has answered.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != applied && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("You have already used this promo code", message(dialog()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void anAddressAddedFromTheListIsSavedAndListed() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, AddressListActivity.getStartIntent(shopper.app, 0)).setup().get();
        // With no addresses, the list shows its add button in place of rows.
        assertTrue("empty list offers adding", until(() -> list.findViewById(R.id.buttonEmptyAdd).isShown()));

        list.findViewById(R.id.buttonEmptyAdd).performClick();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddressEditActivity.class.getName(), add.intent.getComponent().getClassName());
        ActivityController<AddressEditActivity> screen = Robolectric.buildActivity(AddressEditActivity.class, add.intent);
        // The calling activity is set before setup, so the editor already knows during creation
        // that the list started it.
        shadowOf(screen.get()).setCallingActivity(list.getComponentName());
        AddressEditActivity edit = screen.setup().get();
        // The phone field is prefilled from the profile; '900' shows that the profile has arrived.
        assertTrue("the phone comes from the profile", until(() -> text(edit, R.id.editTextLogin).contains("900")));

        fill(edit, ADDRESS_FORM, "Ivan", "Petrov", "Russia", "Moscow", "Moscow", "Tverskaya", "7", "125009");
        // Housing and structure fields are not part of ADDRESS_FORM and are filled separately.
        fill(edit, new int[]{R.id.editTextEditAddressHousing, R.id.editTextEditAddressStructure}, "2", "1");
        edit.findViewById(R.id.buttonSave).performClick();
        assertTrue("saved", until(edit::isFinishing));
        // The editor's result is handed to the list against the same add request, as a real return
        // would deliver it.
        shadowOf(list).receiveResult(add.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle();
        assertTrue(shows(list, "Petrov Ivan"));
        // Housing 2 and structure 1 are shown as 'bldg. 2' and 'block 1' after the street and
        // house.
        assertTrue("each part under the name of its field", shows(list, "Tverskaya, house 7, bldg. 2, block 1"));

        AddressListActivity reopened = Robolectric.buildActivity(AddressListActivity.class, AddressListActivity.getStartIntent(shopper.app, 0)).setup().get();
        // A freshly built list loads from the server, so the row appearing there proves it was
        // stored.
        assertTrue("stored by the server", until(() -> shows(reopened, "Tverskaya")));

        deleteRow(reopened, "Tverskaya");
        assertTrue("deleted", until(() -> reopened.findViewById(R.id.buttonEmptyAdd).isShown()));
    }

    @Test
    public void anAddressEditedFromItsDetailsIsUpdatedInTheList() throws Exception {
        // address() gives the shopper one address on Tverskaya before the list opens.
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true).address();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, AddressListActivity.getStartIntent(shopper.app, 0)).setup().get();
        assertTrue(until(() -> shows(list, "Tverskaya")));
        CartJobsTest.tap(CartJobsTest.find(list.getWindow().getDecorView(), "Tverskaya"));
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        // Tapping a row starts the detail screen for a result, and the test builds it from that
        // intent.
        AddressDetailActivity detail = Robolectric.buildActivity(AddressDetailActivity.class, open.intent).setup().get();
        assertTrue(shows(detail, "Tverskaya"));

        // performIdentifierAction returns true only if the toolbar menu handled the change action.
        assertTrue(((android.support.v7.widget.Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_change, 0));
        ShadowActivity.IntentForResult change = shadowOf(detail).getNextStartedActivityForResult();
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, change.intent).setup().get();
        // The editor is filled asynchronously, so the test waits until the street reads Tverskaya
        // before changing it.
        assertTrue(until(() -> text(edit, R.id.autoCompleteTextViewStreet).equals("Tverskaya")));
        type(edit, R.id.autoCompleteTextViewStreet, "Arbat");
        edit.findViewById(R.id.buttonSave).performClick();
        assertTrue("saved", until(edit::isFinishing));
        shadowOf(detail).receiveResult(change.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle();
        assertTrue(shows(detail, "Arbat"));

        // Pressing back finishes the detail screen with its result, and that result is then given
        // to the list.
        detail.onBackPressed();
        shadowOf(list).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        settle();
        assertTrue(shows(list, "Arbat"));
        AddressListActivity reopened = Robolectric.buildActivity(AddressListActivity.class, AddressListActivity.getStartIntent(shopper.app, 0)).setup().get();
        // Both parts must hold at once: Arbat listed and Tverskaya gone, so the one address was
        // changed rather than a second added.
        assertTrue("one address, changed on the server", until(() -> shows(reopened, "Arbat") && !shows(reopened, "Tverskaya")));
    }

    @Test
    public void citySuggestionsStartAtThreeLettersAndAChosenCityFillsItsRegion() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true);
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class,
                AddressEditActivity.getStartIntent(shopper.app, true, new java.util.ArrayList<>(), R.string.address_edit_title_new)).setup().get();
        type(edit, R.id.autoCompleteTextViewCountry, "Russia");
        AutoCompleteTextView city = edit.findViewById(R.id.autoCompleteTextViewCity);
        // The city field is focused, as when the person is typing in it.
        city.requestFocus();
        city.setText("Ka");
        // 'Ka' has only two letters; the 1000 ms wait is expected to time out with no suggestions
        // loaded.
        assertFalse("no search below three letters", AppHost.waitUntil(() -> city.getAdapter().getCount() > 0, 1000));

        city.setText("Kaz");
        // 'Kaz' returns exactly one suggestion.
        assertTrue(until(() -> city.getAdapter().getCount() == 1));
        city.showDropDown();
        settle();
        city.setListSelection(0);
        // Choosing a suggestion fills the region as well: Kazan brings Tatarstan.
        city.performCompletion(); // the person picks the first suggestion
        settle();
        assertEquals("Kazan", text(edit, R.id.autoCompleteTextViewCity));
        assertEquals("Tatarstan", text(edit, R.id.autoCompleteTextViewRegion));
    }

    @Test
    public void anIncompleteAddressIsRefusedNamingWhatIsMissing() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true);
        ActivityController<AddressEditActivity> screen = Robolectric.buildActivity(AddressEditActivity.class,
                AddressEditActivity.getStartIntent(shopper.app, true, new java.util.ArrayList<>(), R.string.address_edit_title_new));
        // The editor is told the address list called it before setup, as it would be when opened
        // from that list.
        shadowOf(screen.get()).setCallingActivity(new android.content.ComponentName(shopper.app, AddressListActivity.class));
        AddressEditActivity edit = screen.setup().get();
        assertTrue(until(() -> text(edit, R.id.editTextLogin).contains("900")));
        // Only the first name is filled, so it is the one field expected to have no error.
        type(edit, R.id.editTextFirstName, "Ivan");

        edit.findViewById(R.id.buttonSave).performClick();
        settle();
        // The refused save leaves the editor open, with errors on the missing last name and city.
        assertFalse(edit.isFinishing());
        assertNotNull(((TextInputLayout) edit.findViewById(R.id.textInputLayoutLastname)).getError());
        assertNotNull(((TextInputLayout) edit.findViewById(R.id.textInputLayoutCity)).getError());
        assertEquals(null, ((TextInputLayout) edit.findViewById(R.id.textInputLayoutFirstName)).getError());

        // The house number is left as an empty string while every other field is filled.
        fill(edit, ADDRESS_FORM, "Ivan", "Petrov", "Russia", "Moscow", "Moscow", "Tverskaya", "", "125009");
        edit.findViewById(R.id.buttonSave).performClick(); // the form leaves the house to the server
        assertTrue(until(() -> edit.findViewById(R.id.snackbar_text) != null));
        // The server's refusal appears in a snackbar naming the missing house number.
        assertEquals("Fill in the house number", text(edit, R.id.snackbar_text));
        assertFalse(edit.isFinishing());
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, AddressListActivity.getStartIntent(shopper.app, 0)).setup().get();
        // A freshly loaded list that is still empty shows the refused address was never stored.
        assertTrue("nothing stored", until(() -> list.findViewById(R.id.buttonEmptyAdd).isShown()));
    }

    /** Long-presses the row that shows the text (selection mode) and presses Delete on the bar that opens. */
    static void deleteRow(Activity list, String text) {
        // Finds the view showing the text anywhere in the window; the assertion names the text if
        // it is not found.
        View row = CartJobsTest.find(list.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        // Climbs from the text view to the nearest ancestor that accepts a long press, which is
        // the row.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        // The long press starts selection mode, and settle lets the selection bar appear.
        assertTrue(row.performLongClick());
        settle();
        TextView delete = CartJobsTest.find(list.getWindow().getDecorView(), list.getString(R.string.checkout_menu_delete));
        assertNotNull("the selection bar offers Delete", delete);
        CartJobsTest.tap(delete);
    }

    static String text(Activity screen, int id) {
        // Reads a field's current text as a String; the view under id must be a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aCardLinkedOnTheBanksPageIsListed() throws Exception {
        CartJobsTest.Shopper shopper = new CartJobsTest.Shopper(true);
        ActivityController<CreditCardsListActivity> screen = Robolectric.buildActivity(CreditCardsListActivity.class,
                CreditCardsListActivity.getStartIntent(shopper.app)).setup();
        CreditCardsListActivity list = screen.get();
        assertTrue("no cards yet", until(() -> list.findViewById(R.id.buttonEmptyAdd).isShown()));

        list.findViewById(R.id.buttonEmptyAdd).performClick();
        // The list is paused while the link screen is in front and resumed after it finishes, as
        // if it had been covered.
        screen.pause();
        LinkCardActivity link = Robolectric.buildActivity(LinkCardActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        WebView web = link.findViewById(R.id.webView);
        // The test waits until the web view has loaded a URL, the bank's page.
        assertTrue("the bank's page", until(() -> shadowOf(web).getLastLoadedUrl() != null));
        // A number of only eight digits is refused by the page, which asks again while the link
        // screen stays open.
        CheckoutJobsTest.submitForm(web, "number=4111+1111&dueDate=12/30");
        assertTrue("the page asks again", CheckoutJobsTest.page(web).contains("Enter the card number and MM/YY"));
        assertFalse(link.isFinishing());
        // A full sixteen-digit number and expiry are accepted, and the link screen finishes.
        CheckoutJobsTest.submitForm(web, "number=4111+1111+1111+1111&dueDate=12/30");
        assertTrue(link.isFinishing());

        screen.resume();
        // The card is listed masked, showing only its last four digits, 1111.
        assertTrue(until(() -> shows(list, "**** 1111")));

        deleteRow(list, "**** 1111");
        assertTrue("deleted", until(() -> list.findViewById(R.id.buttonEmptyAdd).isShown()));
    }
}
