package store.panda.client.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.pelraro.libverify.controls.VerificationController;
import store.panda.client.R;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.presentation.screens.loginandregistration.login.LoginActivity;
import store.panda.client.presentation.screens.phoneverification.PhoneVerificationActivity;
import store.panda.client.presentation.screens.start.DifferentStartActivity;
import store.panda.server.PandaServer;

/**
 * Test helpers: sessions as the app makes them. guest() runs the splash until the server's guest token is stored;
 * logInByPhone(...) goes through the login screen and the SMS-code screen (the code read from the phone-verification
 * stand-in, as a person reads the SMS) until the session is stored as logged in. Call AppHost.createBoundServices() first.
 */
public final class Accounts {
    private Accounts() {
    }

    /** The app's own preference store (token, authenticated flag, cached user). */
    public static PreferenceStorage prefs() {
        return new PreferenceStorage(RuntimeEnvironment.getApplication());
    }

    /** The guest session the splash creates on a first start. */
    public static void guest() throws InterruptedException {
        if (prefs().hasToken()) {
            return;
        }
        ActivityController<DifferentStartActivity> splash = Robolectric.buildActivity(DifferentStartActivity.class).setup();
        boolean ok = AppHost.waitFrames(() -> prefs().hasToken() && prefs().getUserProfile() != null, 10000);
        // the splash's first frame runs what it posted (onSplashDone) while it still has its presenter's view
        AppHost.waitFrames(() -> splash.get().getWindow().getDecorView().isAttachedToWindow(), 1000);
        shadowOf(Looper.getMainLooper()).idle();
        splash.pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        if (!ok) {
            throw new AssertionError("the splash stored no guest session");
        }
    }

    /**
     * The SMS code the phone-verification stand-in issues for these digits after `before` (the code read before the
     * verification started): a code an earlier session left for the same phone does not count. It is given once the
     * verification screen has opened its code field, as it does when the send request answers.
     */
    public static String newSmsCode(Activity verify, String digits, String before) throws InterruptedException {
        if (!AppHost.waitFrames(() -> VerificationController.lastCodeFor(digits) != null
                && !VerificationController.lastCodeFor(digits).equals(before)
                && verify.findViewById(R.id.viewCodeInput).isEnabled(), 5000)) {
            throw new AssertionError("no SMS code was issued for +" + digits);
        }
        return VerificationController.lastCodeFor(digits);
    }

    /** Logs in (registering the number on first use) with a phone of country code +7 given as its 10 national digits. */
    public static void logInByPhone(String nationalNumber) throws InterruptedException {
        guest();
        String guestToken = prefs().getToken();
        Intent start = LoginActivity.createStartIntent(RuntimeEnvironment.getApplication(), 1, null);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, start).setup();
        Activity screen = login.get();
        ((TextView) screen.findViewById(R.id.textViewCountryCode)).setText("+7");
        ((EditText) screen.findViewById(R.id.editTextLogin)).setText(nationalNumber);
        shadowOf(Looper.getMainLooper()).idle();
        String before = VerificationController.lastCodeFor("7" + nationalNumber);
        screen.findViewById(R.id.buttonLoginEnter).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        ActivityController<PhoneVerificationActivity> verify = Robolectric.buildActivity(PhoneVerificationActivity.class, next).setup();
        ((EditText) verify.get().findViewById(R.id.viewCodeInput)).setText(newSmsCode(verify.get(), "7" + nationalNumber, before));
        boolean verified = AppHost.waitFrames(verify.get()::isFinishing, 5000);
        int result = shadowOf(verify.get()).getResultCode();
        shadowOf(screen).receiveResult(next, shadowOf(verify.get()).getResultCode(), shadowOf(verify.get()).getResultIntent());
        verify.pause().stop().destroy();
        boolean ok = AppHost.waitFrames(() -> prefs().isAuthenticated() && !guestToken.equals(prefs().getToken()), 10000);
        login.pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        if (!ok) {
            throw new AssertionError("the phone login stored no session (SMS-code screen finished: " + verified + ", result "
                    + result + "; calls " + PandaServer.at(HostedApp.endpoint).calls() + ")");
        }
    }
}
