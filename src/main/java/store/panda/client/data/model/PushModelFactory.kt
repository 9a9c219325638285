/*
 * Builds a minimal PushModel that carries only a message and a redirect screen; every other field
 * is left at its default.
 */
package store.panda.client.data.model

object PushModelFactory {

    fun createModel(message: String?, screen: String) : PushModel {

        val aps = Aps(message = message)

        return PushModel(
                redirect = Redirect(screen = screen),
                aps = aps
        )
    }
}
