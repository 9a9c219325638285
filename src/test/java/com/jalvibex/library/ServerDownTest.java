/*
 * Launches against a port nothing listens on and uploads a report. After half a second it starts
 * the server on that port and expects exactly one issue, carrying the report's summary.
 */
package com.jalvibex.library;

import static com.jalvibex.library.LibraryHost.TOKEN;
import static com.jalvibex.library.LibraryHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.reports.ReportsServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import store.panda.client.testing.AppHost;

/** The server down at launch: a report waits on the device and goes out once the server answers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ServerDownTest {

    @Test
    public void reportQueuedWhileTheServerIsDownGoesOutOnceItAnswers() throws Exception {
        int port = LibraryHost.freePort();
        LibraryHost.launchAt("http://127.0.0.1:" + port + "/");
        Jalvibex.upload("Checkout hangs", "Pay by card", IssueSeverity.Critical);
        // A condition that never holds turns waitUntil into a plain half-second wait, giving the
        // library time to try the dead port.
        AppHost.waitUntil(() -> false, 500);

        ReportsServer server = ReportsServer.at(ReportsServer.start(port));
        // Exactly one issue: the report has to arrive, and only once despite any retries.
        assertTrue(waitFor(() -> server.issues(TOKEN).size() == 1));
        assertEquals("Checkout hangs", server.issues(TOKEN).get(0).field("summary"));
    }
}
