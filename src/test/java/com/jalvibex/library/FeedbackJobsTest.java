/*
 * Walks the feedback screen through one conversation. After the session opens, the server is given
 * a developer reply. The screen is opened, the email step is passed, and the test waits for the
 * greeting and the reply to show, then sends a message and checks that it reached the server as
 * the second entry. openFeedback is also used by other test classes to open the screen the library
 * asked to start.
 */
package com.jalvibex.library;

import static com.jalvibex.library.LibraryHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.jalvibex.library.activity.FeedbackActivity;
import com.jalvibex.reports.ReportsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import store.panda.client.testing.Screens;

/** The feedback screen: the email prompt, the conversation loads (the greeting first), the user's message goes out, replies read are marked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackJobsTest {

    @Test
    public void feedbackScreenLoadsSendsAndMarksRepliesRead() throws Exception {
        ReportsServer server = LibraryHost.launch();
        // The reply is queued only after the session call has arrived, so it is already on the
        // server when the screen is opened.
        assertTrue(waitFor(() -> server.calls().contains("v1/sessions")));
        server.reply("Hi! How was your order?");
        Jalvibex.setDefaultFeedbackGreeting("Write to us");

        Activity feedback = openFeedback();
        // Continue, disabled until an email is typed, still shows its button (white text on the screen's background else)
        View proceed = feedback.findViewById(R.id.continueButton);
        int[] at = new int[2];
        proceed.getLocationInWindow(at);
        // The sampled pixel lies an eighth of the button's width in from its left edge and at mid
        // height, in window coordinates from getLocationInWindow.
        assertNotEquals(feedback.getColor(R.color.jalvibex_background),
                Screens.capture(feedback).getPixel(at[0] + proceed.getWidth() / 8, at[1] + proceed.getHeight() / 2));
        ((EditText) feedback.findViewById(R.id.email)).setText("buyer@example.com");
        feedback.findViewById(R.id.continueButton).performClick();
        assertTrue(waitFor(() -> LibraryHost.shows(feedback, "Write to us") && LibraryHost.shows(feedback, "Hi! How was your order?")));
        // Conversation entry 0 is the server's reply, and its status turning "read" shows that the
        // screen marked it after showing it.
        assertTrue(waitFor(() -> "read".equals(server.conversation().get(0).get("status").getAsString())));

        ((EditText) feedback.findViewById(R.id.inputEdit)).setText("The parcel is late");
        feedback.findViewById(R.id.sendButton).performClick();
        // The user's message becomes the second entry, after the reply, and its type "client"
        // tells it apart.
        assertTrue(waitFor(() -> server.conversation().size() == 2));
        assertEquals("client", server.conversation().get(1).get("type").getAsString());
        assertTrue(waitFor(() -> LibraryHost.shows(feedback, "The parcel is late")));
    }

    static Activity openFeedback() {
        Jalvibex.showFeedbackActivity(LibraryHost.screen.get());
        // showFeedbackActivity only records the start request under Robolectric, so the intent is
        // taken from the application's started-activity queue and the activity is built and set up
        // here.
        return Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }
}
