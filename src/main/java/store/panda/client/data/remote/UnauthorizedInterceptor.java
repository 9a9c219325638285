/*
 * Watches every response that passes through OkHttp and, on HTTP 401, sends a local broadcast. The
 * response is returned to the caller unchanged for every status code.
 */
package store.panda.client.data.remote;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UnauthorizedInterceptor implements Interceptor {

    /**
     * The Context is held weakly so the interceptor, which lives as long as the client that holds
     * it, does not keep it alive. Once the Context is collected, 401 responses pass with no
     * broadcast.
     */
    WeakReference<Context> contextRef;

    public UnauthorizedInterceptor(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        switch (response.code()) {
            case 401:
                // Tell the app locally that the session is no longer authorized
                Intent intent = new Intent("ru.cynetro.jin.401broadcast");
                if (contextRef != null && contextRef.get() != null) {
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(contextRef.get());
                    localBroadcastManager.sendBroadcast(intent);
                }
        }

        return response;
    }

}
