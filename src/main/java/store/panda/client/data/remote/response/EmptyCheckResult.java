/*
 * Has no fields or methods; an instance holds nothing beyond its type.
 */
package store.panda.client.data.remote.response;

public class EmptyCheckResult {
}
