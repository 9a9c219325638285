/*
 * Drives error reporting end to end against the in-process reports server. The test plants a
 * native crash file before launch, logs a handled exception, lets a worker thread die, then plants
 * two more crash files and relaunches. Each step polls the server's issue summaries through
 * waitFor. The later assertions rely on the issues arriving in this order, at indexes 0 to 4.
 */
package com.jalvibex.library;

import static com.jalvibex.library.LibraryHost.TOKEN;
import static com.jalvibex.library.LibraryHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvibex.library.resourcestore.ResourceStore;
import com.jalvibex.reports.ReportsServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Error reports: a native crash left by the last run, a handled exception, a crash (sent when the app is back), two native crashes (each with the email the app set). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ErrorReportsTest {

    @Test
    public void nativeCrashHandledExceptionAndCrashAreReported() throws Exception {
        // what the NDK interceptor wrote when the last run died
        File crashFile = new File(new ResourceStore(RuntimeEnvironment.getApplication()).getNativeCrashDirectoryPath(), "crashInfo_1");
        // The file has to exist before LibraryHost.launch so the launch finds it as left over. Its
        // first line is what the summary quotes after "Native crash: ".
        Files.write(crashFile.toPath(), "SIGSEGV in libcart.so\n#00 pc 0001f2 libcart.so".getBytes(StandardCharsets.UTF_8));
        ReportsServer server = LibraryHost.launch();
        assertTrue(waitFor(() -> summaries(server).contains("Native crash: SIGSEGV in libcart.so")));

        Jalvibex.logException(new IllegalStateException("cart total missing"));
        assertTrue(waitFor(() -> summaries(server).contains("Handled java.lang.IllegalStateException")));

        // The uncaught exception ends the worker thread, and join waits until it has died before
        // the app is sent to the background.
        Thread worker = new Thread(() -> {
            throw new UnsupportedOperationException("checkout crashed");
        });
        worker.start();
        worker.join();
        // The worker's crash is only awaited after the app has gone to the background and come
        // back.
        LibraryHost.background();
        LibraryHost.foreground();
        assertTrue(waitFor(() -> summaries(server).contains("java.lang.UnsupportedOperationException")));
        List<ReportsServer.Issue> issues = server.issues(TOKEN);
        // Two Error issues, the native crash and then the handled exception, come before the
        // Crash, so index 2 is the worker thread's crash.
        assertEquals("[Error, Error, Crash]", issues.stream().map(i -> i.field("type")).toList().toString());
        assertTrue(issues.get(2).field("crash").contains("checkout crashed"));

        // two native crashes the next launch finds are two reports, each with the email the app set
        Jalvibex.setEmail("buyer@example.com");
        File older = new File(crashFile.getParentFile(), "crashInfo_2");
        Files.write(older.toPath(), "SIGBUS in libpay.so".getBytes(StandardCharsets.UTF_8));
        // crashInfo_2 gets a timestamp a minute older than crashInfo_3. The assertions only need
        // both summaries and the email on issues 3 and 4, not a particular order between them.
        older.setLastModified(System.currentTimeMillis() - 60000);
        Files.write(new File(crashFile.getParentFile(), "crashInfo_3").toPath(), "SIGABRT in libmap.so".getBytes(StandardCharsets.UTF_8));
        Jalvibex.relaunch();
        assertTrue(waitFor(() -> summaries(server).containsAll(List.of("Native crash: SIGBUS in libpay.so", "Native crash: SIGABRT in libmap.so"))));
        assertEquals("buyer@example.com", server.issues(TOKEN).get(3).field("email"));
        assertEquals("buyer@example.com", server.issues(TOKEN).get(4).field("email"));
    }

    /**
     * Lists the summary field of each issue in the order the server returns them.
     */
    private static List<String> summaries(ReportsServer server) {
        return server.issues(TOKEN).stream().map(i -> i.field("summary")).toList();
    }
}
