/*
 * Mutable long that starts at zero and that reset puts back to zero.
 */
package store.panda.client.domain.usecase

class LongHolder {
    var value = 0L

    fun reset() { value = 0 }

}
