package com.jalvibex.library;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvibex.library.send.SendBundleActivity;
import com.jalvibex.reports.ReportsServer;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import store.panda.client.testing.AppHost;
import store.panda.client.testing.Screens;

/**
 * The library's caller in tests: launches it from the Application with the "endpoint" option pointed at the reports
 * server replacement, then opens a screen of the app. The library keeps its state in singletons (the server address
 * too), so each test class runs in a fork of its own (pom.xml, the library-tests execution).
 */
final class LibraryHost {
    static final String TOKEN = "app-token";
    static String endpoint;
    static ActivityController<Activity> screen;

    private LibraryHost() {
    }

    /** A fresh server, the library launched against it with the options (name, value pairs), a screen open. */
    static ReportsServer launch(Object... options) throws Exception {
        launchAt(ReportsServer.start(0), options);
        return ReportsServer.at(endpoint);
    }

    static void launchAt(String url, Object... options) {
        endpoint = url;
        HashMap<String, Object> map = new HashMap<>();
        map.put("endpoint", endpoint);
        for (int i = 0; i < options.length; i += 2) map.put((String) options[i], options[i + 1]);
        Application app = RuntimeEnvironment.getApplication();
        Jalvibex.launch(app, TOKEN, map);
        screen = Robolectric.buildActivity(Activity.class);
        screen.create();
        TextView text = new TextView(screen.get());
        text.setText("Cart: 2 items");
        screen.get().setContentView(text);
        screen.start().resume().visible();
    }

    /** The user leaves the app for a while: its screen stops and Android tells the app its UI is hidden. */
    static void background() throws InterruptedException {
        screen.pause().stop();
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        AppHost.waitUntil(() -> false, 250);
    }

    /** The user comes back to the app's screen. */
    static void foreground() {
        screen.restart().resume();
    }

    /**
     * The report screen opens over the app's screen (as the intent asks), the user describes the problem and sends it.
     * As on a device, the app's screen stops only when the report window covers it (a floating window leaves it started).
     */
    static void sendReport(Intent intent, String summary) throws InterruptedException {
        screen.pause();
        ActivityController<SendBundleActivity> report = Robolectric.buildActivity(SendBundleActivity.class, intent).setup();
        // while the user types, the library keeps the screen behind as it was
        waitFor(() -> JalvibexCore.getInstance().getGenerationStore().getScreenshot() != null);
        boolean covered = !report.get().getWindow().isFloating();
        if (covered) screen.stop();
        ((EditText) report.get().findViewById(R.id.summary)).setText(summary);
        report.get().findViewById(R.id.sendButton).performClick();
        if (covered) screen.restart();
        screen.resume();
        report.pause().stop().destroy();
    }

    /** Whether the screen shows the text in one of its visible views. */
    static boolean shows(Activity activity, String text) {
        return String.join("\n", Screens.visibleTexts(activity.getWindow().getDecorView())).contains("\"" + text + "\"");
    }

    /** A port nothing listens on (a server down). */
    static int freePort() throws java.io.IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return AppHost.waitFrames(condition, 5000);
    }
}
