/*
 * Wraps review filters; plain class, so equality is by reference.
 */
package store.panda.client.data.remote.response

class FiltersResponse(val filters: List<ReviewFilter>)
