package com.jalvibex.library;

import static com.jalvibex.library.LibraryHost.waitFor;
import static org.junit.Assert.assertTrue;

import com.jalvibex.reports.ReportsServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app hears of a developer's reply that came while the feedback screen was closed, when it is back in front. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class NewFeedbackListenerTest {

    @Test
    public void replyWhileAwayReachesTheListenerWhenTheAppIsBack() throws Exception {
        ReportsServer server = LibraryHost.launch();
        assertTrue(waitFor(() -> server.calls().contains("v1/sessions")));
        List<String> heard = new CopyOnWriteArrayList<>();
        Jalvibex.setOnNewFeedbackListener(heard::addAll);

        LibraryHost.background();
        server.reply("Your refund is on its way");
        LibraryHost.foreground();
        assertTrue(waitFor(() -> heard.contains("Your refund is on its way")));
    }
}
