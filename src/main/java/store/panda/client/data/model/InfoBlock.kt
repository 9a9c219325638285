/*
 * Describes a block with a drawable resource image and a title, plus an optional description and
 * button.
 */
package store.panda.client.data.model

import android.support.annotation.DrawableRes

data class InfoBlock(
    @DrawableRes val image: Int,
    val title: String,
    val description: String? = null,
    val button: ButtonInfoBlock? = null
)
