package store.panda.client.data.remote.response;

import store.panda.client.data.model.Product2;
import store.panda.client.data.remote.SearchResult;

/**
 * Declares no members. The subclass keeps the Product2 type argument of SearchResult visible to
 * reflection-based parsing.
 */
public class LocationResponse extends SearchResult<Product2> {
}
