/*
 * Carries the originating VKError alongside an optional message string.
 */
package store.panda.client.presentation.util

class VkAuthException(val vkError: com.vk.sdk.api.VKError, message: String?) : Exception(message)
