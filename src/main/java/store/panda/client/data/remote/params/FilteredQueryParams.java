/*
 * Gathers an optional limit, offset and raw filter string through chained setters, and build turns
 * only the non-null ones into query parameters. Passing null to a setter clears that value, so its
 * key is omitted.
 */
package store.panda.client.data.remote.params;

import java.util.HashMap;
import java.util.Map;

public class FilteredQueryParams extends QueryParams {

    private static final String LIMIT = "limit";
    private static final String OFFSET = "offset";
    private static final String FILTER = "filter";

    private Integer limit;
    private Integer offset;
    private String filter;

    public FilteredQueryParams limit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public FilteredQueryParams offset(Integer offset) {
        this.offset = offset;
        return this;
    }

    public FilteredQueryParams filter(String filter) {
        this.filter = filter;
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

        if (filter != null) {
            // The filter text is sent exactly as given, without the escaping or brace wrapping
            // that CatalogQueryParams applies.
            params.put(FILTER, filter);
        }

        return params;
    }
}
