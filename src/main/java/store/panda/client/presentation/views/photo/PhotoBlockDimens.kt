/*
 * Thumbnail size of 94 dp, converted to pixels once when first loaded.
 */
package store.panda.client.presentation.views.photo

import store.panda.client.presentation.util.UiUtils

val thumbnailSize = UiUtils.dpToPx(94)
