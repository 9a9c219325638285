/*
 * Exception signalling that no user is available, with a fixed message.
 */
package store.panda.client.presentation.util

class NotAuthorizedException : Exception("User not ready to be provided")
