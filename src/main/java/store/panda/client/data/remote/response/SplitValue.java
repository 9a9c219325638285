/*
 * Holds one long split value, which defaults to 0 when unset.
 */
package store.panda.client.data.remote.response;

public class SplitValue {

    private long split;

    public long getSplit() {
        return split;
    }
}
