/*
 * Routes each kind of recorded event to its own file-backed writer and later turns those files
 * into upload files. Record calls first check the disk memory level from the core instance: most
 * need a normal level, while system events and internal logs are dropped only at Critical. Send
 * methods map the given file names to per-stream paths through the resource store and hand them to
 * the matching writer. Touch and network exports first read skip frames or supplements for the
 * same file names. The internal log writer stays out of the writers map and is opened on its own.
 */
package com.jalvibex.library.events.eventstorage;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.data.SkipFrameEvent;
import com.jalvibex.library.events.JalvibexLogLevel;
import com.jalvibex.library.events.MetricEvent;
import com.jalvibex.library.events.ViewEvent;
import com.jalvibex.library.events.eventpipeline.EventCollector;
import com.jalvibex.library.json.JsonUtils;
import com.jalvibex.library.resourcestore.ResourceStore;
import com.jalvibex.library.serverapi.data.event.GeneralEvent;
import com.jalvibex.library.serverapi.data.event.InternalLogEvent;
import com.jalvibex.library.serverapi.data.event.InternalLogFile;
import com.jalvibex.library.serverapi.data.event.LogEvent;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;
import com.jalvibex.library.serverapi.data.event.TouchEvent;
import com.jalvibex.library.serverapi.data.event.Trace;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.util.ErrorLogger;
import com.jalvibex.library.util.ObjectUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.math.NumberUtils;

/***
 * Maintains one storage stream per event type.
 */
public class EventRecorder {
    private static final String logTag = "b";

    /**
     * The writers reached by flush, setTimestampLimit and openAll; internalLogs is never put here,
     * so those calls skip it and startInternalLog opens it instead.
     */
    private final HashMap<EventStream, AsyncFileWriter> writers = new HashMap<>();
    private final TraceWriter systemTraces = new TraceWriter();
    private final TraceWriter userTraces = new TraceWriter();
    private final TouchEventWriter touchEvents = new TouchEventWriter();
    private final GeneralEventWriter systemGeneralEvents = new GeneralEventWriter();
    private final GeneralEventWriter userGeneralEvents = new GeneralEventWriter();
    private final LogWriter logEvents = new LogWriter();
    private final NetworkEventWriter networkEvents = new NetworkEventWriter();
    private final NetworkEventWriter networkSupplements = new NetworkEventWriter();
    private final InternalLogWriter internalLogs = new InternalLogWriter();
    private final SkippedFrameWriter skippedFrames = new SkippedFrameWriter();

    private enum EventStream {
        UserTraces,
        SystemTraces,
        TouchEvents,
        UserGeneralEvents,
        SystemGeneralEvents,
        Logs,
        InternalLogs,
        NetworkEvents,
        NetworkEventsSupplements,
        SkippedFrames; // Used to filter touch events

        /**
         * Each constant maps to its own resource store path getter; a constant added without a
         * case here would fall through to a null path.
         */
        public static String pathFor(EventStream stream, ResourceStore rs, String path) {
            switch (stream) {
                case UserTraces:
                    return rs.getUserTracesPath(path);

                case SystemTraces:
                    return rs.getSystemTracesPath(path);

                case TouchEvents:
                    return rs.getTouchEventsPath(path);

                case UserGeneralEvents:
                    return rs.getUserGeneralEventsPath(path);

                case SystemGeneralEvents:
                    return rs.getSystemGeneralEventsPath(path);

                case Logs:
                    return rs.getLogsPath(path);

                case InternalLogs:
                    return rs.getInternalLogsPath(path);

                case NetworkEvents:
                    return rs.getNetworkEventsPath(path);

                case NetworkEventsSupplements:
                    return rs.getNetworkSupplementsPath(path);

                case SkippedFrames:
                    return rs.getSkippedFramesPath(path);
            }
            return null;
        }
    }

    /**
     * Returns one path per file name, in the same order, all for the given stream.
     */
    private List<String> resolvePaths(EventStream stream, List<String> filenames) {
        ResourceStore rs = JalvibexCore.getInstance().getResourceStore();
        List<String> paths = new ArrayList<>(filenames.size());

        for (int i = 0; i < filenames.size(); i++) {
            paths.add(EventStream.pathFor(stream, rs, filenames.get(i)));
        }

        return paths;
    }

    private List<String> filePaths(File[] files) {
        List<String> result = new ArrayList<>(files.length);

        for (File file : files) {
            result.add(file.getPath());
        }

        return result;
    }

    /**
     * toString gives the lowercase label, such as paused.
     */
    public enum ActivityState {
        Paused("paused"),
        Active("active");

        private String label;

        ActivityState(String str) {
            label = str;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum AppState {
        Foreground("foreground"),
        Background("background");

        private String label;

        AppState(String str) {
            label = str;
        }

        @Override
        public String toString() {
            return label;
        }

        /**
         * Labels match exactly and case-sensitively: foreground gives Foreground, while Foreground
         * or any unknown string gives null.
         */
        public static AppState fromString(String str) {
            AppState[] values = values();

            for (AppState state : values) {
                if (state.toString().equals(str)) {
                    return state;
                }
            }

            return null;
        }
    }

    public EventRecorder() {
        writers.put(EventStream.SystemTraces, systemTraces);
        writers.put(EventStream.UserTraces, userTraces);
        writers.put(EventStream.TouchEvents, touchEvents);
        writers.put(EventStream.SystemGeneralEvents, systemGeneralEvents);
        writers.put(EventStream.UserGeneralEvents, userGeneralEvents);
        writers.put(EventStream.Logs, logEvents);
        writers.put(EventStream.NetworkEvents, networkEvents);
        writers.put(EventStream.NetworkEventsSupplements, networkSupplements);
        writers.put(EventStream.SkippedFrames, skippedFrames);

        registerSystemTraces();
    }

    /**
     * Registers ten built-in system trace definitions: view, network and app_state hold strings,
     * and the other seven hold numbers.
     */
    private void registerSystemTraces() {
        Trace trace = new Trace().withType(Trace.Type.String.toString()).withName("view");
        systemTraces.registerTrace(trace);

        trace = new Trace().withType(Trace.Type.Number.toString()).withName("cpu");
        systemTraces.registerTrace(trace);

        trace = new Trace().withType(Trace.Type.Number.toString()).withName("app_cpu");
        systemTraces.registerTrace(trace);

        trace = new Trace().withType(Trace.Type.Number.toString()).withName("ram_mem_system_free");
        systemTraces.registerTrace(trace);

        trace = new Trace().withType(Trace.Type.Number.toString()).withName("disk_mem_free");
        systemTraces.registerTrace(trace);

        trace = new Trace().withType(Trace.Type.Number.toString()).withName("sd_card_total");
        systemTraces.registerTrace(trace);

        trace = new Trace().withType(Trace.Type.Number.toString()).withName("sd_card_free");
        systemTraces.registerTrace(trace);

        trace = new Trace().withType(Trace.Type.String.toString()).withName("network");
        systemTraces.registerTrace(trace);

        trace = new Trace().withType(Trace.Type.String.toString()).withName("app_state");
        systemTraces.registerTrace(trace);

        trace = new Trace().withType(Trace.Type.Number.toString()).withName("orientation");
        systemTraces.registerTrace(trace);
    }

    /***
     * Remove namespace path for Xamarin. For a trace value in form Namespace.ViewName
     * write just ViewName in json.
     * @param name Trace name. Skips the check if not "view".
     * @param traceResult Trace value.
     */
    private static void shortenXamarinValue(String name, TraceEvent traceResult) {
        // The platform check ignores case; any other platform, name or a non-String value returns
        // with the value untouched.
        if (!"xamarin".equalsIgnoreCase(JalvibexCore.getInstance().getPlatform()) ||
                !"view".equals(name) ||
                traceResult == null ||
                !(traceResult.value instanceof String)) {
            return;
        }

        String value = (String) traceResult.value;
        int index = value.lastIndexOf('.');
        // A value with no dot or ending in a dot stays as it is: Ns.Views.Main becomes Main, while
        // Main and Main. are left alone.
        if (index < 0 || index + 1 >= value.length()) {
            return;
        }

        // Keep only the part after the last dot.
        traceResult.value = value.substring(index + 1);
    }

    public void flush() {
        // HashMap iteration order is unspecified, so the writers are flushed in no fixed order.
        for (AsyncFileWriter writer : writers.values()) {
            writer.flush();
        }
    }

    public void setTimestampLimit(long timestampLimit) {
        for (AsyncFileWriter writer : writers.values()) {
            writer.setTimestampLimit(timestampLimit);
        }
    }

    public void recordSkipFrame(SkipFrameEvent event) {
        // Skip frames are stored only at a normal disk level, and never with force.
        if (!DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            return;
        }

        skippedFrames.record(event, false);
    }

    /**
     * Metrics and views go straight to system traces with no disk level check.
     */
    public void recordMetric(MetricEvent metric) {
        systemTraces.addMetric(metric);
    }

    public void recordView(ViewEvent view) {
        systemTraces.addView(view);
    }

    public void recordUserEvent(GeneralEvent event) {
        if (!DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            return;
        }

        // Values that are not booleans, strings or numbers are converted to JSON values.
        if (event != null && event.params != null) {
            // Values are replaced in place through the entry, so the caller's params map is
            // changed; null values are left as they are, and any value whose text parses as a
            // number, such as a Double, is kept.
            for (Map.Entry param : event.params.entrySet()) {
                if (param.getValue() != null &&
                    !(param.getValue() instanceof Boolean) &&
                    !(param.getValue() instanceof String) &&
                    !NumberUtils.isNumber(param.getValue().toString())) {
                    param.setValue(JsonUtils.toJsonValue(param.getValue(), false));
                }
            }
        }

        userGeneralEvents.record(event, false);
    }

    public void recordSystemEvent(GeneralEvent event, boolean force) {
        // System events are dropped only at Critical, a narrower check than the isNormal gate that
        // most other record methods use.
        if (JalvibexCore.getInstance().getDiskMemoryLevel() == DiskMemoryLevel.Critical) {
            return;
        }

        systemGeneralEvents.record(event, force);
    }

    public void recordInternalLog(InternalLogEvent internalLog) {
        if (JalvibexCore.getInstance().getDiskMemoryLevel() == DiskMemoryLevel.Critical) {
            return;
        }

        // Internal logs are always recorded with force set.
        internalLogs.record(internalLog, true);
    }

    public void recordLog(LogEvent log) {
        if (!DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            return;
        }

        logEvents.record(log, false);
    }

    public void recordNetwork(NetworkEvent event) {
        if (!DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            return;
        }

        // If custom data is present, copy no_body_reason to the top level.
        if (event.custom != null) {
            // This overwrites the top-level value, with null too when the custom data carries no
            // reason.
            event.no_body_reason = event.custom.no_body_reason;
        }

        // Supplements keep their own stream so sendNetwork can read them back and pass them in
        // with the main events.
        if (event.isSupplement) {
            networkSupplements.record(event, false);
        } else {
            networkEvents.record(event, false);
        }
    }

    public void recordTouch(TouchEvent touch) {
        if (!DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            return;
        }

        touchEvents.record(touch, false);
    }

    public void log(String message) {
        logWithLevel(message, null);
    }

    public void openAll(String filename, long timestampLimit, boolean append) {
        ResourceStore rs = JalvibexCore.getInstance().getResourceStore();

        // Each mapped writer opens the path pathFor gives for its stream, with newFile set;
        // internal logs are left untouched.
        for (Map.Entry<EventStream, AsyncFileWriter> entry : writers.entrySet()) {
            String path = EventStream.pathFor(entry.getKey(), rs, filename);
            entry.getValue().open(path, timestampLimit, append, true);
        }
    }

    public void logWithLevel(String message, JalvibexLogLevel level) {
        if (!DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            return;
        }

        // A null level falls back to the log writer's default, which is Info.
        JalvibexLogLevel effectiveLevel = level == null ? logEvents.getDefaultLevel() : level;
        LogEvent log = new LogEvent().withLevel(effectiveLevel.getIntValue()).withMessage(message);
        logEvents.record(log, false);
    }

    public void recordLogs(List<LogEvent> logEvents) {
        if (!DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            return;
        }

        // The whole batch goes to the log writer in one call, after a single disk level check.
        this.logEvents.addAll(logEvents);
    }

    public void sendNetwork(List<String> filenames, long count, String destFilename) throws IOException {
        // Supplements are read for the same file names and must be collected first, because their
        // list is passed into writeNetworkEvents.
        EventCollector collector = new EventCollector<>();
        List<String> supplementPaths = resolvePaths(EventStream.NetworkEventsSupplements, filenames);

        networkSupplements.readSupplements(supplementPaths, count, collector);
        networkEvents.writeNetworkEvents(resolvePaths(EventStream.NetworkEvents, filenames), count, destFilename, collector.getEvents());
    }

    public void startInternalLog(boolean force) {
        ResourceStore rs = JalvibexCore.getInstance().getResourceStore();
        // The current time in milliseconds names the new internal log file.
        String basename = String.valueOf(System.currentTimeMillis());

        String path = rs.createInternalLogPath(basename);

        // Opened with no timestamp cap and append set; only a successful open stores the file
        // name, without its directory, as the current internal log.
        if (internalLogs.open(path, null, true, force)) {
            JalvibexCore.getInstance().getResourceStore().setCurrentInternalLog(FilenameUtils.getName(path));
        }
    }

    public boolean recordTrace(String name, TraceEvent traceResult) {
        // Returns false without recording anything when the disk level is not normal.
        if (!DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            return false;
        }

        // A name with the ___ prefix and more after it is a system trace: ___cpu is written as
        // cpu, while ___ alone goes to user traces.
        if (name != null && name.startsWith("___") && name.length() > "___".length()) {
            return writeTrace(name.substring("___".length()), traceResult);
        }
        else {
            return userTraces.addTrace(name, traceResult);
        }
    }

    public long addSystemTraces(List<String> filenames) throws IOException {
        return systemTraces.loadTraces(resolvePaths(EventStream.SystemTraces, filenames));
    }

    public void sendLogs(List<String> filenames, long count, String destFilename) throws IOException {
        logEvents.writeLogs(resolvePaths(EventStream.Logs, filenames), count, destFilename);
    }

    public boolean sendInternalLogs(String destFilename) throws IOException {
        InternalLogFile file = new InternalLogFile();
        // This file is written out only in the catch path below.
        file.version = 1;
        file.logs = new ArrayList<>();

        try {
            List<String> paths = filePaths(JalvibexCore.getInstance().getResourceStore().getInternalLogFiles(true));
            JalvibexCore.getInstance().getResourceStore().prepareInternalLogs(paths);

            InternalLogWriter.ErrorDetector detector = new InternalLogWriter.ErrorDetector();
            // The detector is handed to writeLogs as the sink, and its flag becomes the result:
            // true when a message seen mentions an error or exception.
            internalLogs.writeLogs(paths, 0, destFilename, detector);
            return detector.hasError();
        } catch (Exception e) {
            // On any failure, the destination is overwritten with a version 1 log file holding one
            // event for the failure, and false is returned.
            InternalLogEvent result = ErrorLogger.logError(logTag, "Failed to get internal log for sending", e);

            // A null from the error logger becomes an empty event, so the file still holds one
            // entry.
            if (result == null) {
                result = new InternalLogEvent();
            }

            file.logs.add(result);
            String content = JsonUtils.toJsonString(file.toJsonObject());

            FileUtils.write(new File(destFilename), content, Charset.defaultCharset(), false);
        }

        return false;
    }

    public boolean writeTrace(String name, TraceEvent traceResult) {
        // At Critical, only disk_memory_level still goes through addTrace; any other name is
        // handed to setTraceValue instead, without the Xamarin shortening, and false is returned.
        if (!"disk_memory_level".equals(name) && JalvibexCore.getInstance().getDiskMemoryLevel() == DiskMemoryLevel.Critical) {
            systemTraces.setTraceValue(name, traceResult);
            return false;
        }

        shortenXamarinValue(name, traceResult);

        return systemTraces.addTrace(name, traceResult);
    }

    public Object getTraceValue(String name) {
        return systemTraces.getTraceValue(name);
    }

    public void sendSystemEvents(List<String> filenames, long count, String destFilename) throws IOException {
        systemGeneralEvents.writeGeneralEvents(resolvePaths(EventStream.SystemGeneralEvents, filenames), count, destFilename);
    }

    public void sendUserEvents(List<String> filenames, long count, String destFilename) throws IOException {
        userGeneralEvents.writeGeneralEvents(resolvePaths(EventStream.UserGeneralEvents, filenames), count, destFilename);
    }

    public boolean isCurrentFile(String filename) {
        if (internalLogs == null) {
            return false;
        }

        String path = internalLogs.getFilePath();
        // False while no internal log file has been opened.
        if (path == null) {
            return false;
        }

        // Compares only the file name part, the same form startInternalLog stores in the resource
        // store.
        return ObjectUtils.equals(FilenameUtils.getName(path), filename);
    }

    public void sendUserTraces(List<String> filenames, long count, String destFilename) throws IOException {
        userTraces.writeTraces(resolvePaths(EventStream.UserTraces, filenames), count, destFilename);
    }

    public void sendSystemTraces(List<String> filenames, long count, String destFilename) throws IOException {
        systemTraces.writeTraces(resolvePaths(EventStream.SystemTraces, filenames), count, destFilename);
    }

    public void sendTouches(List<String> filenames, long count ,String destFilename) throws IOException {
        // Skip frames for the same file names are read first and passed to writeTouches together
        // with the touch paths.
        List<SkipFrameEvent> skipFrames = skippedFrames.readSkipFrames(resolvePaths(EventStream.SkippedFrames, filenames), count);
        touchEvents.writeTouches(resolvePaths(EventStream.TouchEvents, filenames), count, destFilename, skipFrames);
    }
}
