/*
 * Two no-argument callbacks, onSubmit and onDismiss, for an implementing listener.
 */
package store.panda.client.presentation.views

interface ItemActionListener {
    fun onSubmit()
    fun onDismiss()
}
