/*
 * Sends two reports to the in-process server. The first is an upload carrying an app attachment
 * and a network log built from one request made through a logging-enabled OkHttp client. The
 * second comes from the report screen, driven by LibraryHost.sendReport. The files helper lets
 * waitFor poll until an issue exists and holds the expected files.
 */
package com.jalvibex.library;

import static com.jalvibex.library.LibraryHost.TOKEN;
import static com.jalvibex.library.LibraryHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.reports.ReportsServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Reports the app sends: by upload (with network logging and the app's attachments) and from the report screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ReportJobsTest {

    @Test
    public void launchOpensSessionAndReportsGoOutWithTheirFiles() throws Exception {
        ReportsServer server = LibraryHost.launch();
        assertTrue(waitFor(() -> server.calls().contains("v1/sessions")));

        File attachment = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cart.txt");
        Files.write(attachment.toPath(), "2 items".getBytes(StandardCharsets.UTF_8));
        // The provider ignores the report type and returns the same file for every report.
        Jalvibex.setReportAttachmentsProvider(type -> Collections.singletonList(attachment));
        OkHttpClient client = Jalvibex.addNetworkLoggingToOkHttpBuilder(new OkHttpClient.Builder()).build();
        String cartUrl = LibraryHost.endpoint + "cart";
        // The request goes through the logging client to a path on the reports server. Only the
        // 405 status is checked; what matters is that the call ends up in network.json.
        try (Response response = client.newCall(new Request.Builder().url(cartUrl).build()).execute()) {
            assertEquals(405, response.code());
        }
        Jalvibex.upload("Cart shows no total", "Open the cart", IssueSeverity.High);
        // Issue 0 must carry all three files: the attachment, a screenshot and the network log.
        assertTrue(waitFor(() -> files(server, 0).containsAll(Arrays.asList("cart.txt", "screenshot.png", "network.json"))));
        ReportsServer.Issue upload = server.issues(TOKEN).get(0);
        assertEquals("Bug", upload.field("type"));
        // The JSON may escape slashes as \/, so they are unescaped before the URL is searched for.
        assertTrue(new String(upload.files.get("network.json"), StandardCharsets.UTF_8).replace("\\/", "/").contains(cartUrl));
        assertEquals("2 items", new String(upload.files.get("cart.txt"), StandardCharsets.UTF_8));

        Jalvibex.showReportDialog();
        // showReportDialog only records the start request, so its intent is taken from the started
        // queue and driven by sendReport.
        LibraryHost.sendReport(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "Total is wrong");
        assertTrue(waitFor(() -> files(server, 1).contains("screenshot.png")));
        assertEquals("Total is wrong", server.issues(TOKEN).get(1).field("summary"));
    }

    private static List<String> files(ReportsServer server, int issue) {
        List<ReportsServer.Issue> issues = server.issues(TOKEN);
        // Returns an empty list while the issue has not arrived, so waitFor keeps polling instead
        // of failing on a missing index.
        return issues.size() <= issue ? Collections.emptyList() : new java.util.ArrayList<>(issues.get(issue).files.keySet());
    }
}
