package store.panda.client.domain.usecase

import store.panda.client.data.model.UserProfile

/**
 * Told when a user has been stored, so it can act on the new profile.
 */
interface UserCallback {
    fun onUserSaved(user: UserProfile)
}
