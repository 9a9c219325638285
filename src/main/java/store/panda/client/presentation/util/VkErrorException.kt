/*
 * Exception that wraps a VK SDK error object alongside an optional message.
 */
package store.panda.client.presentation.util

class VkErrorException(val vkError: com.vk.sdk.api.VKError, message: String?) : Exception(message)
