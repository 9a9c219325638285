/*
 * Launches against a port with no server, skips the email step and waits for the load error. It
 * then starts the reports server on that same port, presses Retry, and expects the greeting to
 * show and a messages call to arrive.
 */
package com.jalvibex.library;

import static com.jalvibex.library.LibraryHost.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalvibex.reports.ReportsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The server was down at launch: the feedback screen shows the error, and Retry loads the conversation once it answers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackRetryTest {

    @Test
    public void retryLoadsTheConversationOnceTheServerAnswers() throws Exception {
        // freePort closes its socket before returning, so the same port can be bound by the server
        // started later.
        int port = LibraryHost.freePort();
        LibraryHost.launchAt("http://127.0.0.1:" + port + "/");
        Jalvibex.setDefaultFeedbackGreeting("Write to us");
        Activity feedback = FeedbackJobsTest.openFeedback();
        feedback.findViewById(R.id.skipButton).performClick();
        assertTrue(waitFor(() -> LibraryHost.shows(feedback, "Messages could not be loaded.")));

        // Starting on the port the library already points at lets Retry reach it without a
        // relaunch.
        ReportsServer server = ReportsServer.at(ReportsServer.start(port));
        feedback.findViewById(R.id.retry).performClick();
        assertTrue(waitFor(() -> LibraryHost.shows(feedback, "Write to us")));
        assertTrue(server.calls().contains("v1/feedback/messages"));
    }
}
