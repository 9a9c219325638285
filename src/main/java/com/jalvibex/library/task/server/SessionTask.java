/*
 * Creates a report-server session in the background and provides the shared call helper that the
 * upload task also uses. doInBackground builds the session request from the stored session
 * parameters plus app id and session UUID, posts it through call, and stores the answer.
 * onPostExecute only logs a failure. call adds the app token and, for every request except session
 * creation, the stored session id. It then maps HTTP status codes to JalvibexException kinds and
 * decodes the body with the Retrofit converter. A 401 or 403 on any other call clears the stored
 * session, so later calls fail until a new session is created.
 */
package com.jalvibex.library.task.server;

import android.os.AsyncTask;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.JalvibexException;
import com.jalvibex.library.send.SendBundleManager;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.task.AsyncTaskResult;
import com.jalvibex.library.util.JalvibexLogger;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Converter;
import retrofit2.Retrofit;

import org.json.JSONObject;

/** Opens a session with the report server and keeps its answer; also the library's request helper. */
public class SessionTask extends AsyncTask<Void, Void, Object> {
    private static final String TAG = "SessionTask";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String token;

    public SessionTask(String token) {
        this.token = token;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            JalvibexCore core = JalvibexCore.getInstance();
            // Any failure from building the body to storing the answer lands in the catch below as
            // an error result.
            JSONObject body = new JSONObject(core.getStorage().getSessionParams())
                    .put("app_id", core.getPreferences().getAppId())
                    .put("session_uuid", core.getSessionUuid());
            CreateSessionResponse response = call("v1/sessions", RequestBody.create(JSON, body.toString()), CreateSessionResponse.class, token);
            core.getStorage().setSessionResponse(response);
            return new AsyncTaskResult<>(true);
        } catch (Exception | OutOfMemoryError e) {
            return new AsyncTaskResult<Boolean>(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        // The cast holds because doInBackground returns an AsyncTaskResult<Boolean> on both paths.
        onSessionResult((AsyncTaskResult<Boolean>) result);
    }

    /**
     * Runs on the main thread after the task. Subclasses can override it to react to the outcome;
     * this one only logs errors.
     */
    protected void onSessionResult(AsyncTaskResult<Boolean> result) {
        if (result.hasError()) {
            JalvibexLogger.error(TAG, "Failed to create a session", result.getError());
        }
    }

    /**
     * Sends the body to the path of the report server and reads the answer as responseType. A
     * rejected token or session, a failed request and an unreadable answer throw.
     */
    @SuppressWarnings("unchecked")
    public static <T> T call(String path, RequestBody body, Type responseType, String token) throws IOException, JalvibexException {
        Retrofit retrofit = SendBundleManager.getInstance().getRetrofit();
        // The path is resolved against the Retrofit base URL, so a relative path such as
        // v1/sessions lands under the base path when that path ends in a slash.
        Request.Builder request = new Request.Builder().url(retrofit.baseUrl().resolve(path)).post(body);
        if (token != null) {
            request.header("X-App-Token", token);
        }
        CreateSessionResponse session = JalvibexCore.getInstance().getStorage().getSessionResponse();
        // Session creation is recognised by its response type alone. It runs without a session id;
        // every other call needs one.
        boolean sessionCall = responseType == CreateSessionResponse.class;
        if (!sessionCall) {
            // Fails before any network traffic when no session is stored.
            if (session == null) {
                throw new JalvibexException(JalvibexException.ErrorKind.SessionNotInitialized, "No session for " + path);
            }
            request.header("X-Session-Id", session.sessionId);
        }

        // try-with-resources closes the response, and with it the body, on every path including
        // the throws below.
        try (Response response = retrofit.callFactory().newCall(request.build()).execute()) {
            if (response.code() == 401 || response.code() == 403) {
                if (!sessionCall) {
                    // The server forgot the session: a new one is needed.
                    JalvibexCore.getInstance().getStorage().setSessionResponse(null);
                }
                // During session creation a 401 or 403 means the app token was refused; on any
                // other call it means the session was.
                throw new JalvibexException(sessionCall ? JalvibexException.ErrorKind.InvalidAppToken
                        : JalvibexException.ErrorKind.SessionNotInitialized, path + ": HTTP " + response.code());
            }
            // Any other unsuccessful code, or a success without a body, is a ServerError carrying
            // the path and code, for example "v1/issues: HTTP 500".
            if (!response.isSuccessful() || response.body() == null) {
                throw new JalvibexException(JalvibexException.ErrorKind.ServerError, path + ": HTTP " + response.code());
            }
            // The converter registered on the Retrofit instance decodes the body into
            // responseType; no annotations are passed.
            Converter<okhttp3.ResponseBody, ?> converter = retrofit.responseBodyConverter(responseType, new Annotation[0]);
            T result = (T) converter.convert(response.body());
            // A converter that yields null counts as an unreadable answer, so callers never get
            // null back.
            if (result == null) {
                throw new JalvibexException(JalvibexException.ErrorKind.ServerError, path + ": unreadable answer");
            }
            return result;
        }
    }
}
