/*
 * Turns HTTP exchanges and web-socket lifecycle callbacks into NetworkEvent records in the core's
 * network event store. Every path starts an event through event(), which gives it a random id, the
 * URL and the method, then fills in a status, body or error and hands it to record(), which
 * swallows store failures. The OkHttp 3 interceptor also captures text bodies up to the core's
 * size limit, while the older com.squareup client records only the status. Callers get back the
 * same responses and exceptions they would get without logging.
 */
package com.jalvibex.library.util;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/** Records the HTTP exchanges of the app's OkHttp clients as network events. */
public final class NetworkLogging {
    private NetworkLogging() {
    }

    /**
     * Adds an application interceptor and returns the same builder, so it can sit inside a builder
     * chain; it has to run before build().
     */
    public static OkHttpClient.Builder addLogging(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The event exists before proceed(), so a request that fails with an IOException
                // is still recorded with its URL and method, only without a status.
                NetworkEvent event = event(request.url().toString(), request.method());
                try {
                    Response response = chain.proceed(request);
                    event.status = response.code();
                    if (response.body() != null && isText(response.body().contentType())) {
                        try {
                            // peekBody copies at most the configured byte count and leaves the
                            // real body unread for the caller. A longer text body is stored cut at
                            // that size.
                            event.body = response.peekBody(JalvibexCore.getInstance().getMaxNetworkBodySize()).string();
                        } catch (IOException e) {
                            event.error = e.toString();
                        }
                    } else {
                        event.no_body_reason = "not_text";
                    }
                    record(event);
                    return response;
                } catch (IOException e) {
                    event.error = e.toString();
                    record(event);
                    throw e;
                }
            }
        });
    }

    public static void addLogging(com.squareup.okhttp.OkHttpClient client) {
        client.interceptors().add(new com.squareup.okhttp.Interceptor() {
            @Override
            public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
                com.squareup.okhttp.Request request = chain.request();
                NetworkEvent event = event(request.urlString(), request.method());
                // This client version never captures a body, whatever the content type, so all of
                // its events say not_supported.
                event.no_body_reason = "not_supported";
                try {
                    com.squareup.okhttp.Response response = chain.proceed(request);
                    event.status = response.code();
                    record(event);
                    return response;
                } catch (IOException e) {
                    event.error = e.toString();
                    record(event);
                    throw e;
                }
            }
        });
    }

    /** A web socket whose opening, closing and failure are recorded; the app's listener hears everything. */
    public static WebSocket newWebSocket(OkHttpClient client, Request request, final WebSocketListener listener) {
        final String url = request.url().toString();
        // Only open, closed and failure create events, each a new one with its own id. Text and
        // binary messages and onClosing go straight to the app's listener without being recorded.
        return client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                NetworkEvent event = event(url, "WEBSOCKET");
                event.status = response.code();
                record(event);
                listener.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                listener.onMessage(webSocket, text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                listener.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                listener.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                NetworkEvent event = event(url, "WEBSOCKET");
                event.status = code;
                event.body = reason;
                record(event);
                listener.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                NetworkEvent event = event(url, "WEBSOCKET");
                event.error = t.toString();
                record(event);
                listener.onFailure(webSocket, t, response);
            }
        });
    }

    private static NetworkEvent event(String url, String method) {
        NetworkEvent event = new NetworkEvent();
        event.id = UUID.randomUUID().toString();
        event.url = url;
        event.method = method;
        return event;
    }

    /**
     * Body capture follows the Content-Type. application/json, text/html and application/xml pass;
     * image/png does not. A missing type defers to the core config's record-without-type flag.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return JalvibexCore.getInstance().getConfig().isRecordHttpBodyWithoutType();
        }
        return "text".equals(type.type()) || type.subtype().contains("json") || type.subtype().contains("xml");
    }

    private static void record(NetworkEvent event) {
        // Any exception from the store is logged instead of thrown, so a failed recording cannot
        // break the HTTP call or the socket callback that triggered it.
        try {
            JalvibexCore.getInstance().getNetworkEventStore().add(event);
        } catch (Exception e) {
            ErrorLogger.logError("NetworkLogging", "Failed to record a network event", e);
        }
    }
}
