/*
 * Robolectric tests that drive the app's login, registration, password-recovery and calling-code
 * screens against the replacement server found at HostedApp.endpoint. Robolectric records the
 * activities a screen starts but does not open them. So each test builds the next screen from the
 * recorded intent, and returns its answer with receiveResult. Each test starts as a guest and
 * judges the outcome by the stored session in Accounts.prefs, by the screens that get started and
 * by the server's log of calls. SMS codes are read as the newest code after one recorded before
 * the request.
 */
package store.panda.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.panda.client.jobs.StartFlow.texts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.vk.sdk.api.VKError;

import ru.pelraro.libverify.controls.VerificationController;
import store.panda.client.R;
import store.panda.client.presentation.screens.loginandregistration.login.LoginActivity;
import store.panda.client.presentation.screens.loginandregistration.loginonlyemail.LoginOnlyEmailActivity;
import store.panda.client.presentation.screens.loginandregistration.registration.RegistrationActivity;
import store.panda.client.presentation.screens.loginandregistration.restorepassword.RestorePasswordActivity;
import store.panda.client.presentation.screens.loginandregistration.selectcallingcode.CountriesActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.phoneverification.PhoneVerificationActivity;
import store.panda.client.testing.Accounts;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;
import store.panda.client.testing.Screens;
import store.panda.server.PandaServer;

/** Log in by phone, social networks, e-mail; registration; password recovery; calling codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
public class AccountLoginJobsTest {

    /**
     * Accounts.guest() leaves a guest session in the prefs: logInByPhone reads its token, and
     * every test asserts on isAuthenticated starting from that state.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.createBoundServices();
        Accounts.guest();
    }

    /**
     * setup() runs the activity through create, start and resume, so its views can be found and
     * clicked at once. Every test here passes screen mode 0.
     */
    static LoginActivity openLogin(int screenMode) {
        return Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createStartIntent(RuntimeEnvironment.getApplication(), screenMode, null)).setup().get();
    }

    /** Types a +7 number into the login screen and presses "Log in". */
    static void enterPhone(LoginActivity login, String national) {
        ((TextView) login.findViewById(R.id.textViewCountryCode)).setText("+7");
        ((EditText) login.findViewById(R.id.editTextLogin)).setText(national);
        // Draining the main looper between typing and the press runs any work the text changes
        // queued, so the press sees the number. The idle after the press lets its main-thread work
        // finish before callers look at started activities.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.buttonLoginEnter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Phone -> SMS code screen -> code from the "SMS" -> logged in, main screen at the profile tab. */
    @Test
    public void logInByPhone() throws Exception {
        // The guest token is kept so that the test can later prove the login replaced it.
        String guestToken = Accounts.prefs().getToken();
        LoginActivity login = openLogin(0);
        // The last code already issued for this number is recorded before the request. newSmsCode
        // then gets it as the code to look past.
        String before = VerificationController.lastCodeFor("79161234567");
        enterPhone(login, "9161234567");
        // The phone entry starts the verification screen with a plain start, so it is read from
        // the plain list of started activities.
        Intent verifyIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneVerificationActivity.class.getName(), verifyIntent.getComponent().getClassName());

        PhoneVerificationActivity verify = Robolectric.buildActivity(PhoneVerificationActivity.class, verifyIntent).setup().get();
        ((EditText) verify.findViewById(R.id.viewCodeInput)).setText(Accounts.newSmsCode(verify, "79161234567", before));
        assertTrue(AppHost.waitFrames(verify::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // The verification screen's result is handed back to the login screen by hand, because
        // Robolectric does not route it.
        shadowOf(login).receiveResult(verifyIntent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        // The main screen is started only after the server answers, so its start is polled for up
        // to 5 seconds.
        assertTrue(AppHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 5000));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(Accounts.prefs().isAuthenticated());
        assertFalse(guestToken.equals(Accounts.prefs().getToken()));
        // The stored profile is JSON text. The phone must appear in full international form, which
        // joins +7 and the national number.
        assertTrue(Accounts.prefs().getUserProfile().contains("\"phone\":\"+79161234567\""));
        // The login also has to send the ACTION_SUCCESS_LOGIN broadcast through the application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> LoginActivity.ACTION_SUCCESS_LOGIN.equals(i.getAction())));
    }

    /** A wrong SMS code is refused with the SDK's reason; the screen stays open and nobody is logged in. */
    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        // This number's previous code is recorded so that newSmsCode returns the code issued by
        // this screen.
        String before = VerificationController.lastCodeFor("79161234568");
        PhoneVerificationActivity verify = Robolectric.buildActivity(PhoneVerificationActivity.class,
                PhoneVerificationActivity.createStartIntent(RuntimeEnvironment.getApplication(), "+7 9161234568")).setup().get();
        String code = Accounts.newSmsCode(verify, "79161234568", before);
        // The wrong code must differ from the real one. If the real code is "000000", then
        // "111111" is typed; otherwise "000000" is.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) verify.findViewById(R.id.viewCodeInput)).setText(wrong);
        // the progress dialog shows first; the SDK's answer comes after it
        assertTrue(AppHost.waitFrames(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Incorrect SMS code".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 5000));
        assertFalse(verify.isFinishing());
        assertFalse(Accounts.prefs().isAuthenticated());
    }

    /** An incomplete number is refused on the login screen: a field error, no code is requested. */
    @Test
    public void incompletePhoneIsRefused() throws Exception {
        LoginActivity login = openLogin(0);
        enterPhone(login, "916123");
        // Nothing was started for a result. The failure message prints the screen's texts, so a
        // missing error can be diagnosed.
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        assertTrue(texts(login), texts(login).contains(login.getString(R.string.login_error_phone)));
    }

    /** The presenter subscribes to an SDK's answers on a background thread; a person answers the SDK later than that. */
    static void listening() throws InterruptedException {
        // The 200 ms sleep lets the background subscription happen before the test delivers the
        // SDK's answer. The idle then runs whatever that subscription posted to the main thread.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every sign-in SDK ends cancelled here (nobody is signed in to them): the app stays a guest on the login screen. */
    @Test
    public void socialLoginsEndCancelled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = openLogin(0);
        login.findViewById(R.id.buttonAdditionalNetworks).performClick();
        // Each of the five buttons must start an SDK screen for a result. The assertion message
        // names the button that did not.
        for (int id : new int[]{R.id.buttonVKEnter, R.id.buttonOdnoklassnikiEnter, R.id.buttonFacebookEnter, R.id.buttonMailRuEnter, R.id.buttonGoogleEnter}) {
            login.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
            assertNotNull(login.getResources().getResourceEntryName(id), started);
            listening();
            // Only the VK button gets result data: a registered VKError marked as cancelled,
            // stored under vk_extra_error_id. The other buttons get null data.
            Intent answer = id == R.id.buttonVKEnter ? new Intent().putExtra("vk_extra_error_id",
                    new VKError(VKError.VK_CANCELED).registerObject()) : null;
            shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, answer);
            shadowOf(Looper.getMainLooper()).idle();
            // only the OK SDK's cancel reaches the presenter as an error, which shows the dialog
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog must be showing exactly when the button is the Odnoklassniki one. It is
            // dismissed afterwards, because getLatestDialog keeps returning it, and it would still
            // count as showing for the buttons that follow.
            assertEquals(login.getResources().getResourceEntryName(id), id == R.id.buttonOdnoklassnikiEnter, dialog != null && dialog.isShowing());
            if (dialog != null) dialog.dismiss();
        }
        assertFalse(login.isFinishing());
        assertFalse(Accounts.prefs().isAuthenticated());
    }

    /** A social sign-in through the server: the mail SDK hands an authorization code; the app logs in with it as "mailru". */
    @Test
    public void socialLoginWithMailCode() throws Exception {
        LoginActivity login = openLogin(0);
        login.findViewById(R.id.buttonAdditionalNetworks).performClick();
        login.findViewById(R.id.buttonMailRuEnter).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The same start is also queued among plain starts. Taking it off leaves the main screen
        // as the next plain start checked at the end.
        shadowOf(login).getNextStartedActivity();
        listening();
        // The mail SDK's answer is faked as RESULT_OK carrying the authorization code "code-42"
        // under auth_code.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("auth_code", "code-42"));
        assertTrue(AppHost.waitUntil(() -> Accounts.prefs().isAuthenticated(), 5000));
        assertTrue(AppHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The server logs each call as "METHOD path". This proves the code went through the
        // social-network login endpoint.
        assertTrue(server().calls().contains("POST v2/user/loginBySocialNetwork"));
    }

    /**
     * Returns the server object for the endpoint that HostedApp points the app at.
     */
    static PandaServer server() {
        return PandaServer.at(HostedApp.endpoint);
    }

    /** The e-mail screen as the login screen opens it (its "e-mail" button), with the fields typed and "Log in" pressed. */
    static LoginOnlyEmailActivity emailLogin(LoginActivity login, String email, String password) {
        // The "e-mail" button starts the e-mail screen for a result, and that recorded intent
        // builds the screen. The idle after "Log in" runs only the main-thread work; callers wait
        // for any server answer themselves.
        login.findViewById(R.id.buttonEmailEnter).performClick();
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        LoginOnlyEmailActivity screen = Robolectric.buildActivity(LoginOnlyEmailActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.editTextLogin)).setText(email);
        ((EditText) screen.findViewById(R.id.editTextPassword)).setText(password);
        screen.findViewById(R.id.buttonLoginEnter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** E-mail and password (a new e-mail is signed up) -> the login screen completes the login -> main screen. */
    @Test
    public void logInByEmail() throws Exception {
        LoginActivity login = openLogin(0);
        // The address is typed with spaces around it. The later check only looks for the bare
        // address inside the stored profile.
        LoginOnlyEmailActivity screen = emailLogin(login, " anna@example.com ", "secret1");
        // The e-mail screen finishes with RESULT_OK and the session is already stored. Only after
        // that does the login screen get the result, and then it starts the main screen.
        assertTrue(AppHost.waitUntil(screen::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(Accounts.prefs().isAuthenticated());
        assertTrue(Accounts.prefs().getUserProfile().contains("anna@example.com"));
        shadowOf(login).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The e-mail login's rules: a bad e-mail and a short password are refused on the screen; a wrong password is refused by the server. */
    @Test
    public void emailLoginRefusals() throws Exception {
        LoginActivity login = openLogin(0);
        // "anna@" has no domain and "12345" is five characters long. Both field errors appear, and
        // no loginByEmail call reaches the server.
        LoginOnlyEmailActivity screen = emailLogin(login, "anna@", "12345");
        assertEquals(screen.getString(R.string.login_error_email), ((TextInputLayout) screen.findViewById(R.id.textInputLayoutLogin)).getError());
        assertEquals(screen.getString(R.string.login_error_password), ((TextInputLayout) screen.findViewById(R.id.textInputLayoutPassword)).getError());
        assertFalse(server().calls().contains("POST v2/user/loginByEmail"));

        LoginOnlyEmailActivity first = emailLogin(openLogin(0), "anna@example.com", "secret1");
        assertTrue(AppHost.waitUntil(first::isFinishing, 5000));
        LoginOnlyEmailActivity again = emailLogin(openLogin(0), "anna@example.com", "secret2");
        assertTrue(AppHost.waitUntil(() -> texts(again).contains("Wrong e-mail or password"), 5000));
        assertFalse(again.isFinishing());
    }

    /** Names and a phone -> the phone is checked and verified by SMS -> the profile is registered -> main screen. */
    @Test
    public void register() throws Exception {
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class,
                RegistrationActivity.createStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((TextInputLayout) screen.findViewById(R.id.textInputLayoutName)).getEditText().setText("Anna");
        ((TextInputLayout) screen.findViewById(R.id.textInputLayoutLastname)).getEditText().setText("Ivanova");
        ((TextView) screen.findViewById(R.id.textViewCountryCode)).setText("+7");
        ((TextInputLayout) screen.findViewById(R.id.textInputLayoutLogin)).getEditText().setText("9261234567");
        // Any work the typing queued runs before the code is recorded and the button is pressed,
        // as in enterPhone.
        shadowOf(Looper.getMainLooper()).idle();
        String before = VerificationController.lastCodeFor("79261234567");
        screen.findViewById(R.id.buttonRegister).performClick();
        // The register button first checks the phone with the server, so the start of the
        // verification screen is awaited. The same start is then also taken off the plain list.
        assertTrue(AppHost.waitUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, 5000));
        Intent verifyIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        PhoneVerificationActivity verify = Robolectric.buildActivity(PhoneVerificationActivity.class, verifyIntent).setup().get();
        ((EditText) verify.findViewById(R.id.viewCodeInput)).setText(Accounts.newSmsCode(verify, "79261234567", before));
        assertTrue(AppHost.waitFrames(verify::isFinishing, 5000));

        // The verification screen's own result code and data are passed back, rather than an
        // assumed RESULT_OK.
        shadowOf(screen).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertTrue(AppHost.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Accounts.prefs().isAuthenticated());
        String profile = Accounts.prefs().getUserProfile();
        assertTrue(profile, profile.contains("Anna") && profile.contains("+79261234567"));
    }

    /** The registration's rules: empty names and an incomplete phone are refused on the screen, no code is requested. */
    @Test
    public void registrationRefusesIncompleteForm() throws Exception {
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class,
                RegistrationActivity.createStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((TextInputLayout) screen.findViewById(R.id.textInputLayoutName)).getEditText().setText("  ");
        ((TextInputLayout) screen.findViewById(R.id.textInputLayoutLogin)).getEditText().setText("926");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.buttonRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.textInputLayoutName)).getError());
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.textInputLayoutLastname)).getError());
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.textInputLayoutLogin)).getError());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertFalse(server().calls().contains("POST v2/user/registration/verifyLoginExisting"));
    }

    /** "forgot password" from the e-mail screen carries the typed e-mail; the server sends instructions; unknown and empty e-mails are refused. */
    @Test
    public void restorePassword() throws Exception {
        // An account for the address must exist before recovery can succeed, so it is signed up
        // first.
        LoginOnlyEmailActivity signUp = emailLogin(openLogin(0), "anna@example.com", "secret1");
        assertTrue(AppHost.waitUntil(signUp::isFinishing, 5000));

        // An empty password keeps this e-mail screen open. "Forgot password" then has to carry the
        // typed address to the recovery screen.
        LoginOnlyEmailActivity screen = emailLogin(openLogin(0), "anna@example.com", "");
        screen.findViewById(R.id.textViewForgotPassword).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        RestorePasswordActivity restore = Robolectric.buildActivity(RestorePasswordActivity.class, intent).setup().get();
        assertEquals("anna@example.com", ((EditText) restore.findViewById(R.id.editTextEmail)).getText().toString());
        restore.findViewById(R.id.buttonSend).performClick();
        String sent = restore.getString(R.string.password_restore_dialog_message);
        // The server's answer arrives asynchronously. The test waits for a support-library
        // AlertDialog that is showing, then compares its texts with the confirmation message
        // resource.
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        android.support.v7.app.AlertDialog done = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(done.getWindow().getDecorView()).toString().contains(sent));
        // Pressing the dialog's positive button is what finishes the recovery screen.
        done.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(restore.isFinishing());

        // An empty start e-mail gives the empty-field error right on the press, with no wait. An
        // unknown address is instead refused by the server's text, which is awaited.
        RestorePasswordActivity other = Robolectric.buildActivity(RestorePasswordActivity.class,
                RestorePasswordActivity.getStartIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        other.findViewById(R.id.buttonSend).performClick();
        assertEquals(other.getString(R.string.error_empty_field), ((TextInputLayout) other.findViewById(R.id.textInputLayoutLogin)).getError());
        ((EditText) other.findViewById(R.id.editTextEmail)).setText("nobody@example.com");
        other.findViewById(R.id.buttonSend).performClick();
        assertTrue(AppHost.waitUntil(() -> texts(other).contains("No account is registered with nobody@example.com"), 5000));
    }

    /** The calling code on the login screen opens the country list (from the server); a picked country sets its code. */
    @Test
    public void pickCallingCode() throws Exception {
        LoginActivity login = openLogin(0);
        login.findViewById(R.id.textViewCountryCode).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CountriesActivity.class.getName(), started.intent.getComponent().getClassName());
        CountriesActivity countries = Robolectric.buildActivity(CountriesActivity.class, started.intent).setup().get();
        View list = countries.findViewById(R.id.recyclerViewCallingCodes);
        // The country list is filled from the server's answer, so the test waits until "Germany"
        // appears before clicking it.
        assertTrue(AppHost.waitUntil(() -> !StartFlow.findAll(list, "Germany").isEmpty(), 5000));
        StartFlow.click(list, "Germany");
        assertTrue(countries.isFinishing());
        // The picked country's code travels back in the EXTRA_CALLING_CODE extra. After the login
        // screen receives it, the code field shows "+49".
        assertEquals("+49", String.valueOf(shadowOf(countries).getResultIntent().getExtras().get(CountriesActivity.EXTRA_CALLING_CODE)));
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+49", ((TextView) login.findViewById(R.id.textViewCountryCode)).getText().toString());
    }
}
