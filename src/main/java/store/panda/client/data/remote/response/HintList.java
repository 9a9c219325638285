/*
 * Wraps a list of hint strings.
 */
package store.panda.client.data.remote.response;

import java.util.Collections;
import java.util.List;

public class HintList {

    private List<String> hints;

    public List<String> getHints() {
        // A missing list yields the immutable empty list instead of null.
        if (hints == null) return Collections.emptyList();
        return hints;
    }
}
