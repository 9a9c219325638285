/*
 * Keeps one capturer that follows the app's current activity through activityListener. start may
 * first send the user to the permission screen, then schedules frameTask on the core's
 * single-thread scheduled executor. Each tick draws the screen on the UI thread, scales it to the
 * session size and feeds its pixels to a MediaCodecEncoder writing fragment files, each registered
 * in screenInfo. stop ends the video and keeps a screenshot. videoLock guards the encoder,
 * fragment fields and frameFuture. Frames handed in through submitFrame pause view captures for a
 * second.
 */
package com.jalvibex.library.capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Size;
import android.view.View;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.RequestPermissionsActivity;
import com.jalvibex.library.Session;
import com.jalvibex.library.data.CompositeVideoInfo;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.data.SkipFrameEvent;
import com.jalvibex.library.data.VideoInfoItem;
import com.jalvibex.library.encode.mediacodec.MediaCodecEncoder;
import com.jalvibex.library.events.ActivityLifecycleListener;
import com.jalvibex.library.events.ActivityTracker;
import com.jalvibex.library.util.ErrorLogger;
import com.jalvibex.library.util.FileUtil;
import com.jalvibex.library.util.ThreadHelper;
import com.jalvibex.library.util.gui.GuiUtils;
import com.jalvibex.library.util.gui.ViewUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Captures the app's screen: a screenshot when recording stops, and with video on, frames at the
 * configured rate encoded into fragments of FRAGMENT_MS each. Secure views are blacked out; secure
 * screens are not captured.
 */
public class ScreenCapture {
    private static final String TAG = "ScreenCapture";
    /**
     * Also used as extra margin when old fragments are dropped.
     */
    private static final long FRAGMENT_MS = 10000;
    private static final ScreenCapture instance = new ScreenCapture();

    public interface ScreenCaptureListener {
        void onResumeFinished();
    }

    private volatile ScreenCaptureListener listener;
    private volatile WeakReference<Activity> activityRef = new WeakReference<>(null);
    private volatile boolean restored;
    private volatile boolean visible;
    /**
     * Never reset, so the permission screen is opened at most once per process.
     */
    private volatile boolean permissionAsked;
    private volatile Session session;
    private volatile long lastExternalFrameMs;

    /**
     * Guards the fields below it, which both the frame thread and callers of start, stop and
     * submitFrame touch.
     */
    private final Object videoLock = new Object();
    private CompositeVideoInfo screenInfo;
    private ScheduledFuture<?> frameFuture;
    private MediaCodecEncoder encoder;
    private String fragmentPath;
    private long fragmentStartMs;
    private int fragmentIndex;
    private boolean skipping;

    private final ActivityLifecycleListener activityListener = new ActivityLifecycleListener() {
        @Override
        public void onActivityResumed(Activity activity) {
            // The library's own screens are skipped, so they are not recorded and activityRef
            // keeps pointing at the app's activity.
            if (!JalvibexCore.excludedActivities.contains(activity.getClass())) {
                activityRef = new WeakReference<>(activity);
                visible = true;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Only the tracked activity stopping hides the screen; an older activity stopping
            // after a newer one resumed leaves visible true.
            if (activity == activityRef.get()) {
                visible = false;
            }
        }
    };

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            captureFrame();
        }
    };

    public static ScreenCapture getInstance() {
        return instance;
    }

    public void setListener(ScreenCaptureListener listener) {
        this.listener = listener;
    }

    public ActivityLifecycleListener getActivityListener() {
        return activityListener;
    }

    /** true on a fresh start of the app, false when an activity came back from saved state. */
    public void setRestored(boolean restored) {
        this.restored = restored;
    }

    public Session getSession() {
        return session;
    }

    /**
     * Starts capturing the activity. When storage permission is needed it is asked for once; the
     * capture then starts again after the permission screen closes.
     */
    public void start(Activity activity, CompositeVideoInfo screenInfo, boolean storagePermissionNeeded, InternalVideoMode videoMode) {
        if (storagePermissionNeeded && !permissionAsked && activity != null) {
            // Set before launching, so a second start does not open the screen again; later calls
            // go on to capture whether or not it was granted.
            permissionAsked = true;
            activity.startActivity(new Intent(activity, RequestPermissionsActivity.class));
            return;
        }

        // A null activity keeps the activity tracked before.
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            visible = true;
        }
        ErrorLogger.log(TAG, "Capture started" + (restored ? " after a fresh start" : " for a recreated activity"), false);

        // Video needs an activity to take its size from.
        if (videoMode.hasVideo() && activity != null) {
            startVideo(activity, screenInfo);
        }

        ScreenCaptureListener current = listener;
        if (current != null) {
            current.onResumeFinished();
        }
    }

    /** Stops the video and keeps a screenshot of the screen for the next report. */
    public void stop() {
        stopVideo();
        Bitmap screenshot = capture();
        if (screenshot != null) {
            JalvibexCore.getInstance().getGenerationStore().setScreenshot(screenshot);
        }
    }

    /** The current activity drawn into a bitmap, secure views blacked out; null when it cannot or must not be captured. */
    public Bitmap capture() {
        final Activity activity = activityRef.get();
        ActivityTracker tracker = JalvibexCore.getInstance().getSecureState();
        if (!ViewUtils.canBeUsed(activity) || GuiUtils.isBlocked(activity)
                || (tracker != null && tracker.isSecureActivity(activity.getClass().getName()))) {
            return null;
        }

        // The array and latch carry the bitmap back from the UI thread to the waiting thread.
        final Bitmap[] result = new Bitmap[1];
        final CountDownLatch done = new CountDownLatch(1);
        Runnable draw = new Runnable() {
            @Override
            public void run() {
                try {
                    View root = activity.getWindow().getDecorView();
                    // A view not laid out yet has zero size and gives null.
                    if (root.getWidth() > 0 && root.getHeight() > 0) {
                        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        root.draw(canvas);
                        JalvibexCore.getInstance().getSecureViews().mask(canvas, root);
                        result[0] = bitmap;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    ErrorLogger.logError(TAG, "Failed to capture the screen", e);
                } finally {
                    done.countDown();
                }
            }
        };

        // On the UI thread the drawing runs directly, because posting to it and waiting would
        // block until the timeout and return null.
        if (ThreadHelper.isUiThread()) {
            draw.run();
        } else {
            ThreadHelper.postToUiThread(draw);
            try {
                // Waits at most 2 seconds; if drawing takes longer, the current null result is
                // returned and the late bitmap is not used.
                done.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return result[0];
    }

    private void startVideo(Activity activity, CompositeVideoInfo screenInfo) {
        synchronized (videoLock) {
            // A second start while recording is ignored.
            if (frameFuture != null) {
                return;
            }
            View root = activity.getWindow().getDecorView();
            // Before layout the decor view is 0 wide, so the display size is used.
            int width = root.getWidth() > 0 ? root.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
            int height = root.getHeight() > 0 ? root.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
            // Integer division: 2 fps gives 500 ms and 3 fps gives 333 ms.
            long frameIntervalMs = 1000 / JalvibexCore.getInstance().getConfig().getFrameRate();

            this.screenInfo = screenInfo;
            screenInfo.setPixelStride(4);
            // & ~1 rounds each side down to even, so 1081 becomes 1080. The largest frame jump is
            // two intervals, 1000 ms at 2 fps.
            session = new Session(JalvibexCore.getInstance().getSessionUuid(), new Size(width & ~1, height & ~1), 2 * frameIntervalMs);
            // No initial delay. On the single-thread executor, ticks never overlap; a late tick
            // delays the ones after it.
            frameFuture = JalvibexCore.getInstance().getScheduledExecutor()
                    .scheduleAtFixedRate(frameTask, 0, frameIntervalMs, TimeUnit.MILLISECONDS);
        }
    }

    private void stopVideo() {
        synchronized (videoLock) {
            if (frameFuture != null) {
                // cancel(false) lets a running tick finish; it then finds frameFuture null under
                // the lock and drops its frame.
                frameFuture.cancel(false);
                frameFuture = null;
            }
            // Runs even without a future, so a fragment left open is always closed.
            finishFragment(System.currentTimeMillis());
        }
    }

    private void captureFrame() {
        long now = System.currentTimeMillis();
        // Frames handed in by a game engine take the place of view captures.
        if (now - lastExternalFrameMs < 1000) {
            // lastExternalFrameMs starts at 0, so this skip only applies after an engine has
            // handed in a frame.
            return;
        }
        // Captured outside videoLock, because capture can wait up to 2 seconds for the UI thread
        // and would block stopVideo and submitFrame meanwhile.
        Bitmap frame = visible ? capture() : null;
        try {
            synchronized (videoLock) {
                // Recording stopped while the capture ran.
                if (frameFuture == null) {
                    return;
                }
                // A missing frame, from a hidden or secure screen or a failed draw, starts a skip
                // span; the next real frame ends it.
                markSkipping(frame == null, now);
                if (frame == null) {
                    return;
                }
                Size size = session.getScreenSize();
                // Scaled only when the size differs, for example a 1081-wide window against a
                // 1080-wide session.
                Bitmap scaled = frame.getWidth() == size.getWidth() && frame.getHeight() == size.getHeight()
                        ? frame : Bitmap.createScaledBitmap(frame, size.getWidth(), size.getHeight(), true);
                // ARGB_8888 uses 4 bytes per pixel, matching the stride of width * 4 set in
                // startFragment.
                ByteBuffer buffer = ByteBuffer.allocateDirect(scaled.getByteCount());
                scaled.copyPixelsToBuffer(buffer);
                // Only the scaled copy is freed here; the original is freed in finally.
                if (scaled != frame) {
                    scaled.recycle();
                }
                encode(buffer, now);
            }
        } finally {
            if (frame != null) {
                frame.recycle();
            }
        }
    }

    private void encode(ByteBuffer frame, long now) {
        try {
            // A new fragment starts when none is open or 10 s have passed: one started at t is
            // replaced by the frame at t + 10000.
            if (encoder == null || now - fragmentStartMs >= FRAGMENT_MS) {
                startFragment(now);
            }
            long frameIntervalUs = 1000000L / JalvibexCore.getInstance().getConfig().getFrameRate();
            // Presentation times are in microseconds from the fragment's start.
            encoder.encodeFrame(frame, (now - fragmentStartMs) * 1000, frameIntervalUs);
        } catch (Exception | OutOfMemoryError e) {
            // Any failure closes the fragment and stops the ticks; video stays off until start
            // runs again.
            ErrorLogger.logError(TAG, "Video recording failed", e);
            finishFragment(now);
            if (frameFuture != null) {
                frameFuture.cancel(false);
                frameFuture = null;
            }
        }
    }

    private void startFragment(long now) throws Exception {
        // The open fragment is closed before the next path is taken.
        finishFragment(now);
        fragmentPath = JalvibexCore.getInstance().getResourceStore().getVideoFragmentPath(session.getId(), fragmentIndex++);
        FileUtil.prepareFile(fragmentPath);
        // 4 bytes per pixel, so a frame is stride * height bytes.
        int strideLen = session.getScreenSize().getWidth() * 4;
        encoder = new MediaCodecEncoder();
        encoder.configure(session, strideLen, strideLen * session.getScreenSize().getHeight(), 4);
        encoder.setOutputFile(fragmentPath);
        fragmentStartMs = now;

        VideoInfoItem item = new VideoInfoItem();
        item.TimestampMs = now;
        item.HasVideo = true;
        item.diskMemoryLevel = JalvibexCore.getInstance().getDiskMemoryLevel();
        // Registered without DurationMs, so dropOldFragments skips it until finishFragment sets
        // it.
        screenInfo.put(fragmentPath, item);
        dropOldFragments(now);
    }

    private void finishFragment(long now) {
        if (encoder == null) {
            return;
        }
        // In milliseconds; the encoder is given microseconds.
        long durationMs = now - fragmentStartMs;
        try {
            encoder.finish(durationMs * 1000);
            VideoInfoItem item = screenInfo.get(fragmentPath);
            if (item != null) {
                item.DurationMs = durationMs;
            }
        } catch (Exception e) {
            ErrorLogger.logError(TAG, "Failed to finish video fragment " + fragmentPath, e);
        }
        // Cleared even when finishing failed, so the next frame opens a fresh fragment.
        encoder = null;
    }

    /** Fragments older than the recording time a report keeps are removed. */
    private void dropOldFragments(long now) {
        // With 60 s kept and now = 100000, oldest = 100000 - 60000 - 10000 = 30000, and finished
        // fragments ending before 30000 ms are deleted.
        long oldest = now - JalvibexCore.getInstance().getConfig().getMaxRecordingTime() * 1000L - FRAGMENT_MS;
        for (Iterator<Map.Entry<String, VideoInfoItem>> it = screenInfo.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, VideoInfoItem> entry = it.next();
            // Only finished fragments, with DurationMs set, are removed.
            if (entry.getValue().DurationMs != null && entry.getValue().getEndTimestamp() < oldest) {
                FileUtil.deleteFile(new File(entry.getKey()));
                it.remove();
            }
        }
    }

    private void markSkipping(boolean skip, long now) {
        // Events are recorded only when the state changes, not for every frame.
        if (skip != skipping) {
            skipping = skip;
            JalvibexCore.getInstance().getEventDispatcher()
                    .recordSkipFrame(new SkipFrameEvent(skip ? SkipFrameEvent.Type.Start : SkipFrameEvent.Type.End, now));
        }
    }

    /** A frame rendered by a game engine (RGBA, the session's size) goes into the video. */
    public void submitFrame(ByteBuffer buffer, int width, int height, int textureId, long timestamp) {
        synchronized (videoLock) {
            Session current = session;
            // Engine frames are not scaled: frames of another size, or frames sent while not
            // recording, are dropped.
            if (frameFuture == null || current == null
                    || width != current.getScreenSize().getWidth() || height != current.getScreenSize().getHeight()) {
                return;
            }
            // Makes captureFrame skip view captures for the next second.
            lastExternalFrameMs = System.currentTimeMillis();
            // encode subtracts fragmentStartMs from this timestamp, which may come from
            // System.currentTimeMillis, so engine timestamps must use that same millisecond clock.
            encode(buffer, timestamp);
        }
    }

    /** The engine finished drawing a frame; view captures pause while it does. */
    public void onFrameDone() {
        // View captures pause for a second, as they do after submitFrame.
        lastExternalFrameMs = System.currentTimeMillis();
    }

    /** Whether video is being recorded and a frame can be handed in. */
    public boolean isReady() {
        synchronized (videoLock) {
            return frameFuture != null && session != null;
        }
    }
}
