/*
 * An IdsRequest subtype that adds nothing but a distinct type for favorite ids.
 */
package store.panda.client.data.remote.request;

import java.util.List;

public class FavoriteIdsRequest extends IdsRequest {
    public FavoriteIdsRequest(List<String> ids) {
        super(ids);
    }
}
