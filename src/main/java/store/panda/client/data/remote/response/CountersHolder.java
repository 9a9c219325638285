/*
 * Wraps one Counters object; getCounters returns null when none was set.
 */
package store.panda.client.data.remote.response;

import store.panda.client.data.model.Counters;

public class CountersHolder {

    private Counters counters;

    public Counters getCounters() {
        return counters;
    }
}
