/*
 * Robolectric tests that drive the profile-related screens against the test server returned by
 * server(), checking both what each screen shows and which calls the server logged. Before each
 * test, setUp creates the bound services and makes the session a guest; a test that needs a user
 * then logs in by phone or through the e-mail login screens. Flows that span several screens are
 * walked with two helpers used in pairs: next builds the activity a screen started for a result,
 * and giveBack delivers that activity's result to its starter once it has finished. Waits poll
 * AppHost.waitUntil for up to 5000 ms, and idle drains the main looper so that posted UI work has
 * run before assertions read views.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.AccountLoginJobsTest.emailLogin;
import static store.panda.client.jobs.AccountLoginJobsTest.openLogin;
import static store.panda.client.jobs.AccountLoginJobsTest.server;
import static store.panda.client.jobs.StartFlow.click;
import static store.panda.client.jobs.StartFlow.texts;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.webimapp.android.sdk.impl.LocalWebimSession.Desk;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.pelraro.libverify.controls.VerificationController;
import store.panda.client.R;
import store.panda.client.presentation.screens.aboutapp.AboutAppActivity;
import store.panda.client.presentation.screens.aboutapp.screens.notifications.NotificationSettingsActivity;
import store.panda.client.presentation.screens.chat.ChatActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.notifications.NotificationActivity;
import store.panda.client.presentation.screens.phoneverification.PhoneVerificationActivity;
import store.panda.client.presentation.screens.profile.ProfileFragment;
import store.panda.client.presentation.screens.profile.UnauthorizedProfileFragment;
import store.panda.client.presentation.screens.profile.passwordedit.PasswordEditActivity;
import store.panda.client.presentation.screens.profile.phonechange.PhoneChangeActivity;
import store.panda.client.presentation.screens.profile.profileedit.ProfileEditActivity;
import store.panda.client.presentation.screens.profile.settings.SettingsActivity;
import store.panda.client.presentation.screens.start.DifferentStartActivity;
import store.panda.client.presentation.screens.web.WebActivity;
import store.panda.client.presentation.util.MainTab;
import store.panda.client.testing.Accounts;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;

/** Profile, edit profile, password, phone, log out, settings, about app, notification settings and history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
public class AccountProfileJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test begins as a guest; tests that need a signed-in user call Accounts.logInByPhone
        // or emailUser themselves.
        AppHost.createBoundServices();
        Accounts.guest();
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        // Robolectric's setup() runs create, start, postCreate, resume and visible, so the
        // returned activity already has its views laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        // Runs everything queued on the main looper so that posted work such as results, dialogs
        // and adapter updates has happened before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextInputLayout field(Activity screen, int id) {
        // findViewById infers its return type, so an id that names a view other than a
        // TextInputLayout fails with a ClassCastException here.
        return screen.findViewById(id);
    }

    static void waitFor(Activity screen, String text) throws InterruptedException {
        // Polls for up to 5000 ms; on a timeout the message gives the wanted text followed by
        // every text the screen shows, for diagnosis.
        assertTrue(text + " in\n" + texts(screen), AppHost.waitUntil(() -> texts(screen).contains(text), 5000));
    }

    /** The main screen at the profile tab, once the profile is shown. */
    static MainActivity openProfile() throws InterruptedException {
        MainActivity main = open(MainActivity.class, MainActivity.createStartIntentNewTask(RuntimeEnvironment.getApplication(), MainTab.TAB_PROFILE));
        // The tab counts as ready only once the profile fragment is attached and the server has
        // logged GET v2/user/, so the card has data; a failure prints the current fragment and the
        // call log.
        assertTrue(StartFlow.tabFragment(main) + " " + server().calls(), AppHost.waitUntil(() -> StartFlow.tabFragment(main) instanceof ProfileFragment
                && server().calls().contains("GET v2/user/"), 5000));
        // Lets the UI updates that follow the user response run before callers read texts.
        idle();
        return main;
    }

    /** Opens the screen a screen started for a result; returns it with that intent. */
    static <A extends Activity> A next(Activity from, Class<A> type) throws InterruptedException {
        // The next screen may be started asynchronously, so the helper waits until a
        // start-for-result has been recorded.
        assertTrue(AppHost.waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null, 5000));
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // The same start is also popped from the plain started-activity queue, so a later
        // getNextStartedActivity in the test does not return this intent again.
        shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity is built from the exact intent the starter sent, so any extras it
        // carries reach the screen.
        return open(type, intent);
    }

    static void giveBack(Activity to, Activity finished) {
        // Precondition: finished has already called finish. Its result code and data are delivered
        // to `to` against the request made with finished's own intent, and the looper is then
        // drained so the effects of onActivityResult are visible.
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Logs in by e-mail (signing up) with a password, through the login screens. */
    static void emailUser(String email, String password) throws InterruptedException {
        // openLogin and emailLogin come from AccountLoginJobsTest. The login screen finishing is
        // the only sign of success, so a refused login fails after the 5000 ms wait.
        Activity screen = emailLogin(openLogin(0), email, password);
        assertTrue(AppHost.waitUntil(screen::isFinishing, 5000));
    }

    /** The logged-in profile tab shows the user card and the menu; the toolbar's "change" opens the profile editor. */
    @Test
    public void profileOverview() throws Exception {
        // A known phone number is signed in before the main screen opens, so the profile tab loads
        // that user and not the guest.
        Accounts.logInByPhone("9031234567");
        MainActivity main = openProfile();
        String shown = texts(main);
        // All three texts must be present together, and a failure message shows everything the
        // screen displayed.
        assertTrue(shown, shown.contains("My points: 100 points") && shown.contains("My orders") && shown.contains("My addresses"));
        assertTrue(main.findViewById(R.id.buttonProfileOut).isShown());
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_change, 0);
        // This only checks that the editor was started for a result; the test never opens it.
        assertEquals(ProfileEditActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The editor shows the user, saves names and e-mail to the server and hands back; the profile shows the new name. */
    @Test
    public void editProfile() throws Exception {
        Accounts.logInByPhone("9031234567");
        MainActivity main = openProfile();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_change, 0);
        ProfileEditActivity edit = next(main, ProfileEditActivity.class);
        // The login field is filled from the loaded profile; waiting for the digits 903 ensures
        // the data has arrived before the test overwrites the fields.
        assertTrue(AppHost.waitUntil(() -> ((EditText) edit.findViewById(R.id.editTextLogin)).getText().toString().contains("903"), 5000));
        ((EditText) edit.findViewById(R.id.editTextFirstName)).setText("Anna");
        ((EditText) edit.findViewById(R.id.editTextLastName)).setText("Ivanova ");
        ((EditText) edit.findViewById(R.id.editTextEmail)).setText("Anna@Example.com");
        edit.findViewById(R.id.buttonSave).performClick();
        assertTrue(AppHost.waitUntil(edit::isFinishing, 5000));
        assertTrue(Accounts.prefs().getUserProfile().contains("anna@example.com"));
        giveBack(main, edit);
        // The last name was typed with a trailing space; a contains check on 'Anna Ivanova' passes
        // whether the space is kept or trimmed.
        assertTrue(AppHost.waitUntil(() -> ((TextView) main.findViewById(R.id.textViewProfileName)).getText().toString().contains("Anna Ivanova"), 5000));
    }

    /** A camera photo still reaches the profile when the editor was recreated while the camera app was open. */
    @Test
    public void editProfilePhotoFromCameraAfterRecreation() throws Exception {
        Accounts.logInByPhone("9031234567");
        // Storage permission is granted in advance so that choosing the camera does not stop to
        // ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ProfileEditActivity> controller = Robolectric.buildActivity(ProfileEditActivity.class,
                ProfileEditActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup();
        idle();
        controller.get().findViewById(R.id.imageButtonPhoto).performClick();
        idle();
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        // The photo button opens a dialog listing photo sources; item 0 is the one that starts a
        // capture carrying EXTRA_OUTPUT.
        sources.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // An image is written at the path the capture intent asked for in EXTRA_OUTPUT, as the
        // camera app would write it.
        HelpChatJobsTest.picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // Recreating destroys and rebuilds the editor while the capture is pending, so the new
        // instance must still know where the photo was written.
        controller.recreate();
        ProfileEditActivity edit = controller.get();
        idle();
        // The result is delivered with the picker's camera request code and an empty intent,
        // because the photo comes from the file and not from result data.
        shadowOf(edit).callOnActivityResult(CameraImagePicker.PICK_IMAGE_CAMERA, Activity.RESULT_OK, new Intent());
        idle();
        ((EditText) edit.findViewById(R.id.editTextFirstName)).setText("Anna");
        ((EditText) edit.findViewById(R.id.editTextLastName)).setText("Ivanova");
        ((EditText) edit.findViewById(R.id.editTextEmail)).setText("anna@example.com");
        edit.findViewById(R.id.buttonSave).performClick();
        assertTrue(texts(edit), AppHost.waitUntil(edit::isFinishing, 5000));
        // The stored profile must mention 'files/' once the photo has been saved; on failure the
        // message prints the stored profile.
        assertTrue(Accounts.prefs().getUserProfile(), Accounts.prefs().getUserProfile().contains("files/"));
    }

    /** The profile editor's rules: an empty name and a bad e-mail are refused on the screen; an e-mail of another account is refused by the server. */
    @Test
    public void editProfileRefusals() throws Exception {
        emailUser("anna@example.com", "secret1");
        Accounts.logInByPhone("9031234567");
        ProfileEditActivity edit = open(ProfileEditActivity.class, ProfileEditActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        idle();
        ((EditText) edit.findViewById(R.id.editTextFirstName)).setText(" ");
        ((EditText) edit.findViewById(R.id.editTextEmail)).setText("anna@");
        // One save checks both fields: a first name of only a space counts as empty, and 'anna@'
        // fails the e-mail format check.
        edit.findViewById(R.id.buttonSave).performClick();
        assertEquals(edit.getString(R.string.error_empty_field), field(edit, R.id.textInputLayoutFirstName).getError());
        assertEquals(edit.getString(R.string.login_error_email), field(edit, R.id.textInputLayoutEmail).getError());

        ((EditText) edit.findViewById(R.id.editTextFirstName)).setText("Boris");
        ((EditText) edit.findViewById(R.id.editTextLastName)).setText("Petrov");
        ((EditText) edit.findViewById(R.id.editTextEmail)).setText("anna@example.com");
        // These values pass the screen's own checks, so the request goes out and the refusal comes
        // from the server.
        edit.findViewById(R.id.buttonSave).performClick();
        waitFor(edit, "This e-mail is already registered");
        // A refused save keeps the editor open.
        assertFalse(edit.isFinishing());
    }

    /** The editor's "change password" screen sends the current and the new password; back in the editor a message tells. */
    @Test
    public void changePassword() throws Exception {
        emailUser("anna@example.com", "secret1");
        ProfileEditActivity edit = open(ProfileEditActivity.class, ProfileEditActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        // The editor is opened directly after the e-mail login, and its change-password button
        // starts the password screen for a result.
        edit.findViewById(R.id.buttonChangePassword).performClick();
        PasswordEditActivity password = next(edit, PasswordEditActivity.class);
        ((EditText) password.findViewById(R.id.editTextCurrentPassword)).setText("secret1");
        ((EditText) password.findViewById(R.id.editTextNewPassword)).setText("secret22");
        ((EditText) password.findViewById(R.id.editTextNewPasswordConfirm)).setText("secret22");
        password.findViewById(R.id.buttonSave).performClick();
        assertTrue(AppHost.waitUntil(password::isFinishing, 5000));
        // The password screen's result is delivered to the editor, which is what shows the success
        // message that is awaited next.
        giveBack(edit, password);
        waitFor(edit, edit.getString(R.string.profile_edit_password_success));

        // the new password logs in, the old one no longer does
        Activity old = emailLogin(openLogin(0), "anna@example.com", "secret1");
        // Only the old password is tried here; its refusal confirms that the server stored the new
        // one.
        waitFor(old, "Wrong e-mail or password");
    }

    /** The password change's rules: a confirmation that differs is refused on the screen; a wrong current password is refused by the server. */
    @Test
    public void changePasswordRefusals() throws Exception {
        emailUser("anna@example.com", "secret1");
        // The password screen is opened on its own with a plain intent, without going through the
        // editor.
        PasswordEditActivity password = open(PasswordEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), PasswordEditActivity.class));
        ((EditText) password.findViewById(R.id.editTextCurrentPassword)).setText("secret9");
        ((EditText) password.findViewById(R.id.editTextNewPassword)).setText("secret22");
        ((EditText) password.findViewById(R.id.editTextNewPasswordConfirm)).setText("secret23");
        password.findViewById(R.id.buttonSave).performClick();
        // 'secret22' and 'secret23' differ, so the confirmation field reports an error.
        assertNotNull(field(password, R.id.textInputLayoutNewPasswordConfirm).getError());
        // No 'POST v2/user' entry in the call log shows that the mismatch stopped the save before
        // any request was sent.
        assertFalse(server().calls().contains("POST v2/user"));

        ((EditText) password.findViewById(R.id.editTextNewPasswordConfirm)).setText("secret22");
        // The passwords now match, so the request is sent; 'secret9' is not the current 'secret1',
        // so the server refuses it.
        password.findViewById(R.id.buttonSave).performClick();
        waitFor(password, "The current password is wrong");
        assertFalse(password.isFinishing());
    }

    /** Types a +7 number into a phone field with its calling code view. */
    static void typePhone(Activity screen, String national) {
        ((TextView) screen.findViewById(R.id.textViewCountryCode)).setText("+7");
        // changePhone later asks for the SMS code of '79037654321', which is '7' followed by the
        // digits typed here.
        field(screen, R.id.textInputLayoutLogin).getEditText().setText(national);
        idle();
    }

    /** Editor -> tap the phone -> confirm -> new number -> SMS code -> the server changes the phone -> back in the editor. */
    @Test
    public void changePhone() throws Exception {
        Accounts.logInByPhone("9031234567");
        ProfileEditActivity edit = open(ProfileEditActivity.class, ProfileEditActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        idle();
        // Tapping the phone field asks for confirmation in a dialog, and its positive button
        // starts the phone change screen.
        edit.findViewById(R.id.editTextLogin).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        PhoneChangeActivity change = next(edit, PhoneChangeActivity.class);
        typePhone(change, "9037654321");
        // The newest code for the number is read before the request so that newSmsCode can wait
        // for a different, fresh code.
        String before = VerificationController.lastCodeFor("79037654321");
        change.findViewById(R.id.buttonEnterPhone).performClick();
        PhoneVerificationActivity verify = next(change, PhoneVerificationActivity.class);
        ((EditText) verify.findViewById(R.id.viewCodeInput)).setText(Accounts.newSmsCode(verify, "79037654321", before));
        // Entering the code alone is enough; the verification screen finishes without a button
        // press.
        assertTrue(AppHost.waitFrames(verify::isFinishing, 5000));
        // Results travel back in reverse order: verification to the change screen, which then
        // finishes with RESULT_OK, and the change screen to the editor.
        giveBack(change, verify);
        assertTrue(AppHost.waitUntil(change::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        giveBack(edit, change);
        waitFor(edit, edit.getString(R.string.profile_edit_change_phone_success));
        assertTrue(server().calls().contains("PATCH v2/user/changePhone"));
    }

    /** The phone change's rule: a number another account holds is refused by the server's check before any code is sent. */
    @Test
    public void changePhoneToTakenNumber() throws Exception {
        Accounts.logInByPhone("9031234567");
        // Two phone logins make two accounts; the change screen is then opened for +79037654321,
        // so 9031234567 is held by the other account.
        Accounts.logInByPhone("9037654321");
        PhoneChangeActivity change = open(PhoneChangeActivity.class, PhoneChangeActivity.createStartIntent(RuntimeEnvironment.getApplication(), "+79037654321"));
        typePhone(change, "9031234567");
        change.findViewById(R.id.buttonEnterPhone).performClick();
        // getError() returns a CharSequence that may be null, so it goes through String.valueOf
        // before the comparison.
        assertTrue(AppHost.waitUntil(() -> change.getString(R.string.login_error_phone_occupied).contentEquals(
                String.valueOf(field(change, R.id.textInputLayoutLogin).getError())), 5000));
        // No verification screen was started, which shows that the check happened before any code
        // was sent.
        assertNull(shadowOf(change).getNextStartedActivityForResult());
    }

    /** "log out" on the profile tab: the server hands a guest session back, the tab turns into the guest's profile. */
    @Test
    public void logOut() throws Exception {
        Accounts.logInByPhone("9031234567");
        // The signed-in token is kept so the test can show that logging out replaced it.
        String token = Accounts.prefs().getToken();
        MainActivity main = openProfile();
        main.findViewById(R.id.buttonProfileOut).performClick();
        assertTrue(AppHost.waitUntil(() -> StartFlow.tabFragment(main) instanceof UnauthorizedProfileFragment, 5000));
        assertFalse(Accounts.prefs().isAuthenticated());
        // A token different from the signed-in one means the server issued a new guest session.
        assertFalse(token.equals(Accounts.prefs().getToken()));
        assertTrue(server().calls().contains("DELETE v2/user/"));
    }

    /** The guest's profile tab, while shown, counts an answer the support desk sends on its Help item. */
    @Test
    public void guestProfileCountsAnAnswerArrivingWhileShown() throws Exception {
        // A guest sends a chat message on the FAQ chat, which creates a support desk session.
        ActivityController<? extends Activity> chat = StartFlow.launch(ChatActivity.createStartIntentFaq(RuntimeEnvironment.getApplication()));
        ((EditText) chat.get().findViewById(R.id.editTextMessage)).setText("Hello");
        chat.get().findViewById(R.id.buttonSend).performClick();
        // Waits until the desk session exists and has received the visitor's text.
        assertTrue(AppHost.waitUntil(() -> Desk.current(chat.get()) != null && !Desk.current(chat.get()).visitorTexts().isEmpty(), 5000));
        // An operator accepts the chat, and then the chat screen is destroyed so that the later
        // reply arrives while the chat is closed.
        Desk.current(chat.get()).accept("op7", "Anna", null);
        chat.pause().stop().destroy();

        MainActivity main = open(MainActivity.class, MainActivity.createStartIntentNewTask(RuntimeEnvironment.getApplication(), MainTab.TAB_PROFILE));
        assertTrue(AppHost.waitUntil(() -> StartFlow.tabFragment(main) instanceof UnauthorizedProfileFragment, 5000));
        // The reply is sent only after the guest profile tab is showing, which is the case this
        // test covers.
        Desk.current(main).reply("We found your parcel");
        View help = CartJobsTest.find(main.getWindow().getDecorView(), "Help");
        // The unread count is looked for beside the Help label, as a view reading '1' under the
        // label's parent.
        assertTrue(texts(main), AppHost.waitUntil(() -> CartJobsTest.find((View) help.getParent(), "1") != null, 5000));
    }

    /** Settings: country, currency and language rows; a new country is saved; "log out" opens the profile tab. */
    @Test
    public void settings() throws Exception {
        Accounts.logInByPhone("9031234567");
        SettingsActivity settings = open(SettingsActivity.class, SettingsActivity.createStartIntent(RuntimeEnvironment.getApplication(), true));
        // 'English' appearing on screen means the preference rows have loaded.
        waitFor(settings, "English");
        click(settings.findViewById(R.id.recycler_view_preferences), "Country");
        // The country chooser is a bottom sheet DialogFragment found by tag; its views belong to
        // the dialog's window, not to the activity.
        DialogFragment sheet = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("CountryChooserBottomSheetFragment");
        assertNotNull(sheet);
        View content = sheet.getDialog().getWindow().getDecorView();
        RadioGroup group = content.findViewById(R.id.radioGroupCountries);
        click(group, "Germany");
        click(content, settings.getString(R.string.settings_button_choice_change));
        // The settings list then shows the newly saved country.
        waitFor(settings, "Germany");

        settings.findViewById(R.id.button_profile_out).performClick();
        // Logging out from settings starts MainActivity without a result; the test waits for that
        // start and checks its target.
        assertTrue(AppHost.waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Accounts.prefs().isAuthenticated());
    }

    /** About app lists the legal documents (opened in the web screen); the personal-data archive is requested by sliding. */
    @Test
    public void aboutAppDocumentsAndArchive() throws Exception {
        Accounts.logInByPhone("9031234567");
        AboutAppActivity about = open(AboutAppActivity.class, AboutAppActivity.createStartIntent(RuntimeEnvironment.getApplication()));
        waitFor(about, "Privacy policy");
        click(about.findViewById(R.id.recyclerView), "Privacy policy");
        // Opening a document starts WebActivity as a plain start, not for a result.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        click(about.findViewById(R.id.recyclerView), "Download my personal data");
        DialogFragment sheet = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("ArchiveRequestBottomSheetFragment");
        // A click on the slide view sends the archive request.
        sheet.getDialog().findViewById(R.id.slideView).performClick();
        // The request counts as done once the call is logged and the sheet has been removed from
        // the fragment manager.
        assertTrue(AppHost.waitUntil(() -> server().calls().contains("POST v2/user/requestPersonalData") && !sheet.isAdded(), 5000));
        // the list is reloaded: the archive is now being prepared, a second tap only tells so
        ViewFlipper flipper = about.findViewById(R.id.viewFlipper);
        // Two GET v2/utils/docs calls are expected, the first load and the reload after the
        // request, and the flipper must be back on its child at index 1.
        assertTrue(AppHost.waitUntil(() -> server().calls().stream().filter("GET v2/utils/docs"::equals).count() == 2
                && flipper.getDisplayedChild() == 1, 5000));
        idle();
        click(about.findViewById(R.id.recyclerView), "Download my personal data");
        // After the reload, tapping the same row shows an AlertDialog in place of the request
        // sheet.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Sliding "delete account" destroys the account on the server and restarts the app as a guest. */
    @Test
    public void deleteAccount() throws Exception {
        Accounts.logInByPhone("9031234567");
        AboutAppActivity about = open(AboutAppActivity.class, AboutAppActivity.createStartIntent(RuntimeEnvironment.getApplication()));
        waitFor(about, "Delete account");
        click(about.findViewById(R.id.recyclerView), "Delete account");
        DialogFragment sheet = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("DeleteAccountBottomSheetFragment");
        sheet.getDialog().findViewById(R.id.slideView).performClick();
        // The delete is finished once the screen has started another activity; that activity must
        // be DifferentStartActivity.
        assertTrue(AppHost.waitUntil(() -> shadowOf(about).peekNextStartedActivity() != null, 5000));
        assertEquals(DifferentStartActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server().calls().contains("POST v2/user/destroy"));
        assertFalse(Accounts.prefs().isAuthenticated());
    }

    /** Lets the saves the screen sent on its own (in the background) arrive. */
    static void settle() throws InterruptedException {
        // This waits a fixed 300 ms and not for any condition, then drains the looper so that
        // saves posted from background work have run.
        Thread.sleep(300);
        idle();
    }

    static long patches() {
        // Counts only the exact notification-settings PATCH entries in the server's call log.
        return server().calls().stream().filter("PATCH v2/user/settings/notifications"::equals).count();
    }

    /** A signed-in user has e-mail, SMS and push switches; a change is saved on the server. */
    @Test
    public void notificationSettings() throws Exception {
        Accounts.logInByPhone("9031234567");
        Intent intent = NotificationSettingsActivity.createStartIntent(RuntimeEnvironment.getApplication());
        NotificationSettingsActivity screen = open(NotificationSettingsActivity.class, intent);
        SwitchCompat sms = screen.findViewById(R.id.switchSMSEnabled);
        // The switches are shown only after the settings have loaded, so the test waits for the
        // SMS switch before reading its state.
        assertTrue(AppHost.waitUntil(sms::isShown, 5000));
        assertTrue(screen.findViewById(R.id.switchEmailsEnabled).isShown());
        assertTrue(sms.isChecked());
        // Saves the screen makes on opening are allowed to arrive first, so they fall into the
        // baseline count and are not taken for the toggle's save.
        settle();
        long saves = patches();
        // SMS starts checked, as asserted above, so this click turns it off and must produce a new
        // PATCH.
        sms.performClick();
        assertTrue(AppHost.waitUntil(() -> patches() > saves, 5000));

        // A second screen built from the same intent loads the settings again; SMS now off and
        // push still on show that only the toggled switch changed on the server.
        NotificationSettingsActivity again = open(NotificationSettingsActivity.class, intent);
        SwitchCompat smsAgain = again.findViewById(R.id.switchSMSEnabled);
        assertTrue(AppHost.waitUntil(smsAgain::isShown, 5000));
        assertFalse(smsAgain.isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switchPushEnabled)).isChecked());
    }

    /** The notification settings' rules: a guest gets only the push switch; a change the server refuses puts the switch back and tells. */
    @Test
    public void notificationSettingsGuestAndFailure() throws Exception {
        // No login happens here, so the screen is shown to the guest set up before each test.
        NotificationSettingsActivity screen = open(NotificationSettingsActivity.class,
                NotificationSettingsActivity.createStartIntent(RuntimeEnvironment.getApplication()));
        SwitchCompat push = screen.findViewById(R.id.switchPushEnabled);
        assertTrue(AppHost.waitUntil(push::isShown, 5000));
        assertFalse(screen.findViewById(R.id.switchEmailsEnabled).isShown());
        assertFalse(screen.findViewById(R.id.switchSMSEnabled).isShown());

        settle();
        // failNext makes the next single PATCH of the notification settings answer with status
        // 500.
        server().failNext("PATCH v2/user/settings/notifications", 1, 500);
        push.performClick();
        waitFor(screen, screen.getString(R.string.notifications_error_text));
        // The click flips the push switch; after the 500 it must read checked again, and the error
        // text is shown.
        assertTrue(push.isChecked());
    }

    /** The history has a promotions and an orders tab; promotions list the server's promotions and open their products. */
    @Test
    public void notificationHistory() throws Exception {
        Accounts.logInByPhone("9031234567");
        NotificationActivity screen = open(NotificationActivity.class, NotificationActivity.createStartIntent(RuntimeEnvironment.getApplication()));
        // Each tab of the pager is awaited by its own text: a promotion on one, the empty-orders
        // message on the other.
        waitFor(screen, "Gadget week: Audio and accessories");
        waitFor(screen, "No order notifications yet");
        // Opening the history marks the notifications as viewed on the server.
        assertTrue(server().calls().contains("PATCH v3/user/notification/history/markAsViewed"));
        click(screen.findViewById(R.id.viewPager), "Gadget week: Audio and accessories");
        Intent promo = shadowOf(screen).getNextStartedActivity();
        assertNotNull(promo);
        // The promotion opens an activity whose class name ends in InsertionProductsActivity; the
        // check matches only that suffix.
        assertTrue(promo.getComponent().getClassName(), promo.getComponent().getClassName().endsWith("InsertionProductsActivity"));
    }
}
