package store.panda.client.data.cart

/**
 * The support chat departments a conversation can be routed to.
 */
enum class SupportDepartment {
    FAQ,
    DISCUSSIONS
}
