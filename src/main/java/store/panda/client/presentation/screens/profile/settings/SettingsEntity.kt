/*
 * One row of the settings list, with its type, title, icon, loading state, optional value and
 * settings data, and a notification flag.
 */
package store.panda.client.presentation.screens.profile.settings

import android.support.annotation.DrawableRes

class SettingsEntity(
    val type: Int,
    val title: String,
    @get:DrawableRes
    val imageResource: Int,
    var loadingState: LoadingState,
    val value: String? = null,
    val data: UserSettings? = null,
    var hasNotification: Boolean = false
) {

    /**
     * Every property must match; data uses UserSettings equality, which no shown settings class
     * overrides, so two rows match only when they share one settings object or both have none.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SettingsEntity) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (imageResource != other.imageResource) return false
        if (loadingState != other.loadingState) return false
        if (value != other.value) return false
        if (data != other.data) return false
        if (hasNotification != other.hasNotification) return false

        return true
    }

    /**
     * Uses the same properties as equals, with null counting as 0; changing loadingState or
     * hasNotification alters the hash.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + title.hashCode()
        result = 31 * result + imageResource
        result = 31 * result + loadingState.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (if (hasNotification) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UserSettingsEntity(type=$type, title=$title, imageResource=$imageResource, loadingState=$loadingState, value=$value, data=$data, hasNotification=$hasNotification)"
    }

    companion object
}
