// Reports server replacement for the bug-report library com.jalvibex.library (stubs/reports), for runs and tests: a JDK
// HttpServer on 127.0.0.1 serving the calls of SessionTask, UploadBundlesTask and FeedbackManager (sessions, issues and
// their files, the feedback conversation) from state in memory. start(port) returns the base URL for the "endpoint" option.
package com.jalvibex.reports;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class ReportsServer {

    /** An issue as received: the fields the library sent and the files uploaded under it (name -> bytes). */
    public static final class Issue {
        public final String id, app;
        public final JsonObject fields;
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Issue(String id, String app, JsonObject fields) {
            this.id = id;
            this.app = app;
            this.fields = fields;
        }

        public String field(String name) {
            JsonElement e = fields.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        @Override
        public String toString() {
            return "issue " + id + " " + field("type") + " \"" + field("summary") + "\" files " + files.keySet();
        }
    }

    private static final class Session {
        final String app, conversation, version;

        Session(String app, String conversation, String version) {
            this.app = app;
            this.conversation = conversation;
            this.version = version;
        }
    }

    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, ReportsServer> STARTED = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Issue> issues = new LinkedHashMap<>();
    /** Conversation (app token + device) -> its messages, oldest first. */
    private final Map<String, List<JsonObject>> conversations = new HashMap<>();
    private final Set<String> refused = new HashSet<>();
    private final List<String> calls = new ArrayList<>();
    private String latestConversation;
    private int nextId;

    private ReportsServer(HttpServer http) {
        this.http = http;
    }

    /** Starts a fresh server (empty state) on 127.0.0.1; port 0 takes any free port. Returns e.g. http://127.0.0.1:8090/ */
    public static String start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ReportsServer server = new ReportsServer(http);
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "reports-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        STARTED.put(url, server);
        return url;
    }

    /** The server that start returned this base URL for. */
    public static ReportsServer at(String baseUrl) {
        return STARTED.get(baseUrl);
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Reports server replacement running at " + url + " (the library's \"endpoint\" option)");
    }

    /** Stops answering: connections are refused from now on. */
    public void stop() {
        STARTED.values().remove(this);
        http.stop(0);
    }

    /** The calls received so far, "path" each, in arrival order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    // ----- the developers' side -----

    /** The issues received for the app of this token, in arrival order. */
    public synchronized List<Issue> issues(String appToken) {
        List<Issue> appIssues = new ArrayList<>();
        for (Issue issue : issues.values()) if (issue.app.equals(appToken)) appIssues.add(issue);
        return appIssues;
    }

    /** The app's token is withdrawn: its session calls are refused (401) from now on. */
    public synchronized void refuse(String appToken) {
        refused.add(appToken);
    }

    /** A developer's reply in the feedback conversation of the device that opened the latest session. */
    public synchronized void reply(String text) {
        if (latestConversation == null) throw new IllegalStateException("No device has opened a session yet");
        conversations.get(latestConversation).add(message(text, "developer", "unread", System.currentTimeMillis(), null));
    }

    /** The feedback conversation of the device that opened the latest session, oldest first. */
    public synchronized List<JsonObject> conversation() {
        return new ArrayList<>(conversations.getOrDefault(latestConversation, new ArrayList<>()));
    }

    // ----- the library's calls -----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        int status = 200;
        byte[] out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String token = ex.getRequestHeaders().getFirst("X-App-Token");
            String sessionId = ex.getRequestHeaders().getFirst("X-Session-Id");
            JsonElement answer;
            synchronized (this) {
                calls.add(path);
                answer = handle(ex.getRequestMethod(), path, token, sessionId, body);
            }
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } catch (Failure e) {
            status = e.status;
            out = GSON.toJson(object("error", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            out = GSON.toJson(object("error", "Bad request: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement handle(String method, String path, String token, String sessionId, byte[] body) {
        if (!method.equals("POST")) {
            throw new Failure(405, "POST only");
        }
        if (token == null || token.trim().isEmpty() || refused.contains(token)) {
            throw new Failure(401, "Unknown app token");
        }
        if (path.equals("v1/sessions")) {
            JsonObject device = json(body);
            String id = UUID.randomUUID().toString();
            String conversation = token + "/" + string(device, "app_id", string(device, "package", "") + "/" + string(device, "model", ""));
            sessions.put(id, new Session(token, conversation, string(device, "version", null)));
            conversations.computeIfAbsent(conversation, k -> new ArrayList<>());
            latestConversation = conversation;
            return object("session_id", id);
        }
        Session session = sessionId == null ? null : sessions.get(sessionId);
        if (session == null || !session.app.equals(token)) {
            throw new Failure(403, "Unknown session");
        }
        String[] seg = path.split("/");
        List<JsonObject> messages = conversations.get(session.conversation);
        if (path.equals("v1/issues")) {
            Issue issue = new Issue(String.valueOf(++nextId), session.app, json(body));
            issues.put(issue.id, issue);
            return object("issue_id", issue.id);
        } else if (seg.length == 5 && path.startsWith("v1/issues/") && seg[3].equals("files")) {
            Issue issue = issues.get(seg[2]);
            if (issue == null || !issue.app.equals(session.app)) {
                throw new Failure(403, "Unknown issue " + seg[2]);
            }
            issue.files.put(seg[4], body);
            return new JsonObject();
        } else if (path.equals("v1/feedback/messages")) {
            JsonObject request = json(body);
            int end = messages.size();
            if (request.has("before")) {
                for (end = 0; end < messages.size() && !string(messages.get(end), "id", "").equals(request.get("before").getAsString()); end++) ;
            }
            int start = Math.max(0, end - Math.max(1, request.get("count").getAsInt()));
            JsonArray page = new JsonArray();
            for (JsonObject m : messages.subList(start, end)) page.add(m.deepCopy());
            JsonObject answer = object("has_more", start > 0);
            answer.add("messages", page);
            return answer;
        } else if (path.equals("v1/feedback/messages/add")) {
            JsonObject request = json(body);
            JsonObject m = message(request.get("text").getAsString(), "client", "read", request.get("created_on").getAsLong(), session.version);
            JsonObject last = messages.isEmpty() ? null : messages.get(messages.size() - 1).getAsJsonObject("environment");
            String before = last == null ? null : string(last.getAsJsonObject("app"), "version", null);
            if (before != null && !before.equals(session.version)) m.addProperty("version_changed_from", before);
            messages.add(m);
            return object("message", m);
        } else if (path.equals("v1/feedback/messages/read")) {
            Set<String> ids = new HashSet<>();
            for (JsonElement id : json(body).getAsJsonArray("ids")) ids.add(id.getAsString());
            for (JsonObject m : messages) if (ids.contains(string(m, "id", ""))) m.addProperty("status", "read");
            return new JsonObject();
        }
        throw new Failure(404, "No such call: " + path);
    }

    private JsonObject message(String text, String type, String status, long createdOn, String version) {
        JsonObject m = object("id", "m" + (++nextId), "text", text, "type", type, "status", status);
        m.addProperty("created_on", createdOn);
        if (version != null) m.add("environment", object("app", object("version", version)));
        return m;
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String string(JsonObject o, String key, String otherwise) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? otherwise : e.getAsString();
    }

    private static JsonObject object(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else if (kv[i + 1] instanceof Boolean) o.addProperty((String) kv[i], (Boolean) kv[i + 1]);
            else if (kv[i + 1] != null) o.addProperty((String) kv[i], kv[i + 1].toString());
        }
        return o;
    }
}
