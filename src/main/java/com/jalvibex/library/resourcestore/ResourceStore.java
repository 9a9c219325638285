package com.jalvibex.library.resourcestore;

import android.content.Context;
import android.os.Environment;

import com.jalvibex.library.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Where the library keeps its files: event streams per session under sessions/, report bundles
 * under bundles/, its own logs, native crash files, and the shared app info file.
 */
public class ResourceStore {
    /** How many internal log files are kept; older ones are removed before sending. */
    private static final int MAX_INTERNAL_LOGS = 5;

    private final File root;
    private final String packageName;
    private volatile String currentInternalLog;

    public ResourceStore(Context context) {
        root = new File(context.getFilesDir(), "jalvibex");
        packageName = context.getPackageName();
    }

    private String sessionPath(String stream, String name) {
        return new File(new File(new File(root, "sessions"), stream), name).getPath();
    }

    public String getUserTracesPath(String name) {
        return sessionPath("user_traces", name);
    }

    public String getSystemTracesPath(String name) {
        return sessionPath("system_traces", name);
    }

    public String getTouchEventsPath(String name) {
        return sessionPath("touches", name);
    }

    public String getUserGeneralEventsPath(String name) {
        return sessionPath("user_events", name);
    }

    public String getSystemGeneralEventsPath(String name) {
        return sessionPath("system_events", name);
    }

    public String getLogsPath(String name) {
        return sessionPath("logs", name);
    }

    public String getNetworkEventsPath(String name) {
        return sessionPath("network", name);
    }

    public String getNetworkSupplementsPath(String name) {
        return sessionPath("network_supplements", name);
    }

    public String getSkippedFramesPath(String name) {
        return sessionPath("skipped_frames", name);
    }

    public String getInternalLogsPath(String name) {
        return new File(new File(root, "internal_logs"), name).getPath();
    }

    public String createInternalLogPath(String basename) {
        String path = getInternalLogsPath(basename);
        new File(path).getParentFile().mkdirs();
        return path;
    }

    public void setCurrentInternalLog(String name) {
        currentInternalLog = name;
    }

    /** The internal log files, oldest first (their names are creation times). */
    public File[] getInternalLogFiles(boolean includeCurrent) {
        File[] files = new File(root, "internal_logs").listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        if (includeCurrent || currentInternalLog == null) {
            return files;
        }
        List<File> result = new ArrayList<>();
        for (File file : files) {
            if (!file.getName().equals(currentInternalLog)) {
                result.add(file);
            }
        }
        return result.toArray(new File[0]);
    }

    /** Removes all but the newest internal logs, from disk and from the list. */
    public void prepareInternalLogs(List<String> paths) {
        while (paths.size() > MAX_INTERNAL_LOGS) {
            FileUtil.deleteFile(new File(paths.remove(0)));
        }
    }

    /** Removes the files of every stream recorded under the given name. */
    public void deleteSessionFiles(String name) {
        File[] streams = new File(root, "sessions").listFiles();
        if (streams != null) {
            for (File stream : streams) {
                FileUtil.deleteFile(new File(stream, name));
            }
        }
    }

    public File getBundleDirectory(int generation) {
        return new File(new File(root, "bundles"), String.valueOf(generation));
    }

    /** Removes all recorded sessions and bundles; the library's own logs stay. */
    public void deleteAllSessions() {
        FileUtil.deleteFile(new File(root, "sessions"));
        FileUtil.deleteFile(new File(root, "bundles"));
        FileUtil.deleteFile(new File(root, "recording"));
    }

    public String getVideoFragmentPath(String sessionId, int index) {
        return new File(new File(root, "recording"), sessionId + "_" + index + ".mp4").getPath();
    }

    public String getRecordingCacheFilePath(String sessionId, int index) {
        return new File(new File(root, "recording_cache"), sessionId + "_" + index + ".mp4").getPath();
    }

    public String getNativeCrashDirectoryPath() {
        File dir = new File(root, "native_crashes");
        dir.mkdirs();
        return dir.getPath();
    }

    /** The app info file on shared storage, or null when that storage is not available. */
    public String getAppInfoFilePath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return new File(new File(Environment.getExternalStorageDirectory(), ".jalvibex"), packageName + ".json").getPath();
    }

    public long getFreeSpace() {
        root.mkdirs();
        return root.getUsableSpace();
    }
}
