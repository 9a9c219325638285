/*
 * Parcelable button style with a title, colours given as strings, and an optional background
 * image.
 */
package store.panda.client.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Button(
        val title: String,
        val titleColor: String,
        val backgroundColor: String,
        val backgroundImage: String?
) : Parcelable {

    /**
     * Lists all four properties in the same form a data class would produce.
     */
    override fun toString(): String =
            "Button(title=$title, titleColor=$titleColor, backgroundColor=$backgroundColor, backgroundImage=$backgroundImage)"
}
