package store.panda.client.data.remote.response;

import store.panda.client.data.model.ProductSummary;
import store.panda.client.data.remote.SearchResult;

/**
 * Declares no members. The subclass keeps the ProductSummary type argument of SearchResult visible
 * to reflection-based parsing.
 */
public class LocationResponse extends SearchResult<ProductSummary> {
}
