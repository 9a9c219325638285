package store.panda.client.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import store.panda.client.R;
import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.Screens;

/** Helpers of the start's tests: the activities the start opens, as Android would show them. */
final class StartFlow {
    private StartFlow() {
    }

    static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The activities started at once (TaskStackBuilder), root first; Robolectric hands the last started first. */
    static List<Intent> awaitStack() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("the start opened nothing", AppHost.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 15000));
        List<Intent> stack = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            stack.add(next);
        }
        Collections.reverse(stack);
        return stack;
    }

    /**
     * A returning user (onboarding seen, country chosen, documents accepted) opens the splash with this intent;
     * returns the stack the start opened, root first, and ends the splash as the stack's new task does.
     */
    static List<Intent> startReturning(Intent splash) throws Exception {
        PreferencesHelper preferences = new PreferencesHelper(RuntimeEnvironment.getApplication());
        preferences.setFirstRun(false);
        preferences.markCountryChosen();
        preferences.markLegalDocsAccepted();
        AppHost.createBoundServices();
        ActivityController<?> start = launch(splash);
        List<Intent> stack = awaitStack();
        start.pause().stop().destroy();
        return stack;
    }

    static Fragment tabFragment(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.viewTabFragmentsContainer);
    }

    /** Taps the bottom bar item with this title. */
    static void pressTab(Activity main, String title) {
        click(main.findViewById(R.id.bottomBar), title);
    }

    /** Taps the (clickable parent of the) first text under root that reads exactly text. */
    static void click(View root, String text) {
        List<View> found = findAll(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        View item = found.get(0);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<View> findAll(View root, String text) {
        List<View> out = new ArrayList<>();
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return out;
    }

    static String texts(Activity activity) {
        return String.join("\n", Screens.visibleTexts(activity.getWindow().getDecorView()));
    }
}
