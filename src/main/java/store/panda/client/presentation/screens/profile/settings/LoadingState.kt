/*
 * Marks whether the user settings fetch is still running, has finished, or has failed.
 */
package store.panda.client.presentation.screens.profile.settings

enum class LoadingState {
    LOADING, LOADED, ERROR
}
