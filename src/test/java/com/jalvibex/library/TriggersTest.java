/*
 * Launches the library with both the notification trigger and the shake trigger on, then checks
 * that each one leads to a report on the reports server that carries a screenshot and whose
 * "source" field names that trigger. The two triggers share one server and run in a fixed order:
 * the notification's report is expected at index 0 and the shake's at index 1.
 */
package com.jalvibex.library;

import static com.jalvibex.library.LibraryHost.TOKEN;
import static com.jalvibex.library.LibraryHost.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.jalvibex.reports.ReportsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The report screen opened by the notification the library shows, and by shaking the device; each report has the screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class TriggersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationAndShakeOpenTheReportScreen() throws Exception {
        // The accelerometer is added to the shadow sensor manager before the library launches, so
        // it is already present when the shake trigger is switched on at launch.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ReportsServer server = LibraryHost.launch(Jalvibex.Option.NotificationBarTrigger, true, Jalvibex.Option.ShakeToTrigger, true);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // waitFor polls until the library has posted exactly one notification.
        assertTrue(waitFor(() -> shadowOf(notifications).size() == 1));

        // The notification's content PendingIntent is unwrapped to the intent it would start, and
        // sendReport drives the report screen from that intent.
        LibraryHost.sendReport(shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent(), "Tapped the notification");
        assertTrue(waitFor(() -> server.issues(TOKEN).size() == 1 && server.issues(TOKEN).get(0).files.containsKey("screenshot.png")));
        assertTrue(server.issues(TOKEN).get(0).field("source").contains("NotificationBar"));

        // This sends 21 readings, 20 ms apart, from 0 to 400 ms. SensorEvent timestamps are in
        // nanoseconds, hence the factor of 1,000,000. Each reading is 20 on the x axis and 0 on
        // the other two axes.
        for (long ms = 0; ms <= 400; ms += 20) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{20, 0, 0}).setTimestamp(ms * 1000000L).build());
        }
        // The shake opens the report screen by starting an activity, so its intent is taken from
        // the application's started activities rather than from a notification.
        LibraryHost.sendReport(shadowOf(app).getNextStartedActivity(), "Shook the phone");
        // A size of 2 shows that the shake added a second report rather than replacing the first
        // one.
        assertTrue(waitFor(() -> server.issues(TOKEN).size() == 2 && server.issues(TOKEN).get(1).files.containsKey("screenshot.png")));
        assertTrue(server.issues(TOKEN).get(1).field("source").contains("ShakeDevice"));
    }
}
