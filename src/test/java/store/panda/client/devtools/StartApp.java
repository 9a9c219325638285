package store.panda.client.devtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import store.panda.client.R;
import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;
import store.panda.client.testing.Screens;

/**
 * "Start the app": MAVEN_OPTS=-Xmx2g mvn -B -o -q test-compile surefire:test -Dtest=StartApp
 * Starts the backend replacement, creates the app pointed at it (HostedApp: the key_endpoint preference), launches
 * the manifest's launcher activity under Robolectric and follows the app's task the way Android would: the activities
 * a screen starts go on top (one that clears the task replaces it), a finished screen reveals the one below. Screens
 * a first run puts in the way are left as a user would: onboarding by its close button, the country choice by
 * Continue (the country it offers), the legal documents by accepting them. Then it prints the visible texts of the
 * screen it ends on and writes target/screenshots/StartApp-<Activity>.png. Not part of `mvn test` (surefire excludes
 * devtools).
 * Options: -Dstart.activity=fully.qualified.Activity (instead of the launcher)
 *          -Dstart.follow=false (stop at the top of the first started stack, leave no screen)
 *          -Dstart.idleMs=6000 (how long the last screen gets for its network answers)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = HostedApp.class)
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The task, root first. */
    private final Deque<ActivityController<? extends Activity>> task = new ArrayDeque<>();
    private final List<Activity> left = new ArrayList<>();
    private final java.util.Set<ActivityController<? extends Activity>> created = new java.util.HashSet<>();

    @Test
    public void start() throws Exception {
        System.out.println("== backend: " + HostedApp.endpoint);
        AppHost.createBoundServices();
        String explicit = System.getProperty("start.activity", "");
        Intent intent = explicit.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, explicit);
        if (intent == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        }
        boolean follow = Boolean.parseBoolean(System.getProperty("start.follow", "true"));
        long idleMs = Long.getLong("start.idleMs", 6000);

        push(Collections.singletonList(intent));
        for (int step = 0; step < 30; step++) {
            Activity top = task.getLast().get();
            // the splash waits for the server and its timers; other screens move at once or stay
            long wait = top.getClass().getSimpleName().equals("DifferentStartActivity") ? 20000 : 3000;
            boolean moved = waitFor(() -> top.isFinishing() || shadowOf(app).peekNextStartedActivity() != null, wait);
            List<Intent> started = drainStarted();
            if (!started.isEmpty()) {
                push(started);
            } else if (top.isFinishing()) {
                pop();
            } else if (!moved && follow && leave(top)) {
                continue;
            } else {
                break;
            }
            if (!follow && started.size() > 1) {
                break;
            }
        }
        idle(idleMs);
        Activity current = task.getLast().get();
        System.out.println("== screen: " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
        for (String line : Screens.visibleTexts(current.getWindow().getDecorView())) {
            System.out.println(line);
        }
        Bitmap bitmap = Screens.capture(current);
        File png = Screens.savePng(bitmap, "StartApp-" + current.getClass().getSimpleName());
        System.out.println("== screenshot: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** Started activities go on top; the first one clearing the task (FLAG_ACTIVITY_CLEAR_TASK) ends every one below. */
    private void push(List<Intent> intents) throws ClassNotFoundException {
        if ((intents.get(0).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!task.isEmpty()) {
                end(task.removeLast());
            }
        } else if (!task.isEmpty() && task.getLast().get().isFinishing()) {
            end(task.removeLast());
        } else if (!task.isEmpty()) {
            task.getLast().pause().stop();
        }
        // Android creates only the top of a started stack; the others wait until they are revealed
        for (Intent intent : intents) {
            task.addLast(controller(intent));
        }
        System.out.println("== start: " + task.getLast().get().getClass().getName()
                + (intents.size() > 1 ? " (top of " + intents.size() + ")" : ""));
        show(task.getLast());
    }

    private void show(ActivityController<? extends Activity> controller) {
        created.add(controller);
        controller.setup();
    }

    /** The top finished: it ends and the one below comes back (created now if it was never shown). */
    private void pop() {
        end(task.removeLast());
        if (task.isEmpty()) {
            throw new AssertionError("the app closed its last screen");
        }
        ActivityController<? extends Activity> below = task.getLast();
        System.out.println("== back to: " + below.get().getClass().getName());
        if (created.contains(below)) {
            below.restart().resume();
        } else {
            show(below);
        }
    }

    private void end(ActivityController<? extends Activity> controller) {
        if (created.remove(controller)) {
            controller.pause().stop().destroy();
        }
    }

    /** Leaves a screen a first run puts in front of the app the way a user would; false for any other screen. */
    private boolean leave(Activity top) {
        if (left.contains(top)) {
            return false;
        }
        View control = null;
        String name = top.getClass().getSimpleName();
        if (name.equals("OnBoardingActivity")) {
            ViewGroup toolbar = top.findViewById(R.id.toolbar);
            for (int i = 0; i < toolbar.getChildCount() && control == null; i++) {
                control = toolbar.getChildAt(i) instanceof ImageButton ? toolbar.getChildAt(i) : null;
            }
        } else if (name.equals("CountryChooserActivity")) {
            control = top.findViewById(R.id.buttonContinue).findViewById(R.id.buttonApply);
        } else if (name.equals("LegalInfoActivity")) {
            control = top.findViewById(R.id.button);
        }
        if (control == null) {
            return false;
        }
        left.add(top);
        System.out.println("== leave " + name + " by " + top.getResources().getResourceEntryName(control.getId() == View.NO_ID ? R.id.toolbar : control.getId()));
        for (String line : Screens.visibleTexts(top.getWindow().getDecorView())) {
            System.out.println(line);
        }
        control.performClick();
        return true;
    }

    private ActivityController<? extends Activity> controller(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new AssertionError("nothing in the manifest handles " + intent);
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent);
    }

    /** The activities started since the last look, in the order started (Robolectric hands the last one first). */
    private List<Intent> drainStarted() {
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        Collections.reverse(started);
        return started;
    }

    private static boolean waitFor(java.util.function.BooleanSupplier condition, long ms) throws InterruptedException {
        return AppHost.waitUntil(condition, ms);
    }

    /** Runs the main looper, delayed tasks included, while network answers arrive from other threads. */
    private static void idle(long ms) throws InterruptedException {
        long until = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
