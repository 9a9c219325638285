/*
 * Builds the query map for an orders listing from an optional limit, offset and status. Build
 * includes each key only when its value is non-null.
 */
package store.panda.client.data.remote.params;

import java.util.HashMap;
import java.util.Map;

public class OrdersQueryParams extends QueryParams {
    /**
     * Ready-made values for status(). Any other string is also accepted and sent unchanged.
     */
    public static final String STATUS_ALL = "all";
    public static final String STATUS_ACTIVE = "active";

    private static final String LIMIT = "limit";
    private static final String OFFSET = "offset";
    /**
     * Public, unlike LIMIT and OFFSET, so it is visible outside this class.
     */
    public static final String STATUS = "status";

    private Integer limit;
    private Integer offset;
    private String status;

    public OrdersQueryParams limit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public OrdersQueryParams offset(Integer offset) {
        this.offset = offset;
        return this;
    }

    public OrdersQueryParams status(String status) {
        this.status = status;
        return this;
    }

    @Override
    public Map<String, String> build() {
        Map<String, String> params = new HashMap<>();

        if (limit != null) {
            params.put(LIMIT, String.valueOf(limit));
        }

        if (offset != null) {
            params.put(OFFSET, String.valueOf(offset));
        }

        if (status != null) {
            params.put(STATUS, status);
        }

        return params;
    }
}
