package store.panda.client.data.cart

/**
 * Where the user's personal-data archive stands: not asked for, being prepared, ready and not yet
 * opened, or ready and opened.
 */
enum class ArchiveStatus {
    NOT_REQUESTED,
    PREPARING,
    NOT_VIEWED,
    VIEWED
}
