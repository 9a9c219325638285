/*
 * Signals, with a fixed message, that a user is not ready to be provided.
 */
package store.panda.client.presentation.util

class UserNotReadyException : Exception("User not ready to be provided")
