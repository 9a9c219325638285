/*
 * Contract for objects that expose a String id through getId().
 */
package store.panda.client.data.model;

public interface Identifiable {

    String getId();
}
