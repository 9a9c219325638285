/*
 * Merges recorded MP4 fragment files into one video capped at a target duration, or, when the
 * video can't be used, works out only the time span and fragment list such a recording would
 * cover. glueToFile first filters fragments by known duration and timestamp gaps, then either
 * falls back to buildWithoutVideo or calls mergeFragments. mergeFragments parses each file, keeps
 * one video track per fragment, keeps only the newest fragments that reach the target, fills
 * timestamp gaps with one-frame black fragments encoded to cache files, and concatenates the
 * tracks. The result is cropped at a sync sample if still too long and written to the target path,
 * while one cached black bitmap serves every filler.
 */
package com.jalvibex.library.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalvibex.library.LibraryCore;
import com.jalvibex.library.LibraryException;
import com.jalvibex.library.Session;
import com.jalvibex.library.data.CompositeVideoInfo;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.data.VideoInfoItem;
import com.jalvibex.library.encode.mediacodec.MediaCodecEncoder;
import com.jalvibex.library.serverapi.data.TimeStamps;
import com.jalvibex.library.util.CollectionUtils;
import com.jalvibex.library.util.FileUtil;
import com.jalvibex.library.util.ErrorLogger;
import com.googlecode.mp4parser.BasicContainer;
import com.googlecode.mp4parser.authoring.Edit;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class FragmentMerger {
    private static final String LOG_TAG = "b";
    /**
     * Screen-sized black image built on first use by createBlackBitmap and reused for every filler
     * fragment this instance encodes.
     */
    private Bitmap blackBitmap;

    /**
     * Outcome of a build: the millisecond span the recording covers, the fragments it was taken
     * from, and whether a video file was written, which is true only at the end of glueToFile
     * after writeMovie.
     */
    public static class GlueResult {
        public long startTimestamp;
        public long endTimestamp;
        public List<String> fragmentPaths;
        public boolean merged;

        public GlueResult(long startTimestamp, long endTimestamp, List<String> fragmentPaths, boolean merged) {
            this.startTimestamp = startTimestamp;
            this.endTimestamp = endTimestamp;
            this.fragmentPaths = fragmentPaths;
            this.merged = merged;
        }

        /**
         * Copies only the two timestamps; fragmentPaths and merged are not carried over.
         */
        public TimeStamps toTimeStamps() {
            TimeStamps timeStamps = new TimeStamps();
            timeStamps.start = startTimestamp;
            timeStamps.end = endTimestamp;
            return timeStamps;
        }
    }

    /**
     * Intermediate result of mergeFragments, read by glueToFile to decide on cropping and to
     * compute the span.
     */
    private static class MergedMovie {
        public Movie movie;
        /**
         * Target length in ms, raised by the length of each gap filler added by
         * appendBlackFragments; glueToFile compares it with the real track length.
         */
        public long durationMs;
        /**
         * Recorded time in ms where the last merged fragment ends; 0 when nothing was merged.
         */
        public long endTimeMs;
        public List<String> fragmentPaths;

        /**
         * Used for the empty results of mergeFragments: end time 0 and no paths.
         */
        public MergedMovie(Movie movie, long durationMs) {
            this(movie, durationMs, 0, new ArrayList<String>());
        }

        public MergedMovie(Movie movie, long durationMs, long endTimeMs, List<String> fragmentPaths) {
            this.movie = movie;
            this.durationMs = durationMs;
            this.endTimeMs = endTimeMs;
            this.fragmentPaths = fragmentPaths;
        }
    }

    /**
     * One fragment's video track paired with the path used to look up its recorded info.
     */
    private static class TrackFragment {
        public String path;
        public Track track;
        /**
         * True for black filler fragments; appendBlackFragments skips these, so a filler is never
         * taken as the previous fragment when measuring a gap.
         */
        public boolean generated;

        public TrackFragment(String path, Track track, boolean generated) {
            this.path = path;
            this.track = track;
            this.generated = generated;
        }
    }

    /**
     * Walks the fragments in order and, wherever one starts later than the previous real fragment
     * ends by more than the session's maximum frame jump, encodes a single black frame covering
     * the gap into a cache file and inserts it before the later fragment. Returns the given
     * duration plus the inserted gap lengths in ms. Example: previous ends at 10000 ms, current
     * starts at 12500 ms, so the gap is 2500000 µs; with a 1000000 µs limit a 2500 ms filler is
     * inserted and 2500 is added.
     */
    private long appendBlackFragments(List<TrackFragment> fragmentsList, CompositeVideoInfo compositeVideoInfo, long duration, int notANormalFragmentsCount) throws IOException {
        Session session = LibraryCore.getInstance().getSession();
        // Microseconds, matching the gap below, which is computed from ms values times 1000.
        long bugFrameMaxJump = session.getMaxFrameJump(TimeUnit.MICROSECONDS);
        TrackFragment previousFragment = null;

        for (int i = 0; i < fragmentsList.size(); ++i) {
            TrackFragment currentFragment = fragmentsList.get(i);
            if (currentFragment == null || currentFragment.generated) {
                continue;
            }

            // Without info no gap can be measured, so each fragment only becomes the previous one.
            if (previousFragment == null || compositeVideoInfo == null) {
                previousFragment = currentFragment;
                continue;
            }

            VideoInfoItem previousVideoInfo = compositeVideoInfo.get(previousFragment.path);
            // A fragment with unknown duration has no end time, so no gap is measured after it.
            if (previousVideoInfo.DurationMs == null) {
                previousFragment = currentFragment;
                continue;
            }

            long previousFragmentTimestamp = previousVideoInfo.getEndTimestamp() * 1000;
            long currentFragmentTimestamp = compositeVideoInfo.get(currentFragment.path).TimestampMs * 1000;
            long playingInterval = currentFragmentTimestamp - previousFragmentTimestamp;
            if (playingInterval > bugFrameMaxJump) {
                try {
                    // The index starts at 1 when appendBlackFragmentForDamaged already used index
                    // 0, and grows with each filler, so each filler gets its own cache index.
                    String recordingCacheFilePath = LibraryCore.getInstance().getStorage().getRecordingCacheFilePath(session.getId(), notANormalFragmentsCount);
                    FileUtil.prepareFile(recordingCacheFilePath);

                    MediaCodecEncoder mediaCodecEncoder = null;
                    // stays 0 when the encoder could not be set up
                    long encodedIntervalUs = 0;
                    try {
                        // Bytes per row and per frame of the raw screen image; a 1080x1920 screen
                        // with 4 bytes per pixel gives 4320 and 8294400.
                        int strideLen = session.getScreenSize().getWidth() * compositeVideoInfo.getPixelStride();
                        int frameSize = strideLen * session.getScreenSize().getHeight();

                        mediaCodecEncoder = new MediaCodecEncoder();
                        mediaCodecEncoder.configure(session, strideLen, frameSize, compositeVideoInfo.getPixelStride());
                        mediaCodecEncoder.setOutputFile(recordingCacheFilePath);

                        Bitmap blackBitmap = createBlackBitmap(session, compositeVideoInfo.getPixelStride());

                        ByteBuffer frameBuffer = ByteBuffer.allocateDirect(frameSize);
                        blackBitmap.copyPixelsToBuffer(frameBuffer);

                        encodedIntervalUs = playingInterval;
                        mediaCodecEncoder.encodeFrame(frameBuffer, 0, encodedIntervalUs);
                        ErrorLogger.log(LOG_TAG, MessageFormat.format("Added black screen fragment with duration {0} ms", playingInterval / 1000), true);
                    } finally {
                        if (mediaCodecEncoder != null) {
                            // Runs even when encoding throws, so the encoder is finished before
                            // the exception reaches the outer catch.
                            mediaCodecEncoder.finish(encodedIntervalUs);
                        }
                    }
                    // adding to list additional fragment
                    Movie movie = MovieCreator.build(recordingCacheFilePath);
                    Track track = findVideoTrack(movie);
                    // Inserted at the current fragment's index so it sits between the two
                    // fragments; ++i then moves back onto the current fragment.
                    fragmentsList.add(i, new TrackFragment(recordingCacheFilePath, track, true));
                    ++notANormalFragmentsCount;
                    ++i;
                    // Converted back to ms to match the duration parameter.
                    duration += playingInterval / 1000;
                } catch (Exception ex) {
                    // A failed filler is only logged; the gap stays and the loop goes on.
                    ErrorLogger.logError(LOG_TAG, "Couldn't add frames to the end of [" + currentFragment.path + "]", ex);
                }
            }
            previousFragment = currentFragment;
        }

        return duration;
    }

    /**
     * Builds the bitmap once per instance; later calls return the cached one whatever pixel stride
     * they pass.
     */
    private Bitmap createBlackBitmap(Session session, int pixelStride) {
        if (blackBitmap == null) {
            // Stride 4 gives 4-byte ARGB_8888 pixels; any other stride gives 2-byte RGB_565, which
            // matches a stride of 2, so copyPixelsToBuffer fills width × stride × height bytes.
            Bitmap.Config config = pixelStride == 4 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            blackBitmap = Bitmap.createBitmap(session.getScreenSize().getWidth(), session.getScreenSize().getHeight(), config);

            Canvas canvas = new Canvas(blackBitmap);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, blackBitmap.getWidth(), blackBitmap.getHeight(), paint);
        }
        return blackBitmap;
    }

    /**
     * Builds recording with empty video buffer.
     */
    private GlueResult buildWithoutVideo(String[] paths, long durationMs, CompositeVideoInfo compositeVideoInfo, boolean filterFragmentsWithDuration) {
        // Works back from the newest fragment, collecting paths until their durations reach
        // durationMs, and sets the start so that this duration and the gaps between collected
        // fragments fit before the last fragment's end. Example: A ending at 4000 ms, B at
        // 5000–9000 ms, 6000 ms target: B adds 4000, A adds 4000 and a 1000 ms gap, the total is
        // capped at 6000, so start is 9000 − 6000 − 1000 = 2000.
        ErrorLogger.log(LOG_TAG, MessageFormat.format("Form recording without video from {0} fragments.", paths.length), true);

        // With filtering off the caller must already have dropped paths without info or duration,
        // since DurationMs is unboxed below.
        if (filterFragmentsWithDuration) {
            paths = filterFragmentsWithDuration(paths, compositeVideoInfo);
        }

        // Nothing usable: empty span and no paths.
        if (paths.length == 0) {
            return new GlueResult(0, 0, new ArrayList<String>(), false);
        }

        long endTimestamp = 0;
        long startTimestamp = 0;
        long prevTimestamp = 0;
        long accumulatedDuration = 0;
        long timestampDiff = 0;

        List<String> fragmentPaths = new ArrayList<String>();

        endTimestamp = compositeVideoInfo.get(paths[paths.length - 1]).getEndTimestamp();

        for (int i = paths.length - 1; i >= 0; --i) {
            VideoInfoItem videoInfoItem = compositeVideoInfo.get(paths[i]);
            accumulatedDuration += videoInfoItem.DurationMs;

            fragmentPaths.add(0, paths[i]);

            // The newest fragment has no later neighbour, so gaps are counted from the second one
            // from the end.
            if (i != paths.length - 1) {
                timestampDiff += (prevTimestamp - videoInfoItem.getEndTimestamp());
            }

            prevTimestamp = videoInfoItem.TimestampMs;

            // The fragment that crosses the target stays whole in the list, but only the target
            // length counts toward the span.
            if (accumulatedDuration >= durationMs) {
                accumulatedDuration = durationMs;
                break;
            }
        }

        startTimestamp = endTimestamp - accumulatedDuration - timestampDiff;

        return new GlueResult(startTimestamp, endTimestamp, fragmentPaths, false);
    }

    /**
     * Drops frames from the beginning, starting at a sync sample, so the duration decreases by about the given milliseconds.
     */
    private Movie cropMovie(Movie movie, long millisecondsLess) throws IOException {
        // Only the video track goes into the returned movie; null when the input has none.
        Track videoTrack = findVideoTrack(movie);

        if (videoTrack == null) {
            return null;
        }

        // Cropping starts at a sync sample, and that sample starts no later than the limit, so at
        // most about millisecondsLess ms are dropped. When no sync sample qualifies, the track is kept
        // whole.
        long startFrame = findSyncSampleIndex(videoTrack, millisecondsLess);
        if (startFrame >= 0) {
            long[] sampleDurations = videoTrack.getSampleDurations();

            // Keeps samples from startFrame to the end, dropping the ones before it.
            videoTrack = new CroppedTrack(videoTrack, startFrame, sampleDurations.length);
        }

        Movie result = new Movie();
        result.addTrack(videoTrack);

        return result;
    }

    /**
     * Returns the 0-based index of the last sync sample whose start time is at most
     * millisecondsLimit ms, or -1 if none. Example: 30 fps in timescale 30000, about 33.3 ms per
     * sample, sync samples 1, 31 and 61, limit 1200 ms: sample 30 starts near 1000 ms and
     * qualifies, sample 60 starts near 2000 ms and is never reached, so 30 is returned.
     */
    private long findSyncSampleIndex(Track videoTrack, long millisecondsLimit) {
        double accumulatedMsTime = 0;

        long[] sampleDurations = videoTrack.getSampleDurations();

        long[] syncSamples = videoTrack.getSyncSamples();
        Set<Long> syncSampleIndexes = new HashSet<Long>();

        for (long syncSample : syncSamples) {
            // Sync sample numbers from the track are 1-based, while the loop counts samples from
            // 0.
            syncSampleIndexes.add(syncSample - 1);
        }

        long syncSampleIndex = -1;
        long sampleIndex = 0;

        // A sample is checked before its own duration is added, so its start time is what is
        // compared with the limit.
        while (sampleIndex < sampleDurations.length && accumulatedMsTime <= millisecondsLimit) {
            if (syncSampleIndexes.contains(sampleIndex)) {
                syncSampleIndex = sampleIndex;
            }

            accumulatedMsTime += (toSeconds(sampleDurations[(int) sampleIndex], videoTrack) * 1000);

            ++sampleIndex;
        }

        return syncSampleIndex;
    }

    /**
     * Length in ms of the first video track, 0 when there is none.
     */
    private long getVideoDurationMs(Movie movie) {
        Track videoTrack = findVideoTrack(movie);
        if (videoTrack == null) {
            return 0;
        }
        return getTrackDurationMs(videoTrack);
    }

    private long getTrackDurationMs(Track track) {
        return computeDurationMs(track, false);
    }

    /**
     * Without the flag, or with no edit list, the length is the track duration in timescale units
     * converted to ms, e.g. 90000 / 30000 × 1000 = 3000. With the flag and edits, the first edit's
     * segment duration in seconds is used instead. getTrackDurationMs, its only caller, passes
     * false.
     */
    private long computeDurationMs(Track track, boolean allowNegativeEditDuration) {
        if (!allowNegativeEditDuration || CollectionUtils.isEmpty(track.getEdits())) {
            return Math.round((double) track.getDuration() / (double) track.getTrackMetaData().getTimescale() * 1000);
        }
        Edit edit = track.getEdits().get(0);
        return Math.round(edit.getSegmentDuration() * 1000);
    }

    /**
     * Converts a length in the track's timescale units to seconds.
     */
    private double toSeconds(long length, Track track) {
        return (double) length / (double) track.getTrackMetaData().getTimescale();
    }

    /**
     * Keeps the shortest run of newest fragments whose summed length reaches durationMs; if even
     * all of them fall short, the whole list is returned. Example: lengths 4000, 3000, 5000 ms and
     * a 7000 ms target: the sum reaches 8000 at index 1, so the last two are kept, 1000 ms too
     * long, which glueToFile later crops.
     */
    private List<TrackFragment> takeTailFragments(List<TrackFragment> fragmentsList, long durationMs) {
        long summaryFragmentsDurationsMs = 0;
        int startIndex = 0;
        for (int i = fragmentsList.size() - 1; i >= 0; --i) {
            TrackFragment trackFragment = fragmentsList.get(i);
            summaryFragmentsDurationsMs += getTrackDurationMs(trackFragment.track);
            if (summaryFragmentsDurationsMs >= durationMs) {
                startIndex = i;
                break;
            }
        }

        List<TrackFragment> result = fragmentsList;
        if (startIndex > 0) {
            // subList is a view, so fillers that appendBlackFragments inserts into the result also
            // land in the backing list.
            result = fragmentsList.subList(startIndex, fragmentsList.size());
        }
        return result;
    }

    /**
     * Closes every track, ignoring failures so one bad track doesn't stop the rest from being
     * closed.
     */
    private void closeTracks(Movie movie) {
        for (Track track: movie.getTracks()) {
            try {
                track.close();
            } catch (IOException ex) {
                // ignore
            }
        }
    }

    /**
     * Parses each path, keeps one video track per fragment, optionally adds a filler for a damaged
     * last fragment, keeps the newest fragments covering durationMs, fills timestamp gaps, and
     * concatenates the tracks in order into one new movie. The returned durationMs includes the
     * gap filler lengths; endTimeMs is the last fragment's recorded start plus its track length.
     */
    private MergedMovie mergeFragments(String[] paths, long durationMs, CompositeVideoInfo compositeVideoInfo, boolean filterFragmentsWithDuration) throws IOException {
        if (paths.length == 0) {
            // With no paths there is no video track, and the caller falls back to a recording
            // without video.
            return new MergedMovie(new Movie(), durationMs);
        }

        List<Movie> movies = new ArrayList<Movie>();

        boolean lastFragmentDamaged = false;

        for (int i = 0; i < paths.length; i++) {
            File fragFile = new File(paths[i]);
            // File.length returns 0 for a missing file as well as an empty one, so both are
            // skipped here.
            if (fragFile.length() == 0) {
                ErrorLogger.log(LOG_TAG, "File with path [" + paths[i] + "] does not exist or has zero length.", true);
                // keeps movies aligned with paths
                movies.add(null);
                continue;
            }

            try {
                Movie movie = MovieCreator.build(paths[i]);
                movies.add(movie);
            } catch (Exception ex) {
                ErrorLogger.logWarning(LOG_TAG, "Incorrect movie with path [" + paths[i] + "]");
                movies.add(null);
                // Only a parse failure of the newest fragment marks it damaged; an empty or
                // missing last file does not.
                if (i == paths.length - 1) {
                    lastFragmentDamaged = true;
                }
            }
        }

        List<TrackFragment> fragmentsList = new ArrayList<TrackFragment>(movies.size());

        for (int i = 0; i < movies.size(); ++i) {
            if (movies.get(i) == null) {
                continue;
            }

            boolean trackFound = false;
            for (Track track : movies.get(i).getTracks()) {
                // Only the first video track of a fragment is used and a second one ends the scan
                // of that movie; a fragment without any video track adds nothing.
                if (track.getHandler().equals("vide")) {
                    if (!trackFound) {
                        fragmentsList.add(new TrackFragment(paths[i], track, false));
                        trackFound = true;
                        continue;
                    }
                    ErrorLogger.logWarning(LOG_TAG, "Found more than 1 track in movie with path [" + paths[i] + "]");
                    break;
                }
            }
        }

        int abnormalFragmentsCount = 0;
        // The filler for a damaged last fragment is added only when the caller asks for it and
        // there was more than one path, and it lasts that fragment's recorded DurationMs.
        if (filterFragmentsWithDuration && lastFragmentDamaged && paths.length > 1) {
            String fragmentPath = paths[paths.length - 1];
            abnormalFragmentsCount = appendBlackFragmentForDamaged(fragmentsList, compositeVideoInfo, fragmentPath, compositeVideoInfo.get(fragmentPath).DurationMs) ? 1 : 0;
        }

        // Trimming to the newest fragments comes after the damaged filler is appended, so the
        // filler counts toward the target.
        fragmentsList = takeTailFragments(fragmentsList, durationMs);

        // Paths are read before gap fillers are inserted, so they list the real fragments and the
        // damaged filler's path, but no gap filler.
        List<String> fragmentPaths = this.getFragmentPaths(fragmentsList);

        durationMs = appendBlackFragments(fragmentsList, compositeVideoInfo, durationMs, abnormalFragmentsCount);

        Movie result = new Movie();
        if (fragmentsList.size() > 0) {
            result.addTrack(new ConcatenatedTrack(toTrackArray(fragmentsList)));

            TrackFragment lastTrackFragment = fragmentsList.get(fragmentsList.size() - 1);
            // Uses the last entry's path, which for a damaged filler is the damaged fragment's
            // path, so its recorded start is found.
            long endTimestamp = compositeVideoInfo == null ? 0 : compositeVideoInfo.get(lastTrackFragment.path).TimestampMs + getTrackDurationMs(lastTrackFragment.track);

            return new MergedMovie(result, durationMs, endTimestamp, fragmentPaths);
        } else {
            // Every fragment failed or had no video track: the movie has no tracks, which
            // glueToFile treats as missing video.
            return new MergedMovie(result, durationMs);
        }
    }

    /**
     * Encodes one black frame lasting playingIntervalMs into cache index 0 and appends it as the
     * last fragment under the damaged fragment's path, so info lookups for that path still work.
     * Returns false when the interval isn't positive or any step throws; the caller counts true as
     * one used cache index.
     */
    private boolean appendBlackFragmentForDamaged(List<TrackFragment> fragmentsList, CompositeVideoInfo compositeVideoInfo, String damagedFragmentPath, long playingIntervalMs) {
        if (playingIntervalMs <= 0) {
            return false;
        }

        // adding additional fragment filled with black frames instead of damaged ones
        Session session = LibraryCore.getInstance().getSession();
        try {
            String blackFrameCacheFilePath = LibraryCore.getInstance().getStorage().getRecordingCacheFilePath(session.getId(), 0);
            FileUtil.prepareFile(blackFrameCacheFilePath);

            MediaCodecEncoder mediaCodecEncoder = null;
            // stays 0 when the encoder could not be set up
            long playingIntervalUs = 0;
            try {
                int strideLen = session.getScreenSize().getWidth() * compositeVideoInfo.getPixelStride();
                int frameSize = strideLen * session.getScreenSize().getHeight();

                mediaCodecEncoder = new MediaCodecEncoder();
                mediaCodecEncoder.configure(session, strideLen, frameSize, compositeVideoInfo.getPixelStride());
                mediaCodecEncoder.setOutputFile(blackFrameCacheFilePath);

                Bitmap blackBitmap = createBlackBitmap(session, compositeVideoInfo.getPixelStride());

                ByteBuffer frameBuffer = ByteBuffer.allocateDirect(frameSize);

                blackBitmap.copyPixelsToBuffer(frameBuffer);

                // ms to µs, e.g. 4000 ms becomes 4000000.
                playingIntervalUs = playingIntervalMs * 1000;
                mediaCodecEncoder.encodeFrame(frameBuffer, 0, playingIntervalUs);
                ErrorLogger.log(LOG_TAG, MessageFormat.format("Added black screen fragment with duration {0} ms instead of damaged fragment.", playingIntervalUs / 1000), true);
            } finally {
                if (mediaCodecEncoder != null) {
                    // Finishes the encoder even when encoding failed, before the error reaches the
                    // catch below.
                    mediaCodecEncoder.finish(playingIntervalUs);
                }
            }

            // adding to list the additional fragment
            Movie movie = MovieCreator.build(blackFrameCacheFilePath);
            Track track = findVideoTrack(movie);
            fragmentsList.add(new TrackFragment(damagedFragmentPath, track, true));
            return true;
        } catch (Exception ex) {
            ErrorLogger.logError(LOG_TAG, "Couldn't add frames instead of damaged fragment.", ex);
            return false;
        }
    }

    /**
     * Returns the first track whose handler type is the MP4 video handler "vide", or null; a null
     * handler doesn't match.
     */
    private Track findVideoTrack(Movie movie) {
        for (Track track : movie.getTracks()) {
            if ("vide".equals(track.getHandler())) {
                return track;
            }
        }
        return null;
    }

    /**
     * Checks whether the last fragments were recorded at critical disk memory level,
     * looking back until the last normal fragment with video.
     */
    public static boolean isCriticalDiskMemoryTail(String[] fragmentPaths, CompositeVideoInfo compositeVideoInfo) {
        if (CollectionUtils.isEmpty(fragmentPaths)) {
            return false;
        }

        String[] paths = filterFragmentsWithDuration(fragmentPaths, compositeVideoInfo);
        if (paths.length == 0) {
            return false;
        }

        // The newest usable fragment must itself be Critical.
        if (compositeVideoInfo.get(paths[paths.length - 1]).diskMemoryLevel != DiskMemoryLevel.Critical) {
            return false;
        }

        // Walking back, a normal fragment with video ends the tail with true; any other level that
        // isn't Critical gives false; reaching the start with only Critical fragments gives true.
        // Example: Normal with video, Critical, Critical gives true.
        for (int i = paths.length - 2; i >= 0; --i) {
            VideoInfoItem videoInfoItem = compositeVideoInfo.get(paths[i]);
            if (DiskMemoryLevel.isNormal(videoInfoItem.diskMemoryLevel) && videoInfoItem.HasVideo) {
                return true;
            }
            if (videoInfoItem.diskMemoryLevel != DiskMemoryLevel.Critical) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when the newest given fragment's disk memory level isn't normal; empty input gives
     * false.
     */
    public static boolean isLastFragmentAbnormal(String[] fragmentPaths, CompositeVideoInfo compositeVideoInfo) {
        if (CollectionUtils.isEmpty(fragmentPaths)) {
            return false;
        }

        VideoInfoItem lastVideoInfoItem = compositeVideoInfo.get(fragmentPaths[fragmentPaths.length - 1]);
        return !DiskMemoryLevel.isNormal(lastVideoInfoItem.diskMemoryLevel);
    }

    /**
     * Returns, in order, the fragments after the newest one that is normal and has video. Example:
     * five paths where index 2 is the newest such fragment give paths 3 and 4; if none qualifies
     * all are returned, and if the last qualifies none are.
     */
    public static String[] getFragmentsAfterLastNormal(String[] paths, CompositeVideoInfo compositeVideoInfo) {
        if (CollectionUtils.isEmpty(paths)) {
            return new String[0];
        }

        int i = paths.length;

        for (; i > 0; --i) {
            VideoInfoItem candidate = compositeVideoInfo.get(paths[i - 1]);
            if (DiskMemoryLevel.isNormal(candidate.diskMemoryLevel) && candidate.HasVideo) {
                break;
            }
        }

        // i is the index just past that fragment, or 0 when none was found.
        String[] result = new String[paths.length - i];
        if (result.length > 0) {
            System.arraycopy(paths, i, result, 0, result.length);
        }

        return result;
    }

    /**
     * Keeps, in order, the paths that have info with a non-null DurationMs, then trims at the
     * newest large timestamp gap. compositeVideoInfo must not be null here.
     */
    private static String[] filterFragmentsWithDuration(String[] paths, CompositeVideoInfo compositeVideoInfo) {
        List<String> intermediateResult = new ArrayList<String>();
        for (String path : paths) {
            if (!compositeVideoInfo.containsKey(path)) {
                continue;
            }

            VideoInfoItem videoInfoItem = compositeVideoInfo.get(path);
            if (videoInfoItem.DurationMs != null) {
                intermediateResult.add(path);
            } else {
                ErrorLogger.logWarning(LOG_TAG, "Video fragment with null Duration: [" + path + "]");
            }
        }

        String[] pathsWithDuration = intermediateResult.toArray(new String[intermediateResult.size()]);
        return trimAtTimestampGap(pathsWithDuration, compositeVideoInfo);
    }

    /**
     * Walks neighbouring pairs from the newest back and, at the first gap between one fragment's
     * end and the next one's start larger than the configured maximum, returns only the fragments
     * after that gap. Example: with a 10 s limit, A ending at 1000 ms, B at 30000–40000 ms, C
     * starting at 41000 ms: C–B is 1000, B–A is 29000, so [B, C] is returned.
     */
    private static String[] trimAtTimestampGap(String[] paths, CompositeVideoInfo compositeVideoInfo) {
        // A single fragment or none has no gap to check.
        if (paths.length < 2) {
            return paths;
        }

        VideoInfoItem lastInfoItem = compositeVideoInfo.get(paths[paths.length - 1]);

        for (int i = paths.length - 2; i >= 0; --i) {
            VideoInfoItem firstInfoItem = compositeVideoInfo.get(paths[i]);
            long maximumAllowedGapMs = LibraryCore.getInstance().getSettings().getMaxFragmentGapSeconds() * 1000;
            long realGapMs = lastInfoItem.TimestampMs - firstInfoItem.getEndTimestamp();

            if (realGapMs > maximumAllowedGapMs) {
                return Arrays.copyOfRange(paths, i + 1, paths.length);
            }

            lastInfoItem = firstInfoItem;
        }

        return paths;
    }

    private Track[] toTrackArray(List<TrackFragment> trackFragmentsList) {
        Track[] trackArray = new Track[trackFragmentsList.size()];
        for (int i = 0; i < trackFragmentsList.size(); ++i) {
            TrackFragment trackFragment = trackFragmentsList.get(i);
            trackArray[i] = trackFragment.track;
        }
        return trackArray;
    }

    /**
     * Paths in list order; a damaged filler appears under the damaged fragment's path.
     */
    private List<String> getFragmentPaths(List<TrackFragment> list) {
        List<String> paths = new ArrayList<String>(list.size());
        for (int i = 0; i < list.size(); ++i) {
            TrackFragment trackFragment = list.get(i);
            paths.add(trackFragment.path);
        }
        return paths;
    }

    /**
     * Produces only the span and fragment list for the newest maxArtifactDurationMs of recording,
     * writing no file.
     */
    public GlueResult buildRecording(String[] filePaths, long maxArtifactDurationMs, CompositeVideoInfo originalCompositeVideoInfo) {
        return buildWithoutVideo(filePaths, maxArtifactDurationMs, originalCompositeVideoInfo, true);
    }

    /**
     * Filters the fragments, then writes a merged MP4 of about maxArtifactDurationMs at most to
     * targetPath and returns its span, or returns a span without video when the last fragment's
     * disk memory level isn't normal or merging yields no video track. isSingleArtifact turns on
     * the black filler for a damaged last fragment.
     */
    public GlueResult glueToFile(String[] filePaths, String targetPath, long maxArtifactDurationMs, CompositeVideoInfo originalCompositeVideoInfo, boolean isSingleArtifact) throws IOException, LibraryException {
        // Kept only for the warning log, which lists the paths as given before filtering.
        String[] originalFilePaths = filePaths;
        filePaths = filterFragmentsWithDuration(filePaths, originalCompositeVideoInfo);

        ErrorLogger.log(LOG_TAG, MessageFormat.format("Got {0} video fragments to glue.", filePaths.length), true);

        if (isLastFragmentAbnormal(filePaths, originalCompositeVideoInfo)) {
            // last fragment was recorded at an abnormal disk memory level, so the recording is built without video
            String[] fixedFilePaths = getFragmentsAfterLastNormal(filePaths, originalCompositeVideoInfo);
            // Paths are already filtered, so filtering isn't repeated.
            return buildWithoutVideo(fixedFilePaths, maxArtifactDurationMs, originalCompositeVideoInfo, false);
        }

        MergedMovie mergedMovie = mergeFragments(filePaths, maxArtifactDurationMs, originalCompositeVideoInfo, isSingleArtifact);

        Track mergedVideoTrack = findVideoTrack(mergedMovie.movie);

        if (mergedVideoTrack == null) {
            // The warning is skipped when the newest fragment is recorded as having no video,
            // since then a missing track is expected.
            if (!isMissingVideo(mergedVideoTrack, filePaths, originalCompositeVideoInfo)) {
                ErrorLogger.logWarning(LOG_TAG, "No video tracks found in merged movie for paths: " + Arrays.toString(originalFilePaths));
            }
            return buildWithoutVideo(filePaths, maxArtifactDurationMs, originalCompositeVideoInfo, false);
        }

        long trackDurationMs = getTrackDurationMs(mergedVideoTrack);

        Movie movie;

        // A merged track no longer than the target duration is written as is; otherwise the
        // excess is cut from the start.
        if (mergedMovie.durationMs >= trackDurationMs) {
            movie = mergedMovie.movie;
        } else {
            // Example: a 60000 ms target plus 3000 ms of gap fillers gives 63000; a 70000 ms track
            // has about 7000 ms cut from the front, starting at a sync sample.
            movie = cropMovie(mergedMovie.movie, trackDurationMs - mergedMovie.durationMs);
        }

        long endTimestamp = mergedMovie.endTimeMs;
        long startTimestamp;
        try {
            writeMovie(movie, targetPath);

            // The start comes from the length actually written, so cropping at a sync sample moves
            // the start rather than the end.
            startTimestamp = endTimestamp - getVideoDurationMs(movie);
        } finally {
            // Tracks are closed whether or not writing succeeded.
            closeTracks(movie);
        }

        // The paths are those chosen before cropping.
        return new GlueResult(startTimestamp, endTimestamp, mergedMovie.fragmentPaths, true);
    }

    /**
     * With no track, reports missing video as expected when the newest fragment is marked as
     * having no video; no paths give false.
     */
    private boolean isMissingVideo(Track mergedVideoTrack, String[] fragmentPaths, CompositeVideoInfo compositeVideoInfo) {
        if (mergedVideoTrack != null) {
            return true;
        }

        if (fragmentPaths.length == 0) {
            return false;
        }

        VideoInfoItem lastVideoInfoItem = compositeVideoInfo.get(fragmentPaths[fragmentPaths.length - 1]);
        return !lastVideoInfoItem.HasVideo;
    }

    /**
     * Builds the MP4 container for the movie with DefaultMp4Builder and writes it through a file
     * channel to path, after FileUtil.prepareOutputFile.
     */
    private void writeMovie(Movie movie, String path) throws IOException {
        FileUtil.prepareOutputFile(path);

        BasicContainer out = (BasicContainer) new DefaultMp4Builder().build(movie);
        FileChannel fileChannel = null;
        try {
            fileChannel = new RandomAccessFile(path, "rw").getChannel();
            out.writeContainer(fileChannel);
        } finally {
            // The channel is closed even when writing fails.
            if (fileChannel != null) {
                fileChannel.close();
            }
        }
    }
}
