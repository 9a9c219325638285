/*
 * Builds Glide image requests and rewrites each URL's query so the server returns an image sized
 * to the device screen. resizeUrl replaces or adds the w parameter, drops h and appends
 * sizeStrategy. buildRequest may then swap the staging host for the configured base and add an
 * Authorization header. This happens only in non-release builds whose base is neither of the two
 * known server bases. baseUrl is static shared state, so setBaseUrl must run first for that
 * rewrite to apply.
 */
package store.panda.client.presentation.util;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import store.panda.client.data.remote.ApiCredentials;

public class ImageUrlUtils {

    /**
     * Screen width in pixels, read on first use and cached for the process. Zero means it is not
     * yet read or no WindowManager was available.
     */
    private static int screenWidth;

    public enum ImageWidthMode {
        HALF_SCREEN_WIDTH, FULL_SCREEN_WIDTH, ORIGINAL
    }

    private static String baseUrl;
    private static final ApiCredentials apiCredentials = new ApiCredentials("<api-login>", "<api-password>");

    public static void setBaseUrl(String baseUrl) {
        // Removes every api/ segment, so a base ending in /api/ ends up ending in /. Empty or null
        // input is stored unchanged.
        ImageUrlUtils.baseUrl = !TextUtils.isEmpty(baseUrl) ? baseUrl.replace("api/", "") : baseUrl;
    }

    public static GlideUrl buildImageUrl(Context context, String imageUrl, ImageWidthMode imageWidthMode) {
        return buildRequest(resizeUrl(context, imageUrl, imageWidthMode));
    }

    /**
     * Wraps text as an OkHttp request body with the text/plain media type.
     */
    public static RequestBody createTextBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    private static String resizeUrl(Context context, String url, ImageWidthMode imageWidthMode) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (screenWidth == 0) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                screenWidth = size.x;
            }
        }

        Uri uri = Uri.parse(url);
        Set<String> parameterNames = uri.getQueryParameterNames();
        // All parameters are cleared and re-added below from the parsed names. getQueryParameter
        // returns only the first value, so a repeated parameter keeps one value.
        Uri.Builder uriBuilder = uri.buildUpon().clearQuery();

        boolean isOriginal = imageWidthMode == ImageWidthMode.ORIGINAL;
        // Example: on a 1080-pixel screen, HALF_SCREEN_WIDTH gives w=540 and FULL_SCREEN_WIDTH
        // gives w=1080. ORIGINAL computes a width but never writes it.
        int width = imageWidthMode == ImageWidthMode.HALF_SCREEN_WIDTH ? screenWidth / 2 : screenWidth;
        boolean widthSet = false;
        for (String parameterName : parameterNames) {
            if ("h".equals(parameterName)) {
                // skip height parameter
            } else if ("w".equals(parameterName)) {
                if (!isOriginal) {
                    uriBuilder.appendQueryParameter(parameterName, String.valueOf(width));
                }
                // Also set in ORIGINAL mode, where an existing w is dropped, not kept, and no new
                // one is added.
                widthSet = true;
            } else {
                uriBuilder.appendQueryParameter(parameterName, uri.getQueryParameter(parameterName));
            }
        }

        if (!isOriginal && !widthSet) {
            uriBuilder.appendQueryParameter("w", String.valueOf(width));
        }
        // Appended in every mode, after all other parameters.
        uriBuilder.appendQueryParameter("sizeStrategy", "maxSafeSize");
        return uriBuilder.build().toString();
    }

    private static GlideUrl buildRequest(String imageUrl) {
        boolean incorrectUrl = TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(baseUrl);
        boolean fromRealServer = "http://api.staging.example/".equals(baseUrl) || "https://api.production.example/".equals(baseUrl);
        // The host rewrite needs all three conditions: a non-release build, a non-empty URL and
        // base, and a base that is neither known server. Otherwise the URL is used as is.
        if (!BuildUtils.isReleaseBuild() && !incorrectUrl && !fromRealServer) {
            imageUrl = imageUrl.replaceAll("http://api.staging.example/", baseUrl);
            if (baseUrl.equals("http://api.test.example/")) {
                // Only the test base gets an Authorization header, built from the bundled
                // credentials.
                return new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader("Authorization", apiCredentials.getAuthorization()).build());
            } else {
                return new GlideUrl(imageUrl);
            }
        }
        // Maps an empty or null URL to about:blank so Glide always receives a non-empty string.
        return new GlideUrl(TextUtils.isEmpty(imageUrl) ? "about:blank" : imageUrl);
    }

}
