/*
 * An IdsRequest subtype that only gives the id list a separate type.
 */
package store.panda.client.data.remote.request;

import java.util.List;

public class RemoveIdsRequest extends IdsRequest {
    public RemoveIdsRequest(List<String> ids) {
        super(ids);
    }
}
