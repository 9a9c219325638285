/*
 * Callback a tag row fires when its delete button is clicked.
 */
package store.panda.client.presentation.screens.catalog

import android.os.Parcelable
import store.panda.client.data.model.Tag

interface TagClickListener {
    fun onTagClick(tag: Tag<out Parcelable>)
}
