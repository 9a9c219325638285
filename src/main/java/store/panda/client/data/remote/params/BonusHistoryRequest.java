package store.panda.client.data.remote.params;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters of a paged list: how many items and from which offset. Unset values are not
 * sent.
 */
public class BonusHistoryRequest extends QueryParams {

    private static final String LIMIT = "limit";
    private static final String OFFSET = "offset";

    private Integer limit;
    private Integer offset;

    public BonusHistoryRequest limit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public BonusHistoryRequest offset(Integer offset) {
        this.offset = offset;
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
        return params;
    }
}
