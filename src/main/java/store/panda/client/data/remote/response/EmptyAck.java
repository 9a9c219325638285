/*
 * Declares no members, so an instance carries no data at all.
 */
package store.panda.client.data.remote.response;

public class EmptyAck {
}
