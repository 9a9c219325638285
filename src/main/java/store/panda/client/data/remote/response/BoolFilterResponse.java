/*
 * Declares no members; it fixes SearchResult's element type to Insertion of any type argument.
 */
package store.panda.client.data.remote.response;

import store.panda.client.data.model.Insertion;
import store.panda.client.data.remote.SearchResult;

public class BoolFilterResponse extends SearchResult<Insertion<? extends Object>> {
}
