/*
 * Tracks the current generation number and session id, which are saved through Preferences, and
 * turns each generation's recorded files into a bundle folder for upload. load resumes the stored
 * generation and reset starts the next one; both reopen the event dispatcher's files, which are
 * named by the number. saveBundleInfo and formBundle fill the bundles/<generation> folder,
 * getBundleFiles lists it for upload, and deleteGeneration removes it together with the session
 * files. The lock guards generation changes and the screenshot, which this class recycles when it
 * is replaced unless a caller has released it first.
 */
package com.jalvibex.library.send;

import android.graphics.Bitmap;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.attachment.ReportAttachmentsProvider;
import com.jalvibex.library.data.CompositeVideoInfo;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.events.dispatch.LifecycleEvents;
import com.jalvibex.library.fragments.FragmentMerger;
import com.jalvibex.library.json.JsonUtils;
import com.jalvibex.library.resourcestore.Preferences;
import com.jalvibex.library.resourcestore.ResourceStore;
import com.jalvibex.library.serverapi.data.TimeStamps;
import com.jalvibex.library.util.ErrorLogger;
import com.jalvibex.library.util.FileUtil;
import com.jalvibex.library.util.TimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generations of recorded data: each session records into files named by its generation
 * number; a report keeps its generation's files until they are bundled and uploaded.
 */
public class GenerationStore {
    /**
     * Serialized SendBundleInfo kept in each bundle folder; getBundleFiles leaves it out of the
     * upload, and deleteGeneration reads it to find video fragments.
     */
    private static final String INFO_FILE = "info.ser";

    private final Object lock = new Object();
    /**
     * Volatile so getGenerationCount and getGenerationData can read without the lock while load
     * and reset write under it.
     */
    private volatile int generation;
    private volatile String sessionUuid;
    /**
     * Guarded by lock and owned here until releaseScreenshot; a replaced bitmap is recycled.
     */
    private Bitmap screenshot;

    /** Continues the generation of the last run, appending to its files. */
    public void load() {
        synchronized (lock) {
            Preferences preferences = JalvibexCore.getInstance().getPreferences();
            generation = preferences.getGeneration();
            sessionUuid = preferences.getSessionUuid();
            // Zero means no generation has been started yet, so there are no files to reopen;
            // otherwise the last run's files are opened with true to keep adding to them.
            if (generation > 0) {
                JalvibexCore.getInstance().getEventDispatcher().openAll(String.valueOf(generation), Long.MAX_VALUE, true);
            }
        }
    }

    public int getGenerationCount() {
        return generation;
    }

    /** The session id of the current generation. */
    public String getGenerationData() {
        return sessionUuid;
    }

    /** Starts a new generation with a new session id and fresh files. */
    public void reset() {
        synchronized (lock) {
            // Saved to preferences before the files open, so a later load resumes this number;
            // e.g. generation 3 becomes 4, and streams write to files named "4" in their session
            // folders.
            generation++;
            sessionUuid = UUID.randomUUID().toString();
            JalvibexCore.getInstance().getPreferences().setGeneration(generation, sessionUuid);
            // False, unlike load, so the new generation starts with fresh files.
            JalvibexCore.getInstance().getEventDispatcher().openAll(String.valueOf(generation), Long.MAX_VALUE, false);
            // Recycles the screenshot kept for the previous generation, unless a caller released
            // it.
            setScreenshot(null);
        }
    }

    /** Removes the data of every generation. */
    public void clear() {
        synchronized (lock) {
            JalvibexCore.getInstance().getResourceStore().deleteAllSessions();
        }
    }

    /** Keeps the screen as it was when recording stopped, for the report that follows. */
    public void setScreenshot(Bitmap screenshot) {
        synchronized (lock) {
            // Skips recycling when the same bitmap is set again, which would otherwise leave the
            // field holding a recycled bitmap.
            if (this.screenshot != null && this.screenshot != screenshot) {
                this.screenshot.recycle();
            }
            this.screenshot = screenshot;
        }
    }

    public Bitmap getScreenshot() {
        synchronized (lock) {
            return screenshot;
        }
    }

    /** The caller took the screenshot over and recycles it. */
    public void releaseScreenshot(Bitmap screenshot) {
        synchronized (lock) {
            // Clears the field only while it still holds this bitmap, so a newer screenshot set in
            // the meantime stays owned and recyclable here.
            if (this.screenshot == screenshot) {
                this.screenshot = null;
            }
        }
    }

    public void saveBundleInfo(int generation, SendBundleInfo bundleInfo) throws IOException {
        File dir = JalvibexCore.getInstance().getResourceStore().getBundleDirectory(generation);
        FileUtil.prepareFile(new File(dir, INFO_FILE).getPath());
        // Plain Java serialization, read back by loadBundleInfo.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, INFO_FILE)))) {
            out.writeObject(bundleInfo);
        }
        try {
            // The app's current attributes are stored next to it as UTF-8 JSON and, unlike
            // info.ser, are included in the upload.
            FileUtils.writeStringToFile(new File(dir, "attributes.json"),
                    JsonUtils.mapToJsonObject(JalvibexCore.getInstance().getAttributes()).toString(), Charset.forName("UTF-8"));
        } catch (JSONException e) {
            // Wrapped so callers have only IOException to handle.
            throw new IOException("Attributes cannot be written as JSON", e);
        }
    }

    /** The report info saved for the generation, or null when there is none. */
    public SendBundleInfo loadBundleInfo(int generation) {
        File file = new File(JalvibexCore.getInstance().getResourceStore().getBundleDirectory(generation), INFO_FILE);
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (SendBundleInfo) in.readObject();
        } catch (Exception e) {
            // Any failure, such as a missing file or data that no longer deserializes, becomes
            // null; deleteGeneration then skips fragment removal for generations that were never
            // bundled.
            return null;
        }
    }

    /** Writes the generation's events, screenshot and the app's attachments into its bundle folder. */
    public void formBundle(int generation, SendBundleInfo bundleInfo, ReportAttachmentsProvider attachmentsProvider) throws IOException {
        File dir = JalvibexCore.getInstance().getResourceStore().getBundleDirectory(generation);
        LifecycleEvents events = JalvibexCore.getInstance().getEventDispatcher();
        // Flushed first so events still buffered reach disk before the stream files are read into
        // the bundle.
        events.flush();

        // The list holds only this generation's name, so each send call reads just its files.
        List<String> names = Collections.singletonList(String.valueOf(generation));
        events.sendUserTraces(names, 0, new File(dir, "user_traces.json").getPath());
        events.sendSystemTraces(names, 0, new File(dir, "system_traces.json").getPath());
        events.sendUserEvents(names, 0, new File(dir, "user_events.json").getPath());
        events.sendSystemEvents(names, 0, new File(dir, "system_events.json").getPath());
        events.sendLogs(names, 0, new File(dir, "logs.json").getPath());
        events.sendNetwork(names, 0, new File(dir, "network.json").getPath());
        events.sendTouches(names, 0, new File(dir, "touches.json").getPath());
        events.sendInternalLogs(new File(dir, "internal_logs.json").getPath());

        // Video failures are handled inside writeVideo, so the screenshot and attachments are
        // still written.
        if (bundleInfo.VideoInfo != null && !bundleInfo.VideoInfo.isEmpty()) {
            writeVideo(dir, bundleInfo.VideoInfo);
        }

        if (bundleInfo.ScreenshotAttrs != null) {
            // Uses the PNG bytes held in ScreenshotAttrs rather than a live bitmap.
            FileUtils.writeByteArrayToFile(new File(dir, "screenshot.png"), bundleInfo.ScreenshotAttrs.png);
        }

        // Attachments are requested per report type and copied under attachments/ by file name, so
        // two with the same name overwrite each other.
        List<File> attachments = attachmentsProvider == null ? null : attachmentsProvider.getAttachments(bundleInfo.Type);
        if (attachments != null) {
            for (File attachment : attachments) {
                FileUtils.copyFile(attachment, new File(new File(dir, "attachments"), attachment.getName()));
            }
        }
    }

    /** Glues the recorded fragments into video.mp4, with its time span in video.json. */
    private void writeVideo(File dir, final CompositeVideoInfo video) {
        ArrayList<String> paths = new ArrayList<>(video.keySet());
        // Keys are fragment paths; sorting by each fragment's TimestampMs glues them in recorded
        // order.
        Collections.sort(paths, new Comparator<String>() {
            @Override
            public int compare(String first, String second) {
                return TimeUtils.compare(video.get(first).TimestampMs, video.get(second).TimestampMs);
            }
        });
        try {
            // The limit is getMaxRecordingTime() multiplied by 1000 as a long, e.g. 30 gives
            // 30000.
            FragmentMerger.GlueResult result = new FragmentMerger().glueToFile(paths.toArray(new String[0]),
                    new File(dir, "video.mp4").getPath(), JalvibexCore.getInstance().getConfig().getMaxRecordingTime() * 1000L, video, false);
            TimeStamps timeStamps = result.toTimeStamps();
            // Start, end and the merged flag are written whether or not a merged video was
            // produced.
            FileUtils.writeStringToFile(new File(dir, "video.json"), new JSONObject().put("start", timeStamps.start)
                    .put("end", timeStamps.end).put("has_video", result.merged).toString(), Charset.forName("UTF-8"));
        } catch (Exception | OutOfMemoryError e) {
            ErrorLogger.logError("GenerationStore", "Failed to form the video of a report", e);
        }
    }

    /** The files of the formed bundle that are uploaded. */
    public List<File> getBundleFiles(int generation) {
        List<File> result = new ArrayList<>();
        // Null extensions with recursive true list every file, including those under attachments/.
        for (File file : FileUtils.listFiles(JalvibexCore.getInstance().getResourceStore().getBundleDirectory(generation), null, true)) {
            if (!file.getName().equals(INFO_FILE)) {
                result.add(file);
            }
        }
        return result;
    }

    /** Removes everything recorded and bundled for the generation. */
    public void deleteGeneration(int generation) {
        ResourceStore store = JalvibexCore.getInstance().getResourceStore();
        // Read before the bundle folder is deleted, because info.ser in that folder holds the
        // fragment paths.
        SendBundleInfo bundleInfo = loadBundleInfo(generation);
        if (bundleInfo != null && bundleInfo.VideoInfo != null) {
            for (String fragment : bundleInfo.VideoInfo.keySet()) {
                FileUtil.deleteFile(new File(fragment));
            }
        }
        // Removes this generation's file from every stream folder under sessions/.
        store.deleteSessionFiles(String.valueOf(generation));
        FileUtil.deleteFile(store.getBundleDirectory(generation));
    }
}
