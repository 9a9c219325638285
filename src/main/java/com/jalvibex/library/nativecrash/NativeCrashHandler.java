/*
 * Collects crash reports that native code has written to disk, hands them to the upload path, and
 * prepares a file for the next native crash. handleNativeCrashes uploads each non-empty file in
 * the native crash directory, then reuses an empty file or creates one, and can load the NDK
 * interceptor by reflection with that file's path. The interceptor instance and its Method handles
 * are static state guarded by lock, so notifyRecordingFinished and gotSignal2 do nothing until
 * initNdkInterceptor has stored them.
 */
package com.jalvibex.library.nativecrash;

import android.text.TextUtils;
import android.util.Log;

import com.jalvibex.library.JalvibexInternalAdapter;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.attachment.Report;
import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.util.CollectionUtils;
import com.jalvibex.library.util.ErrorLogger;
import com.jalvibex.library.util.FileUtil;
import com.jalvibex.library.util.TimeUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class NativeCrashHandler {
    private final static String logTag = "a";

    /**
     * Written only by initNdkInterceptor under lock; the Method fields stay null if a step fails
     * before their lookup, which is why callers check them as well as the instance.
     */
    private static Object ndkInterceptor;
    private static Method ndkCrashedMethod;
    private static Method setRecordingFinishedMethod;
    private static final Object lock = new Object();

    /**
     * A failed reflective call is logged and neither retried nor rethrown.
     */
    public static void notifyRecordingFinished() {
        synchronized (lock) {
            if (ndkInterceptor == null || setRecordingFinishedMethod == null) {
                return;
            }

            try {
                setRecordingFinishedMethod.invoke(ndkInterceptor);
            } catch (Exception | UnsatisfiedLinkError ignored) {
                ErrorLogger.logError(logTag, "Failed to call setJavaCodeFinishedRecording() method", ignored);
            }
        }
    }

    /**
     * Returns true when at least one crash file was passed to the uploader. Any exception is
     * logged and gives false, and the interceptor is then not started; the logTag parameter is
     * only used for the Android log warning in initNdkInterceptor.
     */
    public static boolean handleNativeCrashes(boolean initializeNativeInterceptor, String logTag) {
        try {
            final String crashInfoDirPath = JalvibexCore.getInstance().getResourceStore().getNativeCrashDirectoryPath();
            final File crashInfoDir = new File(crashInfoDirPath);
            // listFiles returns null when the directory is missing or unreadable, which
            // uploadNativeCrashFiles treats as no crashes.
            final File[] crashFilesWithInfo = crashInfoDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    // A zero-length file is the placeholder waiting for a native crash, so only
                    // files with content count as reports.
                    return file.length() > 0;
                }
            });

            final boolean hasNativeCrashFiles = uploadNativeCrashFiles(crashFilesWithInfo);

            // Use empty info file to put NDK crash info into if exists or create a new one
            String ndkCrashInfoPath = null;
            File[] crashFilesWithNoInfo = crashInfoDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.length() == 0;
                }
            });

            // listFiles order is unspecified, so when several empty files exist any one of them
            // may be reused; otherwise a new file named with the current millisecond time is
            // created.
            if (CollectionUtils.isEmpty(crashFilesWithNoInfo)) {
                ndkCrashInfoPath = FilenameUtils.concat(crashInfoDirPath, "crashInfo_" + System.currentTimeMillis());
                FileUtil.createFile(new File(ndkCrashInfoPath), true);
            } else {
                ndkCrashInfoPath = crashFilesWithNoInfo[0].getPath();
            }

            // Pending crashes are uploaded even when the interceptor is not started.
            if (initializeNativeInterceptor) {
                initNdkInterceptor(ndkCrashInfoPath, logTag);
            }

            return hasNativeCrashFiles;

        } catch (Exception e) {
            ErrorLogger.logError(NativeCrashHandler.logTag, "NativeCrashHandler failed", e);
        }

        return false;
    }

    /**
     * All fields are assigned while lock is held, so notifyRecordingFinished and gotSignal2 cannot
     * read them while they are being set; the path goes to the interceptor's initialize together
     * with the ErrorLogger debug flag.
     */
    private static void initNdkInterceptor(String fileName, String logTag) {
        try {
            Class<?> clazz = Class.forName("com.jalvibex.library.ndk.NativeCrashInterceptor");
            synchronized (lock) {
                ndkInterceptor = clazz.newInstance();
                clazz.getMethod("initialize", String.class, boolean.class).invoke(ndkInterceptor, fileName, ErrorLogger.debugEnabled);
                ndkCrashedMethod = clazz.getMethod("ndkCrashed");
                setRecordingFinishedMethod = clazz.getMethod("setJavaCodeFinishedRecording");
            }
        } catch (Exception | UnsatisfiedLinkError ignored) {
            // The same warning goes to the Android log under the caller's tag and to ErrorLogger.
            Log.w(logTag, "Can't start NDK crashes interception. Is \"jalvibex-android-ndk\" library added to the app's dependency list?");
            ErrorLogger.logWarning(NativeCrashHandler.logTag, "Can't start NDK crashes interception. Is \"jalvibex-android-ndk\" library added to the app's dependency list?");
        }
    }

    private static boolean uploadNativeCrashFiles(File[] crashFiles) {
        if (crashFiles == null) {
            return false;
        }

        // Upload in order in which crash happened.
        Arrays.sort(crashFiles, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                // Ascending last-modified order sends the oldest crash first, so the call flagged
                // as last is for the newest file.
                return TimeUtils.compare(file1.lastModified(), file2.lastModified());
            }
        });

        boolean hasCrashes = false;
        for (int i = 0; i < crashFiles.length; ++i) {
            File file = crashFiles[i];
            List<String> crashInfo = null;

            try {
                crashInfo = FileUtils.readLines(file, Charset.defaultCharset());
            } catch (IOException e) {
                ErrorLogger.logError(logTag, "Failed to read crash file with path: " + file.getPath(), e);
                // Unreadable or empty files are skipped and left on disk.
                continue;
            }

            if (CollectionUtils.isEmpty(crashInfo)) {
                ErrorLogger.logWarning(logTag, "Got empty crash info from crash file with path: " + file.getPath());
                continue;
            }

            CrashInfo crashInfoObj = new CrashInfo();
            crashInfoObj.isNdkCrash = true;
            // The report carries the current session id and the upload time, not the time of the
            // crash.
            crashInfoObj.uuid = JalvibexCore.getInstance().getSessionUuid();
            crashInfoObj.timestamp = System.currentTimeMillis();

            SendBundleInfo sendBundleInfo = new SendBundleInfo(
                    JalvibexCore.getInstance().getNoVideoReason(),
                    "Native crash: " + crashInfo.get(0),
                    TextUtils.join("\n", crashInfo),
                    JalvibexCore.getInstance().getConfig().getDefaultPriority()
            );
            sendBundleInfo.Type = Report.Type.Error;
            sendBundleInfo.CrashInfo = crashInfoObj;
            sendBundleInfo.Email = JalvibexCore.getInstance().getEmail();

            JalvibexInternalAdapter.uploadNativeCrash(sendBundleInfo, i == crashFiles.length - 1);
            // A file that cannot be deleted stays non-empty, so it is uploaded again on the next
            // call.
            if (!FileUtil.deleteFile(file)) {
                ErrorLogger.logWarning(logTag, "Failed to remove native crash file with path: " + file.getPath());
            }

            hasCrashes = true;
        }

        return hasCrashes;
    }

    /**
     * Set only after a failed ndkCrashed call, after which gotSignal2 keeps returning false.
     */
    private static boolean signalHandled = false;

    /**
     * Returns the interceptor's ndkCrashed result, or false before initialization and after a
     * failed call.
     */
    public static boolean gotSignal2() {
        synchronized (lock) {
            if (ndkInterceptor == null || ndkCrashedMethod == null || signalHandled) {
                return false;
            }

            try {
                return (boolean) ndkCrashedMethod.invoke(ndkInterceptor);
            } catch (Exception | UnsatisfiedLinkError ignored) {
                ErrorLogger.logError(logTag, "Failed to call gotSignal() method", ignored);
                signalHandled = true;
                return false;
            }
        }
    }
}
