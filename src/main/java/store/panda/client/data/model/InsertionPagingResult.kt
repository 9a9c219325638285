/*
 * Pairs a list of insertions of any type argument with total and offset integers.
 */
package store.panda.client.data.model

data class InsertionPagingResult(
  val list: List<Insertion<*>>,
  val total: Int,
  val offset: Int,
)
