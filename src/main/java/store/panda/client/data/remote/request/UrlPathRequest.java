/*
 * Wraps a URL path that Gson writes under the urlPath key, set once in the constructor.
 */
package store.panda.client.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class UrlPathRequest {

    @SerializedName("urlPath")
    private String urlPath;

    public UrlPathRequest(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getUrlPath() {
        return urlPath;
    }
}
