/*
 * Wraps one Dispute bound through SerializedName to the discussion key; getDiscussion returns null
 * when that key is absent.
 */
package store.panda.client.data.remote.response;

import com.google.gson.annotations.SerializedName;

import store.panda.client.data.model.Dispute;

public class DiscussionHolder {

    @SerializedName("discussion")
    private Dispute discussion;

    public Dispute getDiscussion() {
        return discussion;
    }
}
