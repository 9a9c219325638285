package store.panda.client.devtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import store.panda.client.testing.AppHost;
import store.panda.client.testing.HostedApp;
import store.panda.client.testing.Screens;

/**
 * "Start the app": mvn -B -q test -Dtest=StartApp
 * Starts the backend replacement, creates the app pointed at it (HostedApp: the key_endpoint preference), launches
 * the manifest's launcher activity under Robolectric, follows the activities it starts, prints the last screen's visible texts and
 * writes target/screenshots/StartApp-<Activity>.png. Not part of `mvn test` (surefire excludes devtools).
 * Options: -Dstart.activity=fully.qualified.Activity  -Dstart.hops=3  -Dstart.idleMs=5000
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = HostedApp.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== backend: " + HostedApp.endpoint);
        AppHost.createBoundServices();
        String explicit = System.getProperty("start.activity", "");
        Intent intent = explicit.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, explicit);
        if (intent == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        }
        int hops = Integer.getInteger("start.hops", 3);
        Duration idle = Duration.ofMillis(Long.getLong("start.idleMs", 5000));

        Activity current = launch(intent);
        for (int hop = 0; hop < hops; hop++) {
            // run what the screen posted, delayed ones included (splash timers), on the paused main looper;
            // network answers arrive on it from other threads meanwhile
            long until = System.currentTimeMillis() + idle.toMillis();
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            current = launch(next);
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== screen: " + current.getClass().getName()
                + (current.isFinishing() ? " (finishing)" : ""));
        for (String line : Screens.visibleTexts(current.getWindow().getDecorView())) {
            System.out.println(line);
        }
        Bitmap bitmap = Screens.capture(current);
        File png = Screens.savePng(bitmap, "StartApp-" + current.getClass().getSimpleName());
        System.out.println("== screenshot: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new AssertionError("nothing in the manifest handles " + intent);
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        System.out.println("== start: " + component.getClassName());
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
