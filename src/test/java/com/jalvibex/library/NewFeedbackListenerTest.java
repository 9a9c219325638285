/*
 * Checks that a reply queued while the feedback screen is closed reaches the listener exactly once
 * and then shows in the reopened screen. The first screen is opened, its email step skipped, and
 * the screen closed through the action bar. The reply arrives while the app is in the background,
 * and each return to the foreground is expected to cause a messages call.
 */
package com.jalvibex.library;

import static com.jalvibex.library.LibraryHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.jalvibex.library.activity.FeedbackActivity;
import com.jalvibex.reports.ReportsServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import store.panda.client.testing.AppHost;

/**
 * A developer's reply that came while the feedback screen was closed: the app hears of it when it is back in front
 * (once: not again at the next return), and the feedback screen opened again shows it below the conversation loaded before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class NewFeedbackListenerTest {

    @Test
    public void replyWhileAwayReachesTheListenerAndTheReopenedScreen() throws Exception {
        ReportsServer server = LibraryHost.launch();
        assertTrue(waitFor(() -> server.calls().contains("v1/sessions")));
        // A thread-safe list holds what the listener hears, because the test polls it while the
        // library adds to it.
        List<String> heard = new CopyOnWriteArrayList<>();
        Jalvibex.setOnNewFeedbackListener(heard::addAll);

        Jalvibex.showFeedbackActivity(LibraryHost.screen.get());
        ActivityController<FeedbackActivity> first = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        first.get().findViewById(R.id.skipButton).performClick();
        // Waiting for both the messages call and the hidden email container ensures the
        // conversation was loaded before the screen closes, so the later reply counts as new.
        assertTrue(waitFor(() -> server.calls().contains("v1/feedback/messages")
                && first.get().findViewById(R.id.requestEmailContainer).getVisibility() == View.GONE));
        first.get().getActionBar().getCustomView().findViewById(R.id.negativeButton).performClick();
        first.pause().stop().destroy();

        LibraryHost.background();
        // The reply is queued while the app is in the background, so it can only be picked up on
        // the return.
        server.reply("Your refund is on its way");
        LibraryHost.foreground();
        assertTrue(waitFor(() -> heard.contains("Your refund is on its way")));
        // the reply, heard once, is not new at the next return
        long checks = server.calls().stream().filter("v1/feedback/messages"::equals).count();
        LibraryHost.background();
        LibraryHost.foreground();
        assertTrue(waitFor(() -> server.calls().stream().filter("v1/feedback/messages"::equals).count() > checks));
        // The quarter-second pause gives any late listener call time to land before the count is
        // checked.
        AppHost.waitUntil(() -> false, 250);
        assertEquals(1, heard.size());

        Activity again = FeedbackJobsTest.openFeedback();
        assertTrue(waitFor(() -> LibraryHost.shows(again, "Your refund is on its way")));
    }
}
