package com.jalvibex.devtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.jalvibex.library.Jalvibex;
import com.jalvibex.library.activity.FeedbackActivity;
import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.reports.ReportsServer;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The bug-report library's example: mvn -B -q test -Dtest=ReportsExample
 * Does the caller's part: launches the library from the Application with the "endpoint" option pointed at the reports
 * server replacement (stubs/reports, started in-process) and the shake and notification triggers on, sends a report,
 * opens the feedback screen; then prints what the server received. Not part of `mvn test` (surefire excludes devtools).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ReportsExample {
    private static final String TOKEN = "example-app-token";

    @Test
    public void run() throws Exception {
        String endpoint = ReportsServer.start(0);
        System.out.println("== reports server: " + endpoint);

        // Application.onCreate
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, Object> options = new HashMap<>();
        options.put("endpoint", endpoint);
        options.put(Jalvibex.Option.ShakeToTrigger, true);
        options.put(Jalvibex.Option.NotificationBarTrigger, true);
        Jalvibex.launch(app, TOKEN, options);

        // a screen of the app: a report, then the feedback screen
        Activity screen = Robolectric.setupActivity(Activity.class);
        Jalvibex.upload("Cart total is wrong", "Add two items, open the cart", IssueSeverity.High);
        Jalvibex.showFeedbackActivity(screen);
        Robolectric.buildActivity(FeedbackActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        ReportsServer server = ReportsServer.at(endpoint);
        for (long until = System.currentTimeMillis() + 8000; System.currentTimeMillis() < until
                && !(server.calls().contains("v1/feedback/messages") && server.calls().contains("v1/issues/1/files/screenshot.png")); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        System.out.println("== calls received:");
        server.calls().forEach(call -> System.out.println("POST " + call));
        System.out.println("== issues of " + TOKEN + ":");
        server.issues(TOKEN).forEach(issue -> System.out.println(issue + "\n   " + issue.fields));
    }
}
