/*
 * Holds a list of string ids. The constructor stores the given list itself, and getIds returns
 * that same list.
 */
package store.panda.client.data.remote.request;

import java.util.ArrayList;
import java.util.List;

public class IdsRequest {

    private List<String> ids = new ArrayList<>();

    public IdsRequest(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }
}
