/*
 * Base for parameter objects that build a query map; EMPTY is one shared map.
 */
package store.panda.client.data.remote.params;

import java.util.HashMap;
import java.util.Map;

public abstract class QueryParams {

    public static final Map<String, String> EMPTY = new HashMap<>();

    public abstract Map<String, String> build();
}
