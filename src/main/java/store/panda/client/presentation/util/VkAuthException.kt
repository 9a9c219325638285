package store.panda.client.presentation.util

/**
 * Keeps the vkError object alongside the message, which may be null.
 */
class VkAuthException(val vkError: com.vk.sdk.a.c_2, message: String?) : Exception(message)
