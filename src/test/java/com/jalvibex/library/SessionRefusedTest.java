/*
 * Marks the token as refused before launch. It then tries an upload, a handled exception and a
 * feedback load, and expects the session request to be the only call the server logs.
 */
package com.jalvibex.library;

import static com.jalvibex.library.LibraryHost.TOKEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.reports.ReportsServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import store.panda.client.testing.AppHost;

/** The server refuses the app's token: after the refused session nothing more is sent (reports, feedback). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class SessionRefusedTest {

    @Test
    public void refusedSessionSendsNothingMore() throws Exception {
        String endpoint = ReportsServer.start(0);
        ReportsServer server = ReportsServer.at(endpoint);
        // The refusal is set before launch, so the very first session request is the refused one.
        server.refuse(TOKEN);
        LibraryHost.launchAt(endpoint);
        Jalvibex.upload("Checkout hangs", "Pay by card", IssueSeverity.Critical);
        Jalvibex.logException(new IllegalStateException("no total"));
        android.app.Activity feedback = FeedbackJobsTest.openFeedback();
        feedback.findViewById(R.id.skipButton).performClick();
        assertTrue(LibraryHost.waitFor(() -> LibraryHost.shows(feedback, "Messages could not be loaded.")));
        // The half-second wait lets any late sends reach the server before its call list is
        // compared.
        AppHost.waitUntil(() -> false, 500);
        // The lists must be exactly equal: one session call and nothing else.
        assertEquals(Collections.singletonList("v1/sessions"), server.calls());
    }
}
